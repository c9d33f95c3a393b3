/*
 * Test helper: one stand-in client per test JVM, started the way Fabric starts the mod, so the
 * entrypoint registers its payload types and receivers once.
 */
package peltenix;

import net.minecraft.class_310;
import net.minecraft.class_332;

public final class StandinClient {
    private static class_310 client;

    private StandinClient() {}

    public static synchronized class_310 get() {
        if (client == null) {
            try {
                client = class_310.start(480, 270);
            } catch (ReflectiveOperationException error) {
                throw new IllegalStateException(error);
            }
        }
        return client;
    }

    /** Clicks the middle of the first drawn item with that id. */
    public static void clickItem(class_332 frame, String id) {
        class_332.Op op = frame.ops("item").stream().filter(item -> item.value().equals(id)).findFirst().orElseThrow();
        get().click(op.x() + op.width() / 2.0, op.y() + op.height() / 2.0);
    }

    /** Clicks the middle of the first drawn text equal to text. */
    public static void clickText(class_332 frame, String text) {
        class_332.Op op = frame.ops("text").stream().filter(item -> item.value().equals(text)).findFirst().orElseThrow();
        get().click(op.x() + op.width() / 2.0, op.y() + op.height() / 2.0);
    }
}
