/* Stand-in for Minecraft's PlayerEntity (class_1657): profile, inventory and inventory menu. */
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1297 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(41);
    public final class_1723 field_7498 = new class_1723(inventory);

    /**
     * Unlike Minecraft's PlayerEntity, which also takes a world, a position and a yaw, this stub
     * builds a player from the profile alone, using the profile name as its type name.
     */
    public class_1657(GameProfile profile) {
        super(profile.getId(), class_2561.method_43470(profile.getName()));
        this.profile = profile;
    }

    public class_1661 method_31548() { return inventory; }

    public GameProfile method_7334() { return profile; }
}
