/*
 * Declares an empty mixin on a watut command class, with remapping off, adding no members.
 */
package peltenix.cantonese.videopatch;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "com.corosus.watut.command.CommandWatutReloadJSON", remap = false)
abstract class WatutReloadCommandText {}
