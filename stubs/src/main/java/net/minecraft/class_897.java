/* Stand-in for Minecraft's EntityRenderer (class_897): draws the nameplate of a named entity. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_897<T extends class_1297> {
    /** Host side: the nameplates drawn so far. */
    public final List<class_2561> nameplates = new ArrayList<>();

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (entity.method_5797() != null) method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light, tickDelta);
    }

    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
        nameplates.add(text);
    }
}
