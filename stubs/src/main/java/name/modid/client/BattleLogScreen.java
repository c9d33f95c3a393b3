/*
 * Stand-in for the battle log mod's history screen: a title, the hint shown until a battle is
 * chosen, and the chosen battle's lines coloured by what they report.
 */
package name.modid.client;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class BattleLogScreen extends class_437 {
    public static final int TURN_COLOR = 0xFFFFD866;
    /** Host side: the chosen battle's lines, or null while none is chosen. */
    public List<String> lines;

    public BattleLogScreen() { super(class_2561.method_43470("Battle Logs")); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51433(field_22793, "Battle Logs", 10, 10, 0xFFFFFFFF, false);
        if (lines == null) {
            context.method_51433(field_22793, "Select a battle to view", 120, 40, 0xFFAAAAAA, false);
            context.method_51433(field_22793, "Click a battle on the left", 120, 52, 0xFFAAAAAA, false);
            context.method_51433(field_22793, "to view its log", 120, 64, 0xFFAAAAAA, false);
            return;
        }
        for (int index = 0; index < lines.size(); index++)
            context.method_51433(field_22793, lines.get(index), 120, 40 + index * 12, getLineColor(lines.get(index)), false);
    }

    private int getLineColor(String line) {
        if (line.contains("Turn ")) return TURN_COLOR;
        if (line.contains("fainted")) return 0xFFFF5555;
        return 0xFFFFFFFF;
    }
}
