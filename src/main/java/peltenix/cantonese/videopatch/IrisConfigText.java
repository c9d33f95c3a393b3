/*
 * Declares an empty mixin on Iris's Sodium config class, remapping off, adding nothing.
 */
package peltenix.cantonese.videopatch;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "net.irisshaders.iris.compat.sodium.config.IrisConfig", remap = false)
abstract class IrisConfigText {}
