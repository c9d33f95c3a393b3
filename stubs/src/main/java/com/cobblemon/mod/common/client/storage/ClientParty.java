/* Stand-in for Cobblemon's ClientParty: six slots, empty ones null. */
package com.cobblemon.mod.common.client.storage;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class ClientParty {
    private final Pokemon[] slots = new Pokemon[6];

    public List<Pokemon> getSlots() { return Arrays.asList(slots); }

    public Pokemon get(int slot) { return slots[slot]; }

    public void set(int slot, Pokemon pokemon) { slots[slot] = pokemon; }

    public boolean isEmpty() { return Arrays.stream(slots).allMatch(Objects::isNull); }
}
