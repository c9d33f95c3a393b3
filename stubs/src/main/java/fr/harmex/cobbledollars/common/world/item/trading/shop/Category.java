/* Stand-in for CobbleDollars' shop Category: a named group of offers. */
package fr.harmex.cobbledollars.common.world.item.trading.shop;

public record Category(String getName) {}
