/* Stand-in for Fabric API's Event: the listeners in the order they registered. */
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) { listeners.add(listener); }

    /** Host side: the registered listeners, for the stand-in client to call. */
    public List<T> listeners() { return listeners; }
}
