/*
 * Swaps the battle history screen's English labels for MerchantText lookups in the "battle_log"
 * group. It also wraps the String.contains checks that pick a log line's color, so translated turn
 * headers still match.
 */
package peltenix.cantonese.merchant;

import peltenix.cantonese.text.MerchantText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "name.modid.client.BattleLogScreen", remap = false)
abstract class BattleLogScreenMixin {
	// Translate the fixed labels drawn by the battle history screen.
	@ModifyConstant(
		method = "method_25394(Lnet/minecraft/class_332;IIF)V",
		constant = {
			@Constant(stringValue = "Battle Logs"),
			@Constant(stringValue = "Select a battle to view"),
			@Constant(stringValue = "Click a battle on the left"),
			@Constant(stringValue = "to view its log")
		},
		require = 4
	)
	private String peltenixCantonese$historyLabel(String text) {
		return MerchantText.label("battle_log", text);
	}

	// Keep log color classification after translation while still recognizing upstream English.
	@Redirect(
		method = "getLineColor(Ljava/lang/String;)I",
		at = @At(value = "INVOKE", target = "Ljava/lang/String;contains(Ljava/lang/CharSequence;)Z")
	)
	private boolean peltenixCantonese$recognizeTranslatedTurn(String value, CharSequence token) {
		// Only the "Turn " token gets the second test, which also accepts a line containing the
		// fixed escaped prefix of a translated turn header; every other token uses plain contains.
		return value.contains(token) || "Turn ".contentEquals(token) && value.contains("\u2500\u2500\u2500 \u7b2c ");
	}
}
