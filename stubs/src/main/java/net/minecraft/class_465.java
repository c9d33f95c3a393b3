/*
 * Stand-in for Minecraft's HandledScreen (class_465): a screen over a menu whose slots are drawn
 * at the menu's origin; a click on a slot swaps its stack with the carried one.
 */
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    private class_1735 focused;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(field_2776, field_2800, 0);
        focused = slotAt(mouseX, mouseY);
        for (class_1735 slot : field_2797.field_7761) method_2385(context, slot);
        method_2388(context, mouseX, mouseY);
        matrices.method_22909();
        if (!field_2797.method_34255().method_7960()) context.method_51427(field_2797.method_34255(), mouseX - 8, mouseY - 8);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51433(field_22793, field_22785.getString(), 8, 6, 0xFF404040, false);
    }

    protected void method_2385(class_332 context, class_1735 slot) {
        if (!slot.method_7677().method_7960()) context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
    }

    protected void method_2380(class_332 context, int x, int y) {
        // Shows only the stack's name as one line, whereas Minecraft shows the item's full
        // tooltip.
        if (field_2797.method_34255().method_7960() && focused != null && !focused.method_7677().method_7960())
            context.method_51434(field_22793, java.util.List.of(focused.method_7677().method_7964()), x, y);
    }

    protected boolean method_2378(int x, int y, int width, int height, double pointX, double pointY) {
        pointX -= field_2776;
        pointY -= field_2800;
        return pointX >= x - 1 && pointX < x + width + 1 && pointY >= y - 1 && pointY < y + height + 1;
    }

    protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) {
        return mouseX < left || mouseY < top || mouseX >= left + field_2792 || mouseY >= top + field_2779;
    }

    private class_1735 slotAt(double x, double y) {
        for (class_1735 slot : field_2797.field_7761)
            if (method_2378(slot.field_7873, slot.field_7872, 16, 16, x, y)) return slot;
        return null;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any button swaps the whole stack locally; Minecraft sends a slot click to the server,
        // and a right click takes or places half.
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot == null) return method_2381(mouseX, mouseY, field_2776, field_2800, button);
        class_1799 carried = field_2797.method_34255();
        field_2797.method_34254(slot.method_7677());
        slot.method_7673(carried);
        return true;
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        if (super.method_25404(key, scanCode, modifiers)) return true;
        // Hard-coded E key; Minecraft checks the inventory key binding, which players can rebind.
        if (key == 69) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25421() { return false; }
}
