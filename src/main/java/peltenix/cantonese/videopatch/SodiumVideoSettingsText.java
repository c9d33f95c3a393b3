/*
 * Declares an empty mixin on Sodium's video settings screen, remapping off, adding nothing.
 */
package peltenix.cantonese.videopatch;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen", remap = false)
abstract class SodiumVideoSettingsText {}
