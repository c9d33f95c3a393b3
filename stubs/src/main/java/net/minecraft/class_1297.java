/* Stand-in for Minecraft's Entity (class_1297): id, UUID, position, type name and custom name. */
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId = 1;
    private final int id = nextId++;
    private final UUID uuid;
    private final class_2561 typeName;
    private class_2561 customName;
    private double x, y, z;

    public class_1297(UUID uuid, class_2561 typeName) {
        this.uuid = uuid;
        this.typeName = typeName;
    }

    public UUID method_5667() { return uuid; }

    public int method_5628() { return id; }

    /** Host side: moves the entity. */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_5665(class_2561 name) { customName = name; }

    public class_2561 method_5797() { return customName; }

    public class_2561 method_5477() { return customName != null ? customName : typeName; }

    /** The name as shown, styled with the UUID as its insertion text, as the real one is. */
    public class_2561 method_5476() {
        return class_2561.method_43470(method_5477().getString()).method_10862(new class_2583(null, uuid.toString()));
    }
}
