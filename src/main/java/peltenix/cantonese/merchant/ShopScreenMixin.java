/*
 * Sends the shop screen's fixed English strings through MerchantText's "ui" group. One handler
 * covers the literals used when the screen is set up, and another covers the stock warnings and
 * offer hints drawn each frame.
 */
package peltenix.cantonese.merchant;

import peltenix.cantonese.text.MerchantText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "fr.harmex.cobbledollars.common.client.gui.screen.ShopScreen", remap = false)
abstract class ShopScreenMixin {
	// Translate static UI text while leaving items and offers untouched.
	@ModifyConstant(
		method = "method_25426()V",
		constant = {
			@Constant(stringValue = "Edit Category Name"),
			@Constant(stringValue = "Edit Offer Price"),
			@Constant(stringValue = "Edit Offer Stock"),
			@Constant(stringValue = "Search Category"),
			@Constant(stringValue = "Categories..."),
			@Constant(stringValue = "Search Offer"),
			@Constant(stringValue = "Offers..."),
			@Constant(stringValue = "Amount to Buy"),
			@Constant(stringValue = "Qty")
		},
		require = 9
	)
	private String peltenixCantonese$initialLabel(String text) {
		// require = 9 demands at least nine replaced literals, so if any setup label changes, the
		// mixin is not applied.
		return MerchantText.label("ui", text);
	}

	/**
	 * Seven strings but require = 9, so some occur more than once in the render method; fragments
	 * like "Will buy " and " for " are looked up with their spaces included.
	 */
	@ModifyConstant(
		method = "method_25394(Lnet/minecraft/class_332;IIF)V",
		constant = {
			@Constant(stringValue = "Stock"),
			@Constant(stringValue = "Not Enough Stock!"),
			@Constant(stringValue = "Out of Stock!"),
			@Constant(stringValue = "Not Enough Inventory Space!"),
			@Constant(stringValue = "Will buy "),
			@Constant(stringValue = " for "),
			@Constant(stringValue = "Click with an item to add the offer")
		},
		require = 9
	)
	private String peltenixCantonese$tooltip(String text) {
		return MerchantText.label("ui", text);
	}
}
