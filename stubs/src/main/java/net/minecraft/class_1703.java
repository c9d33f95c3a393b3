/* Stand-in for Minecraft's ScreenHandler (class_1703): slots and the carried stack. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;

    /**
     * Adding a slot here only numbers it and appends it, while Minecraft's ScreenHandler also
     * records the slot's stack in the tracked lists it uses for syncing.
     */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1799 method_34255() { return cursor; }

    public void method_34254(class_1799 stack) { cursor = stack; }
}
