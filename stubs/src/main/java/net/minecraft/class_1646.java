/* Stand-in for Minecraft's VillagerEntity (class_1646). */
package net.minecraft;

import java.util.UUID;

public class class_1646 extends class_1297 {
    public class_1646(UUID uuid) { super(uuid, class_2561.method_48321("entity.minecraft.villager", "Villager")); }
}
