/* Stand-in for Minecraft's ItemStack (class_1799): an item with its data components. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654("air")));
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) { this.item = item.method_8389(); }

    /**
     * In this stub a stack counts as empty only when its item path is air, in any namespace;
     * Minecraft also counts a stack whose count is zero or less, and this stub keeps no count.
     */
    public boolean method_7960() { return item.id().method_12832().equals("air"); }

    public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) { return (T) components.get(type); }

    /** The custom name, else the item's translated name. */
    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : class_2561.method_48321(
                "item." + item.id().method_12836() + "." + item.id().method_12832(), item.id().method_12832());
    }

    @Override public String toString() { return item.toString(); }
}
