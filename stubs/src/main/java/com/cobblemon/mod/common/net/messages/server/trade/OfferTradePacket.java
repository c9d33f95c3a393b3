/* Stand-in for Cobblemon's OfferTradePacket. */
package com.cobblemon.mod.common.net.messages.server.trade;

import com.cobblemon.mod.common.net.NetworkPacket;

import java.util.UUID;

/**
 * Unlike Cobblemon's packet, this record has no encoder or id.
 */
public record OfferTradePacket(UUID offeredPlayerId) implements NetworkPacket {}
