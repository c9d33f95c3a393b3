/*
 * Declares an empty mixin on a watut class, with remapping off, adding no members.
 */
package peltenix.cantonese.videopatch;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "com.corosus.watut.PlayerStatusManagerServer", remap = false)
abstract class WatutStatusText {}
