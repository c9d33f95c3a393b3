/* Stand-in for Minecraft's Screen (class_437). */
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) { field_22785 = title; }

    public class_2561 method_25440() { return field_22785; }

    /** Called by setScreen: takes the client and window size, then runs init. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {}

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25393() {}

    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }

    public boolean method_25406(double mouseX, double mouseY, int button) { return false; }

    /** Escape closes the screen. */
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // Escape always closes here; Minecraft's Screen first checks shouldCloseOnEsc, and it also
        // moves focus with Tab and the arrow keys.
        if (key == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public void method_25419() { field_22787.method_1507(null); }

    public boolean method_25421() { return true; }
}
