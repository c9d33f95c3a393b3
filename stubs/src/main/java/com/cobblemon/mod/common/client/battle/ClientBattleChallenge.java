/* Stand-in for Cobblemon's ClientBattleChallenge. */
package com.cobblemon.mod.common.client.battle;

import java.util.UUID;

public record ClientBattleChallenge(UUID challengeId) {}
