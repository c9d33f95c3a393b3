/* Stand-in for Minecraft's ClickableWidget (class_339): a box that renders itself through renderWidget. */
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;

    protected class_339(int x, int y, int width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    protected class_327 font() { return class_310.method_1551().field_1772; }

    /**
     * Only delegates to renderWidget; Minecraft's ClickableWidget also updates its hovered state
     * first.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);
}
