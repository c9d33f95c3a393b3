/*
 * Stand-in for Minecraft's Registries (class_7923): an item registry holding the vanilla and mod
 * items that the hub screens and the stand-in mods use.
 */
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>("air", class_1792::new,
            "player_head", "golden_helmet", "filled_map", "oak_door", "name_tag", "writable_book", "book",
            "gold_nugget", "amethyst_shard", "compass", "ender_pearl", "clock", "paper", "emerald", "diamond",
            "cobblemon:pokedex_red", "cobblemon:poke_ball", "cobblemon:pokemon_model",
            "cobbleversebadges:kanto_boulder_badge", "cobbleversebadges:kanto_cascade_badge",
            "cobbleversebadges:kanto_thunder_badge", "cobbleversebadges:kanto_rainbow_badge",
            "cobbleversebadges:kanto_soul_badge", "cobbleversebadges:kanto_marsh_badge",
            "cobbleversebadges:kanto_volcano_badge", "cobbleversebadges:kanto_earth_badge");

    private class_7923() {}
}
