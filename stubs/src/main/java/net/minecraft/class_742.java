/* Stand-in for Minecraft's AbstractClientPlayerEntity (class_742). */
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    public class_742(GameProfile profile) { super(profile); }

    /**
     * Always the UUID's default skin, unlike Minecraft.
     */
    public class_8685 method_52814() { return class_1068.method_4648(method_5667()); }
}
