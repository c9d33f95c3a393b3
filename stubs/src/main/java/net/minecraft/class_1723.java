/*
 * Stand-in for Minecraft's PlayerScreenHandler (class_1723): its 46 slots at the vanilla positions:
 * 0 result, 1-4 crafting, 5-8 armour, 9-35 main, 36-44 hotbar, 45 offhand.
 */
package net.minecraft;

public final class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        class_1661 crafting = new class_1661(5);
        method_7621(new class_1735(crafting, 0, 154, 28));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(crafting, i + 1, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        for (int i = 0; i < 27; i++) method_7621(new class_1735(inventory, 9 + i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        for (int i = 0; i < 9; i++) method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
        method_7621(new class_1735(inventory, 40, 77, 62));
    }
}
