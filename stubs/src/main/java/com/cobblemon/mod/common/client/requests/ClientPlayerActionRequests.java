/* Stand-in for Cobblemon's ClientPlayerActionRequests: pending trade offers and battle challenges by sender. */
package com.cobblemon.mod.common.client.requests;

import com.cobblemon.mod.common.client.battle.ClientBattleChallenge;
import com.cobblemon.mod.common.client.trade.ClientTradeRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ClientPlayerActionRequests {
    private final Map<UUID, ClientTradeRequest> tradeOffers = new HashMap<>();
    private final Map<UUID, ClientBattleChallenge> battleChallenges = new HashMap<>();

    public Map<UUID, ClientTradeRequest> getTradeOffers() { return tradeOffers; }

    public Map<UUID, ClientBattleChallenge> getBattleChallenges() { return battleChallenges; }
}
