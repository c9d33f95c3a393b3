/*
 * Runs the string passed to the draw call in the render method shared by the bank, buy, sell and
 * shop buttons through MerchantText's "ui" group.
 */
package peltenix.cantonese.merchant;

import peltenix.cantonese.text.MerchantText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = {
	"fr.harmex.cobbledollars.common.client.gui.screen.widget.BankButton",
	"fr.harmex.cobbledollars.common.client.gui.screen.widget.BuyButton",
	"fr.harmex.cobbledollars.common.client.gui.screen.widget.SellButton",
	"fr.harmex.cobbledollars.common.client.gui.screen.widget.ShopButton"
},
	remap = false
)
abstract class ShopButtonMixin {
	// Translate the centered label each of the four shop pane buttons draws.
	@ModifyArg(
		method = "method_48579(Lnet/minecraft/class_332;IIF)V",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_332;method_25300(Lnet/minecraft/class_327;Ljava/lang/String;III)V"
		),
		index = 1,
		require = 1,
		allow = 1
	)
	private String peltenixCantonese$buttonLabel(String text) {
		// One mixin serves all four targets, and require and allow of 1 hold per target, so each
		// button's render must make exactly one such draw call.
		return MerchantText.label("ui", text);
	}
}
