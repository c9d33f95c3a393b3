/* Stand-in for Pokébelt's client: the capture card drawn after a Pokémon is caught. */
package com.dawhat;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class PokebeltClient {
    private static class_2960 caughtPokemonSpeciesId;
    private static String caughtPokemonName;
    private static String caughtFormName;

    private PokebeltClient() {}

    /** Host side: a capture, as the mod records it. */
    public static void onCapture(class_2960 speciesId, String name, String form) {
        caughtPokemonSpeciesId = speciesId;
        caughtPokemonName = name;
        caughtFormName = form;
    }

    public static void renderHud(class_332 context, class_9779 tickCounter) {
        if (caughtPokemonName == null) return;
        context.method_51433(class_310.method_1551().field_1772, caughtPokemonName, 10, 10, 0xFFFFFFFF, true);
        if (caughtFormName != null) context.method_51433(class_310.method_1551().field_1772, caughtFormName, 10, 22, 0xFFAAAAAA, true);
    }
}
