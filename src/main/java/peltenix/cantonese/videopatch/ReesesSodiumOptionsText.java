/*
 * Declares an empty mixin on a Reese's Sodium Options screen, remapping off, adding nothing.
 */
package peltenix.cantonese.videopatch;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "me.flashyreese.mods.reeses_sodium_options.client.gui.SodiumVideoOptionsScreen", remap = false)
abstract class ReesesSodiumOptionsText {}
