/* Stand-in for Reese's Sodium Options' video options screen: its footer buttons. */
package me.flashyreese.mods.reeses_sodium_options.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class SodiumVideoOptionsScreen extends class_437 {
    public SodiumVideoOptionsScreen() { super(class_2561.method_43471("options.videoTitle")); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25300(field_22793, "Apply", field_22789 - 90, field_22790 - 20, 0xFFFFFFFF);
        context.method_25300(field_22793, "Undo", field_22789 - 40, field_22790 - 20, 0xFFFFFFFF);
    }
}
