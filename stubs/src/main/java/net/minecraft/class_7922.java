/* Stand-in for Minecraft's DefaultedRegistry (class_7922): unknown ids give the default entry. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class class_7922<T> {
    private final Map<class_2960, T> entries = new HashMap<>();
    private final class_2960 defaultId;

    /**
     * Unlike Minecraft's registry, this holds only the default and listed ids, fixed at
     * construction.
     */
    class_7922(String defaultId, Function<class_2960, T> factory, String... ids) {
        this.defaultId = class_2960.method_60654(defaultId);
        entries.put(this.defaultId, factory.apply(this.defaultId));
        for (String id : ids) entries.put(class_2960.method_60654(id), factory.apply(class_2960.method_60654(id)));
    }

    public T method_10223(class_2960 id) { return entries.getOrDefault(id, entries.get(defaultId)); }
}
