/* Stand-in for Cobblemon's PlayerInteractOptionsPacket: the interactions offered with a player. */
package com.cobblemon.mod.common.net.messages.client;

import java.util.Map;
import java.util.UUID;

public record PlayerInteractOptionsPacket(Map<Options, OptionStatus> options, UUID targetId, int numericTargetId,
                                          UUID selectedPokemonId) {
    public enum Options { SINGLE_BATTLE, DOUBLE_BATTLE, TRIPLE_BATTLE }

    public enum OptionStatus { AVAILABLE }
}
