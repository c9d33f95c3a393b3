/* Stand-in for CobbleDollars' buy button: draws its label centred. */
package fr.harmex.cobbledollars.common.client.gui.screen.widget;

import net.minecraft.class_332;
import net.minecraft.class_339;

public class BuyButton extends class_339 {
    public BuyButton(int x, int y) { super(x, y, 60); }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25300(font(), "Buy", x + width / 2, y + 6, 0xFFFFFFFF);
    }
}
