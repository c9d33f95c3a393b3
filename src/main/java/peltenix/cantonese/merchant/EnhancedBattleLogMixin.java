/*
 * Replaces the header and empty-state literals across the enhanced battle log widget's renderers
 * with MerchantText labels. It also holds a static helper that formats a turn line through a
 * translation key.
 */
package peltenix.cantonese.merchant;

import peltenix.cantonese.text.MerchantText;

import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "name.modid.client.battlelog.EnhancedBattleLogWidget", remap = false)
abstract class EnhancedBattleLogMixin {
	// Translate the header, shared empty states, and native/fancy renderer labels.
	@ModifyConstant(
		method = {
			"getThemeSwatchStartX",
			"drawFancyHeader",
			"renderNativeStyle",
			"renderNativeContent",
			"renderContent"
		},
		constant = {
			@Constant(stringValue = "BATTLE LOG"),
			@Constant(stringValue = "Battle Log"),
			@Constant(stringValue = "Waiting for battle..."),
			@Constant(stringValue = "No battle messages yet...")
		},
		require = 7
	)
	private static String peltenixCantonese$logLabel(String text) {
		// require = 7 means the four literals must be replaced at least seven times in total
		// across the listed methods, or the mixin is not applied.
		return MerchantText.label("battle_log", text);
	}

	// Formats a turn line through a translation key, falling back to the English line.
	private static String peltenixCantonese$turnLabel(String turnLine) {
		// For "Turn 3", the key receives "Turn 3" as fallback and "3" as its argument; the first
		// five characters are always cut, so the line must be at least that long.
		return class_2561.method_48322(
			"peltenix.cantonese.merchant.battle_log.turn",
			turnLine,
			turnLine.substring("Turn ".length())
		).getString();
	}
}
