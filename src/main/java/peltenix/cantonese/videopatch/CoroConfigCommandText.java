/*
 * Declares an empty mixin on a coroutil command class, with remapping off, adding no members.
 */
package peltenix.cantonese.videopatch;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "com.corosus.coroutil.command.CommandCoroConfig", remap = false)
abstract class CoroConfigCommandText {}
