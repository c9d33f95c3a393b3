/* Stand-in for Sodium's video settings screen: its buttons, built on init and drawn each frame. */
package net.caffeinemc.mods.sodium.client.gui;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class VideoSettingsScreen extends class_437 {
    private List<class_2561> buttons = List.of();

    public VideoSettingsScreen() { super(class_2561.method_43471("options.videoTitle")); }

    @Override
    protected void method_25426() {
        // Unlike Sodium's screen, these are only labels drawn as text; nothing here handles
        // clicks.
        buttons = List.of(class_2561.method_43470("Donate to Sodium"), class_2561.method_43470("Done"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        for (int index = 0; index < buttons.size(); index++)
            context.method_51433(field_22793, buttons.get(index).getString(), 10, 10 + index * 20, 0xFFFFFFFF, false);
    }
}
