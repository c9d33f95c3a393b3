/*
 * Replaces two string-to-text calls in ProgressGraphScreen with keyed components. These are the
 * screen title, built in the constructor, and the render-failure message, built in an updateImage
 * lambda.
 */
package peltenix.rctlocal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.gitlab.srcmc.rctmod.client.screens.ProgressGraphScreen", remap = false)
abstract class GraphText {
    @Redirect(
                method = "<init>",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2561;method_43470(Ljava/lang/String;)Lnet/minecraft/class_5250;"),
                require = 1
        )
        private static net.minecraft.class_5250 cantonese$rctTitle(String text) {
            // The original title string goes in the second argument, the slot the other redirects
            // use for their default pattern.
            return net.minecraft.class_2561.method_48322("peltenix.rct.graph.title", text);
        }

        @Redirect(
                method = "lambda$updateImage$2",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2561;method_43470(Ljava/lang/String;)Lnet/minecraft/class_5250;"),
                require = 1
        )
        private net.minecraft.class_5250 cantonese$rctGraphError(String text) {
            String prefix = "Failed to render graph: ";
            // Only text starting with the prefix gets a key, and the remainder becomes the %s
            // argument. For example, "Failed to render graph: timeout" gives the argument
            // "timeout". Any other text goes to method_43470 unchanged.
            return text.startsWith(prefix)
                    ? net.minecraft.class_2561.method_48322("peltenix.rct.graph.error", prefix + "%s", text.substring(prefix.length()))
                    : net.minecraft.class_2561.method_43470(text);
        }
    }
