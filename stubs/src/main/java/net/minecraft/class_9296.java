/* Stand-in for Minecraft's ProfileComponent (class_9296). */
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_9296(GameProfile profile) {}
