/* Stand-in for Cobblemon's Pokemon: a species, a UUID and whether it has fainted. */
package com.cobblemon.mod.common.pokemon;

import java.util.UUID;

public final class Pokemon {
    private final Species species;
    private final UUID uuid = UUID.randomUUID();
    private final boolean fainted;

    public Pokemon(Species species, boolean fainted) {
        this.species = species;
        this.fainted = fainted;
    }

    public UUID getUuid() { return uuid; }

    public boolean isFainted() { return fainted; }
}
