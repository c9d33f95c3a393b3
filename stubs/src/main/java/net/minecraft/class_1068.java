/* Stand-in for Minecraft's DefaultSkinHelper (class_1068): a default skin picked from the UUID. */
package net.minecraft;

import java.util.List;
import java.util.UUID;

public final class class_1068 {
    private static final List<String> SKINS = List.of("alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri");

    private class_1068() {}

    public static class_8685 method_4648(UUID uuid) {
        String skin = SKINS.get(Math.floorMod(uuid.hashCode(), SKINS.size()));
        return new class_8685(class_2960.method_60654("textures/entity/player/wide/" + skin + ".png"));
    }
}
