/* Stand-in for Minecraft's Text (class_2561): literal and translatable text, resolved when read. */
package net.minecraft;

import java.util.List;

public interface class_2561 {
    String getString();

    /** Siblings appended to this text. */
    List<class_2561> method_10855();

    class_2583 method_10866();

    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, null, new Object[0]);
    }

    static class_5250 method_48321(String key, String fallback) {
        return new class_5250(null, key, fallback, new Object[0]);
    }

    static class_5250 method_48322(String key, String fallback, Object... args) {
        return new class_5250(null, key, fallback, args);
    }
}
