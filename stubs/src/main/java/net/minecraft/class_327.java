/*
 * Stand-in for Minecraft's TextRenderer (class_327): the default font's advances for Latin text
 * (6 pixels, narrower for punctuation and a few letters), 9 pixels for CJK and other characters.
 */
package net.minecraft;

public final class class_327 {
    public int method_1727(String text) {
        return text.codePoints().map(c -> c >= 0x2000 ? 9 : ",.:;!|'i".indexOf(c) >= 0 ? 2
                : "l`".indexOf(c) >= 0 ? 3 : " tI[]".indexOf(c) >= 0 ? 4 : "fk\"()*<>{}".indexOf(c) >= 0 ? 5 : 6).sum();
    }

    /** The longest prefix that fits within width. */
    public String method_27523(String text, int width) {
        int end = 0;
        int used = 0;
        while (end < text.length()) {
            int next = method_1727(text.substring(end, end + 1));
            if (used + next > width) break;
            used += next;
            end++;
        }
        return text.substring(0, end);
    }
}
