/* Stand-in for Minecraft's DataComponentTypes (class_9334). */
package net.minecraft;

/**
 * Only two component types exist in this stub, unlike Minecraft, which defines many more.
 */
public final class class_9334 {
    public static final class_9331<class_9296> field_49617 = new class_9331<>("profile");
    public static final class_9331<class_2561> field_49631 = new class_9331<>("custom_name");

    private class_9334() {}
}
