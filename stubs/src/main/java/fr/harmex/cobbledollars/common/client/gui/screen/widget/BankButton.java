/* Stand-in for CobbleDollars' bank button: draws its label centred. */
package fr.harmex.cobbledollars.common.client.gui.screen.widget;

import net.minecraft.class_332;
import net.minecraft.class_339;

public class BankButton extends class_339 {
    public BankButton(int x, int y) { super(x, y, 60); }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25300(font(), "Bank", x + width / 2, y + 6, 0xFFFFFFFF);
    }
}
