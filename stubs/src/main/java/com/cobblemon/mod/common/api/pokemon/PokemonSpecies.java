/* Stand-in for Cobblemon's species registry: a few species known by id. */
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_2960;

public final class PokemonSpecies {
    /**
     * Only these seven species exist here, whereas Cobblemon loads every species from its data.
     */
    private static final Map<class_2960, Species> SPECIES = Stream.of("Bulbasaur", "Charmander", "Squirtle", "Pikachu", "Vulpix", "Eevee", "Unown")
            .map(name -> new Species(class_2960.method_60655("cobblemon", name.toLowerCase()), name))
            .collect(Collectors.toMap(Species::getResourceIdentifier, species -> species));

    private PokemonSpecies() {}

    public static Species getByIdentifier(class_2960 id) { return SPECIES.get(id); }
}
