/* Stand-in for Minecraft's PlayerListHud (class_355): draws an entry's latency icon. */
package net.minecraft;

public class class_355 {
    public void method_1923(class_332 context, int width, int x, int y, class_640 entry) {
        int latency = entry.method_2959();
        // Negative latency gives ping_0 here, where Minecraft draws its unknown-ping sprite.
        int bars = latency < 0 ? 0 : latency < 150 ? 5 : latency < 300 ? 4 : latency < 600 ? 3 : latency < 1000 ? 2 : 1;
        context.method_25290(class_2960.method_60654("textures/gui/sprites/icon/ping_" + bars + ".png"),
                x + width - 11, y, 0, 0, 10, 8, 10, 8);
    }
}
