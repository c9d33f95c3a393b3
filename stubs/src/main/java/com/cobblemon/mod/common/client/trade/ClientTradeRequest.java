/* Stand-in for Cobblemon's ClientTradeRequest. */
package com.cobblemon.mod.common.client.trade;

import java.util.UUID;

public record ClientTradeRequest(UUID getRequestID) {}
