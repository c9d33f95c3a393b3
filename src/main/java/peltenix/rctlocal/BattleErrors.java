/*
 * Rewrites the fixed English messages that BattleContextValidator builds as keyed text, so they
 * can be localised. Mixin redirects replace the string-to-text calls in validate and in one of its
 * lambdas. Each message is matched by its fixed prefix or suffix, and the actor name is cut out
 * and passed as the argument. A message that matches no pattern still goes through the original
 * method_43470 call with its text unchanged.
 */
package peltenix.rctlocal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.gitlab.srcmc.rctapi.api.battle.BattleContextValidator", remap = false)
abstract class BattleErrors {
    /**
     * Because require and allow are both 3, injection fails unless validate contains exactly three
     * matching calls.
     */
    @Redirect(
                method = "validate",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2561;method_43470(Ljava/lang/String;)Lnet/minecraft/class_5250;"),
                require = 3,
                allow = 3
        )
        private net.minecraft.class_5250 cantonese$rctValidation(String text) {
            String primaryPrefix = "Primary actor '";
            String primaryPostfix = "' is not a player";
            // For "Primary actor 'X' is not a player", the actor is "X", and the default pattern
            // rebuilds the same sentence around it.
            if (text.startsWith(primaryPrefix) && text.endsWith(primaryPostfix)) {
                String actor = text.substring(primaryPrefix.length(), text.length() - primaryPostfix.length());
                return net.minecraft.class_2561.method_48322("peltenix.rct.battle.primary", primaryPrefix + "%s" + primaryPostfix, actor);
            }

            // This runs before the no-entity check, and a null result means the suffix did not
            // match.
            net.minecraft.class_5250 translated = suffixText(text, " is too far away (not loaded)", "too_far");
            if (translated != null)
                return translated;

            return translatedOrLiteral(text, " is not attached to an entity", "no_entity");
        }

        @Redirect(
                method = "lambda$validate$3",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2561;method_43470(Ljava/lang/String;)Lnet/minecraft/class_5250;"),
                require = 2,
                allow = 2
        )
        private static net.minecraft.class_5250 cantonese$rctAlreadyBattling(String text) {
            return translatedOrLiteral(text, " is already in a battle!", "already");
        }

        /**
         * When the suffix does not match, this falls back to method_43470 on the unchanged text,
         * so unknown messages come out as before.
         */
        private static net.minecraft.class_5250 translatedOrLiteral(String text, String suffix, String key) {
            net.minecraft.class_5250 translated = suffixText(text, suffix, key);
            return translated != null ? translated : net.minecraft.class_2561.method_43470(text);
        }

        // Translates "<name><suffix>" with the name as argument, or returns null if the suffix does not match.
        private static net.minecraft.class_5250 suffixText(String text, String suffix, String key) {
            if (!text.endsWith(suffix))
                return null;
            // For "X is already in a battle!" with key already, this gives key
            // peltenix.rct.battle.already, pattern "%s is already in a battle!" and argument
            // "X".
            return net.minecraft.class_2561.method_48322("peltenix.rct.battle." + key, "%s" + suffix, text.substring(0, text.length() - suffix.length()));
        }
    }
