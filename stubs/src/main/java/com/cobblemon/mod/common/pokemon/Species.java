/* Stand-in for Cobblemon's Species: an id whose name is translated through the language file. */
package com.cobblemon.mod.common.pokemon;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

public final class Species {
    private final class_2960 id;
    private final String name;

    public Species(class_2960 id, String name) {
        this.id = id;
        this.name = name;
    }

    public class_2960 getResourceIdentifier() { return id; }

    public class_5250 getTranslatedName() {
        return class_2561.method_48321(id.method_12836() + ".species." + id.method_12832() + ".name", name);
    }
}
