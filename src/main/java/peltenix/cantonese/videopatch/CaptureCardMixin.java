/*
 * Replaces the two reads each of caughtPokemonName and caughtFormName inside renderHud with
 * localized strings, using the shadowed static fields for input. Names come from the species
 * registry when possible. Form names ending in Region or Form are mapped to translation keys, with
 * the original text as fallback.
 */
package peltenix.cantonese.videopatch;

import peltenix.cantonese.text.LocalText;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.Locale;

import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.dawhat.PokebeltClient", remap = false)
abstract class CaptureCardMixin {
    @Shadow private static class_2960 caughtPokemonSpeciesId;
    @Shadow private static String caughtPokemonName;
    @Shadow private static String caughtFormName;

    /**
     * require and allow of 2 make loading fail unless exactly two reads of the field are matched.
     */
    @Redirect(method = "renderHud(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V", at = @At(value = "FIELD", target = "Lcom/dawhat/PokebeltClient;caughtPokemonName:Ljava/lang/String;"), require = 2, allow = 2)
    private static String peltenixCantonese$caughtName() {
        // A species found by id supplies its translated name, so the stored English name is used
        // only when the id or species is missing.
        if (caughtPokemonSpeciesId != null) {
            Species species = PokemonSpecies.getByIdentifier(caughtPokemonSpeciesId);
            if (species != null) return species.getTranslatedName().getString();
        }
        // Only the literal Unknown is translated; any other stored name passes through unchanged.
        return "Unknown".equals(caughtPokemonName) ? LocalText.label(caughtPokemonName, "peltenix.cantonese.capture.unknown") : caughtPokemonName;
    }

    @Redirect(method = "renderHud(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V", at = @At(value = "FIELD", target = "Lcom/dawhat/PokebeltClient;caughtFormName:Ljava/lang/String;"), require = 2, allow = 2)
    private static String peltenixCantonese$caughtForm() {
        String form = caughtFormName;
        // Null and empty forms are returned as they are, before any suffix checks.
        if (form == null || form.isEmpty()) return form;
        if (form.endsWith(" Region")) {
            // Galar Region becomes key peltenix.cantonese.capture.region.galar; inner spaces
            // turn into underscores.
            String key = "peltenix.cantonese.capture.region." + form.substring(0, form.length() - " Region".length()).toLowerCase(Locale.ROOT).replace(' ', '_');
            return LocalText.label(form, key);
        }
        if (caughtPokemonSpeciesId != null && form.endsWith(" Form")) {
            // Here spaces turn into hyphens instead, so Alola Form for speciesKey vulpix gives
            // cobblemon.ui.pokedex.info.form.vulpix-alola.
            String formKey = form.substring(0, form.length() - " Form".length()).toLowerCase(Locale.ROOT).replace(' ', '-');
            String speciesKey = caughtPokemonSpeciesId.method_12832();
            // For unown, Character A Form gives character-a, trimmed to a, giving key
            // form.unown-a.
            if (speciesKey.equals("unown") && formKey.startsWith("character-")) formKey = formKey.substring("character-".length());
            return LocalText.label(form, "cobblemon.ui.pokedex.info.form." + speciesKey + "-" + formKey);
        }
        return form;
    }
}
