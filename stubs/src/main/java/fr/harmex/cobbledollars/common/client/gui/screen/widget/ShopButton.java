/* Stand-in for CobbleDollars' shop button: draws its label centred. */
package fr.harmex.cobbledollars.common.client.gui.screen.widget;

import net.minecraft.class_332;
import net.minecraft.class_339;

public class ShopButton extends class_339 {
    public ShopButton(int x, int y) { super(x, y, 60); }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25300(font(), "Shop", x + width / 2, y + 6, 0xFFFFFFFF);
    }
}
