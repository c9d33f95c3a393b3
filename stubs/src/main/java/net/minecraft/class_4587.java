/* Stand-in for Minecraft's MatrixStack (class_4587): a stack of 2D scale-and-translate transforms. */
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public final class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new float[] {1, 1, 0, 0}); }

    public void method_22903() { stack.push(stack.peek().clone()); }

    public void method_22909() {
        if (stack.size() == 1) throw new IllegalStateException("Matrix stack popped past its base");
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        float[] top = stack.peek();
        top[2] += top[0] * x;
        top[3] += top[1] * y;
    }

    public void method_22905(float x, float y, float z) {
        float[] top = stack.peek();
        top[0] *= x;
        top[1] *= y;
    }

    /** Host side: pushes not yet popped. */
    public int depth() { return stack.size() - 1; }

    /** Host side: the screen position of a point, and the current scale. */
    public float[] apply(float x, float y) {
        float[] top = stack.peek();
        return new float[] {top[2] + top[0] * x, top[3] + top[1] * y, top[0]};
    }
}
