/*
 * Looks up merchant text under a key built from kind and identifier, using the identifier itself
 * as the fallback text.
 */
package peltenix.cantonese.text;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public final class MerchantText {
    private MerchantText() {}

    public static class_5250 component(String kind, String identifier) {
        // Kind "item" with identifier "potion" gives key
        // peltenix.cantonese.merchant.item.potion.
        return class_2561.method_48321("peltenix.cantonese.merchant." + kind + "." + identifier, identifier);
    }

    public static String label(String kind, String identifier) {
        return component(kind, identifier).getString();
    }
}
