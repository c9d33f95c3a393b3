/* Stand-in for Cobblemon's PokemonItem: a Pokémon model stack named after its species, with its aspects. */
package com.cobblemon.mod.common.item;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

public final class PokemonItem {
    public static final class_9331<Set<String>> ASPECTS = new class_9331<>("cobblemon:aspects");

    private PokemonItem() {}

    public static class_1799 from(Species species, String... aspects) {
        // Cobblemon keeps species and aspects together in one item component, but this stub stores
        // them separately.
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654("cobblemon:pokemon_model")));
        stack.method_57379(class_9334.field_49631, species.getTranslatedName());
        stack.method_57379(ASPECTS, Set.of(aspects));
        return stack;
    }
}
