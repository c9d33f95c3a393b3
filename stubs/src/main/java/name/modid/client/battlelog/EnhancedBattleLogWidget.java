/*
 * Stand-in for the battle log mod's in-battle widget: a plain or a fancy header, then the battle's
 * messages or an empty-state line.
 */
package name.modid.client.battlelog;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class EnhancedBattleLogWidget {
    /** Host side: the style, whether a battle is running, and its messages. */
    public boolean fancy;
    public boolean inBattle;
    public List<String> messages = List.of();

    private final class_327 font = class_310.method_1551().field_1772;

    public void render(class_332 context, int x, int y) {
        if (fancy) renderContent(context, x, y);
        else renderNativeStyle(context, x, y);
    }

    /** The theme swatches start right after the fancy header's title. */
    private int getThemeSwatchStartX(int x) {
        return x + font.method_1727("BATTLE LOG") + 6;
    }

    private void drawFancyHeader(class_332 context, int x, int y) {
        context.method_51433(font, "BATTLE LOG", x, y, 0xFFFFD866, true);
        context.method_25294(getThemeSwatchStartX(x), y, getThemeSwatchStartX(x) + 8, y + 8, 0xFF55AAFF);
    }

    private void renderNativeStyle(class_332 context, int x, int y) {
        context.method_51433(font, "Battle Log", x, y, 0xFFFFFFFF, false);
        renderNativeContent(context, x, y + 12);
    }

    private void renderNativeContent(class_332 context, int x, int y) {
        if (!inBattle) context.method_51433(font, "Waiting for battle...", x, y, 0xFFAAAAAA, false);
        else if (messages.isEmpty()) context.method_51433(font, "No battle messages yet...", x, y, 0xFFAAAAAA, false);
        else drawMessages(context, x, y);
    }

    private void renderContent(class_332 context, int x, int y) {
        drawFancyHeader(context, x, y);
        if (!inBattle) context.method_51433(font, "Waiting for battle...", x, y + 14, 0xFFAAAAAA, true);
        else if (messages.isEmpty()) context.method_51433(font, "No battle messages yet...", x, y + 14, 0xFFAAAAAA, true);
        else drawMessages(context, x, y + 14);
    }

    private void drawMessages(class_332 context, int x, int y) {
        for (int index = 0; index < messages.size(); index++)
            context.method_51433(font, messages.get(index), x, y + index * 10, 0xFFFFFFFF, false);
    }
}
