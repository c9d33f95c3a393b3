/*
 * Widens the text searched by the category list's Kotlin contains call, so a query can match
 * either the English name or its translated label.
 */
package peltenix.cantonese.merchant;

import peltenix.cantonese.text.MerchantText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(
	targets = "fr.harmex.cobbledollars.common.client.gui.screen.widget.CategoryListWidget",
	remap = false
)
abstract class CategorySearchMixin {
	// The upstream search compares only the raw English name. Search the English name
	// together with its Cantonese display when a translation exists.
	@ModifyArg(
		method = "search(Ljava/lang/String;)V",
		at = @At(
			value = "INVOKE",
			target = "Lkotlin/text/StringsKt;contains(Ljava/lang/CharSequence;Ljava/lang/CharSequence;Z)Z"
		),
		index = 0,
		require = 1,
		allow = 1
	)
	private CharSequence peltenixCantonese$searchEnglishAndCantonese(CharSequence searchTerm) {
		String english = searchTerm.toString();
		String displayed = MerchantText.label("category", english);
		// Returning the original sequence keeps untranslated names unchanged. For a translated
		// name "Balls", the searched text becomes "Balls", a newline, then the label, so one
		// contains call can hit either form.
		return displayed.equals(english) ? searchTerm : english + "\n" + displayed;
	}
}
