/*
 * Redirects the entity display-name call in class_897's nameplate method. Merchants and villagers
 * custom-named "Nurse Joy" get a translated name that keeps the default name's styling.
 */
package peltenix.cantonese.merchant;

import peltenix.cantonese.text.MerchantText;

import fr.harmex.cobbledollars.common.world.entity.CobbleMerchant;

import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = class_897.class, remap = false)
abstract class MerchantNameplateMixin {
	// Translate plain custom names of merchants and of villagers named "Nurse Joy".
	// Other nameplates keep their displayed name.
	@Redirect(
		method = "method_3936(Lnet/minecraft/class_1297;FFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5476()Lnet/minecraft/class_2561;"),
		require = 1,
		allow = 1
	)
	private class_2561 peltenixCantonese$displayedMerchantName(class_1297 entity) {
		class_2561 defaultName = entity.method_5476();
		class_2561 customName = entity.method_5797();
		// The default name is kept when there is no custom name, or when the custom name's
		// method_10855 list is not empty.
		if (customName == null || !customName.method_10855().isEmpty()) return defaultName;

		String name = customName.getString();
		if (!(entity instanceof CobbleMerchant) && !(entity instanceof class_1646 && name.equals("Nurse Joy"))) {
			return defaultName;
		}

		class_5250 displayed = MerchantText.component("name", name);
		// An unchanged string means MerchantText had nothing different, so the default name is
		// returned. Otherwise the new component is given the default name's method_10866 value
		// through method_10862.
		return displayed.getString().equals(name)
			? defaultName
			: displayed.method_10862(defaultName.method_10866());
	}
}
