/*
 * Redirects the Category.getName calls in a category row's narration and render methods through
 * MerchantText. Players see the translated label while the Category itself keeps its English name.
 */
package peltenix.cantonese.merchant;

import peltenix.cantonese.text.MerchantText;

import fr.harmex.cobbledollars.common.world.item.trading.shop.Category;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(
	targets = "fr.harmex.cobbledollars.common.client.gui.screen.widget.CategoryListWidget$CategoryEntry",
	remap = false
)
abstract class CategoryEntryMixin {
	// Translate displayed names while retaining the English API name. Narration and row
	// rendering each call getName once, so require the two calls.
	@Redirect(
		method = {
			"getNarration()Lnet/minecraft/class_5250;",
			"method_25343(Lnet/minecraft/class_332;IIIIIIIZF)V"
		},
		at = @At(
			value = "INVOKE",
			target = "Lfr/harmex/cobbledollars/common/world/item/trading/shop/Category;getName()Ljava/lang/String;"
		),
		require = 2,
		allow = 2
	)
	private String peltenixCantonese$categoryLabel(Category category) {
		// The English name is the lookup text, and allow = 2 stops injection if a third getName
		// call appears in those methods.
		return MerchantText.label("category", category.getName());
	}
}
