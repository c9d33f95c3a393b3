/*
 * Stand-in for Minecraft's DrawContext (class_332). It draws nothing: it records each text, fill,
 * border, texture, item and tooltip in screen coordinates after the matrix transform, so a run or
 * a test can read the frame.
 */
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class class_332 {
    /** One recorded draw: x, y, width and height on screen, a colour, and the text, texture or item. */
    public record Op(String kind, int x, int y, int width, int height, int color, String value, class_1799 stack) {
        @Override public String toString() {
            return String.format("%-7s %4d,%-4d %4dx%-4d %08X %s", kind, x, y, width, height, color, value);
        }
    }

    private final class_4587 matrices = new class_4587();
    private final List<Op> ops = new ArrayList<>();

    public class_4587 method_51448() { return matrices; }

    public List<Op> ops() { return ops; }

    public List<Op> ops(String kind) { return ops.stream().filter(op -> op.kind.equals(kind)).toList(); }

    /** Every drawn text and tooltip line, one a line. */
    public String text() {
        return ops.stream().filter(op -> op.kind.equals("text") || op.kind.equals("tooltip"))
                .map(Op::value).collect(Collectors.joining("\n"));
    }

    private void add(String kind, float x, float y, float width, float height, int color, String value, class_1799 stack) {
        float[] at = matrices.apply(x, y);
        ops.add(new Op(kind, Math.round(at[0]), Math.round(at[1]), Math.round(width * at[2]),
                Math.round(height * at[2]), color, value, stack));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        add("fill", Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), color, "", null);
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        add("border", x, y, width, height, color, "", null);
    }

    /**
     * The shadow flag is ignored and nothing extra is recorded, whereas Minecraft's DrawContext
     * draws a drop shadow under the text when it is true.
     */
    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        add("text", x, y, font.method_1727(text), 9, color, text, null);
        return x + font.method_1727(text);
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_51433(font, text, centerX - font.method_1727(text) / 2, y, color, true);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        add("item", x, y, 16, 16, 0xFFFFFFFF, stack.toString(), stack);
    }

    /**
     * Every line is recorded at the same transformed point, with no background, while Minecraft
     * stacks tooltip lines below one another near the cursor inside a drawn box.
     */
    public void method_51434(class_327 font, List<class_2561> lines, int x, int y) {
        float[] at = matrices.apply(x, y);
        for (class_2561 line : lines) {
            Integer color = line.method_10866().color();
            ops.add(new Op("tooltip", Math.round(at[0]), Math.round(at[1]), font.method_1727(line.getString()), 9,
                    color == null ? 0xFFFFFFFF : 0xFF000000 | color, line.getString(), null));
        }
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        method_25293(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        float[] color = RenderSystem.getShaderColor();
        int argb = Math.round(color[3] * 255) << 24 | Math.round(color[0] * 255) << 16
                | Math.round(color[1] * 255) << 8 | Math.round(color[2] * 255);
        add("texture", x, y, width, height, argb, texture + " uv " + (int) u + "," + (int) v, null);
    }
}
