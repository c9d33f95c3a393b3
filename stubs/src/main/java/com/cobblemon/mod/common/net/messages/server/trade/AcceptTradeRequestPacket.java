/* Stand-in for Cobblemon's AcceptTradeRequestPacket. */
package com.cobblemon.mod.common.net.messages.server.trade;

import com.cobblemon.mod.common.net.NetworkPacket;

import java.util.UUID;

/**
 * Unlike Cobblemon's packet, this record has no encoder or packet id.
 */
public record AcceptTradeRequestPacket(UUID tradeOfferId) implements NetworkPacket {}
