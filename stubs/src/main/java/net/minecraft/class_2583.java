/* Stand-in for Minecraft's Style (class_2583): a colour and an insertion text. */
package net.minecraft;

public record class_2583(Integer color, String insertion) {
    public static final class_2583 field_24360 = new class_2583(null, null);
}
