/* Stand-in for Minecraft's PlayerListEntry (class_640): a tab list entry. */
package net.minecraft;

import com.mojang.authlib.GameProfile;

public final class class_640 {
    private final GameProfile profile;
    private final int latency;

    public class_640(GameProfile profile, int latency) {
        this.profile = profile;
        this.latency = latency;
    }

    public GameProfile method_2966() { return profile; }

    public int method_2959() { return latency; }

    /**
     * Always the UUID's default skin; Minecraft loads the profile's own skin when there is one.
     */
    public class_8685 method_52810() { return class_1068.method_4648(profile.getId()); }
}
