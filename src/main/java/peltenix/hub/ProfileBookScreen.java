/*
 * Shows a three-page profile book for one player, filling a page artwork with values read from a
 * HubProfilePacket. Each frame draws the backdrop, the artwork for the current chapter and the
 * player head, then the shared header and the left and right value columns for that chapter. Most
 * numbers are painted with a fixed 5-pixel bitmap font tinted through the shader color. Clicks and
 * keys only change the chapter index or close the screen, and every coordinate is in artwork
 * space, scaled and offset by art.
 */
package peltenix.hub;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_742;
import net.minecraft.class_7532;
import org.lwjgl.glfw.GLFW;

final class ProfileBookScreen extends class_437 {
  private static final class_2960[] CHAPTERS = {
      TrainerHubClient.texture("book_1"),
      TrainerHubClient.texture("book_2"),
      TrainerHubClient.texture("book_3")};
  private static final class_2960 VALUES = TrainerHubClient.texture("book_values");
  /**
   * Indexed by chapter, as are CHAPTERS, LEFT, RIGHT and RIGHT_Y, so each needs one entry per
   * chapter.
   */
  private static final int[] ACCENT = {0xA04D47, 0x426F88, 0x98703D};
  private static final int INK = 0x563A2D;
  private static final int[] LEFT_Y = {160, 178, 197};
  /**
   * RIGHT_Y[c] must have as many entries as RIGHT[c], since drawRows reads ys[i] for every metric
   * in that row.
   */
  private static final int[][] RIGHT_Y = {{83, 117, 151}, {83, 109, 135, 161, 187}, {83, 111, 139, 167}};
  private static final HubProfilePacket.Metric[][] LEFT = {
      {HubProfilePacket.Metric.MOB_KILLS, HubProfilePacket.Metric.PLAYER_KILLS, HubProfilePacket.Metric.DEATHS},
      {HubProfilePacket.Metric.CAPTURED, HubProfilePacket.Metric.SHINIES, HubProfilePacket.Metric.EVOLVED},
      {HubProfilePacket.Metric.BATTLES, HubProfilePacket.Metric.EGGS_HATCHED, HubProfilePacket.Metric.TRADES}};
  private static final HubProfilePacket.Metric[][] RIGHT = {
      {HubProfilePacket.Metric.WALK, HubProfilePacket.Metric.SPRINT, HubProfilePacket.Metric.SWIM},
      {HubProfilePacket.Metric.SEEN_RATE, HubProfilePacket.Metric.OWNED_RATE, HubProfilePacket.Metric.LEGENDARY, HubProfilePacket.Metric.MYTHICAL, HubProfilePacket.Metric.ULTRA_BEAST},
      {HubProfilePacket.Metric.WINS, HubProfilePacket.Metric.LOSSES, HubProfilePacket.Metric.WIN_RATE, HubProfilePacket.Metric.FLED}};

  private final class_742 player;
  private final HubProfilePacket data;
  private TrainerHubClient.Artwork art;
  private int chapter;

  ProfileBookScreen(class_742 player, HubProfilePacket data) {
    super(class_2561.method_43470("個人檔案"));
    this.player = player;
    this.data = data;
  }

  /**
   * art is recomputed from the current width and height, so the layout follows the screen size.
   */
  @Override protected void method_25426() { art = TrainerHubClient.Artwork.fit(field_22789, field_22790, 0); }
  @Override public void method_25420(class_332 g, int mouseX, int mouseY, float tick) {}

  @Override public void method_25394(class_332 g, int mouseX, int mouseY, float tick) {
    TrainerHubClient.backdrop(g, field_22789, field_22790, 1f);
    art.push(g);
    art.draw(g, CHAPTERS[chapter], 1f);
    class_7532.method_52722(g, player.method_52814(), 40, 65, 32);
    digits(g, data.name(), 79, 70, INK, false);
    int rankWidth = this.field_22793.method_1727(data.rank());
    // The rank is right-aligned to 184 but its left edge never moves past 81.
    g.method_51433(this.field_22793, data.rank(), Math.max(81, 184 - rankWidth), 86, 0xFFFFFF, false);
    // The count is divided by 20 and then by 60, and the result is split with /60 and %60; for
    // example 90000 becomes 75 and is shown as "1h 15m". Negative counts are clamped to 0 first.
    int playMinutes = Math.max(0, data.get(HubProfilePacket.Metric.PLAY_TIME)) / 20 / 60;
    digits(g, playMinutes / 60 + "h " + playMinutes % 60 + "m", 184, 112, INK, true);
    drawRows(g, LEFT[chapter], LEFT_Y, 185);
    drawRows(g, RIGHT[chapter], RIGHT_Y[chapter], 378);
    if (chapter == 1) {
      bar(g, data.get(HubProfilePacket.Metric.SEEN_RATE), 94);
      bar(g, data.get(HubProfilePacket.Metric.OWNED_RATE), 120);
      digits(g, data.get(HubProfilePacket.Metric.DEX_SEEN) + " / " + data.get(HubProfilePacket.Metric.DEX_TOTAL), 345, 199, ACCENT[chapter], true);
      digits(g, data.get(HubProfilePacket.Metric.DEX_OWNED) + " / " + data.get(HubProfilePacket.Metric.DEX_TOTAL), 345, 211, ACCENT[chapter], true);
    } else if (chapter == 0) {
      digits(g, data.get(HubProfilePacket.Metric.KANTO_BADGES) + " / 8", 378, 195, ACCENT[chapter], true);
    }
    // Ends the transform opened by art.push above, so the two calls must stay paired.
    g.method_51448().method_22909();
  }

  private void drawRows(class_332 g, HubProfilePacket.Metric[] rows, int[] ys, int rightEdge) {
    for (int i = 0; i < rows.length; i++) {
      HubProfilePacket.Metric m = rows[i];
      int raw = data.get(m);
      // Distances are in hundredths: 12345 gives "123.5m" and 250000 gives "2.5km". Rates are per
      // mille, so 875 gives "87.5%". Other counts of 1000000 or more are shortened, so 1500000
      // gives "1.5M"; smaller ones are grouped, so 12345 gives "12,345".
      String value = switch (m) {
        case WALK, SPRINT, SWIM -> raw < 100000
            ? String.format(Locale.ROOT, "%.1fm", raw / 100.0)
            : String.format(Locale.ROOT, "%.1fkm", raw / 100000.0);
        case SEEN_RATE, OWNED_RATE, WIN_RATE -> String.format(Locale.ROOT, "%.1f%%", raw / 10.0);
        default -> raw >= 1000000 ? String.format(Locale.ROOT, "%.1fM", raw / 1000000.0)
            : String.format(Locale.ROOT, "%,d", raw);
      };
      // Shifts up by half the 10-pixel glyph height so the text sits centred on the row line.
      digits(g, value, rightEdge, ys[i] - 5, ACCENT[chapter], true);
    }
  }

  private void bar(class_332 g, int permille, int y) {
    // Scales per mille onto 148 pixels, so 500 gives 74, clamped to 0..148; a zero width draws
    // nothing.
    int width = Math.max(0, Math.min(148, Math.round(148 * permille / 1000f)));
    if (width > 0) g.method_25294(230, y, 230 + width, y + 2, 0xFF426F88);
  }

  private static void digits(class_332 g, String text, int x, int y, int color, boolean rightAligned) {
    // Every glyph is exactly 5 pixels wide, so right alignment only needs the character count.
    if (rightAligned) x -= text.length() * 5;
    try {
      RenderSystem.setShaderColor(((color >> 16) & 255) / 255f, ((color >> 8) & 255) / 255f, (color & 255) / 255f, 1f);
      for (int i = 0; i < text.length(); i++) {
        int glyph = text.charAt(i) - 32;
        // Characters outside the 95-glyph atlas all fall back to a single fixed cell.
        if (glyph < 0 || glyph >= 95) glyph = 31;
        g.method_25290(VALUES, x + i * 5, y, glyph % 16 * 8, glyph / 16 * 10, 5, 10, 128, 60);
      }
    } finally {
      // Restores white in finally, so later drawing is never left tinted, even if a draw call
      // throws.
      RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
  }

  @Override public boolean method_25402(double mouseX, double mouseY, int button) {
    if (button != 0) return super.method_25402(mouseX, mouseY, button);
    // Converts the screen position into artwork coordinates by removing the origin and dividing by
    // the scale.
    double x = (mouseX - art.x()) / art.scale();
    double y = (mouseY - art.y()) / art.scale();
    if (x >= 391 && x <= 416 && y >= 55 && y < 121) {
      // Each tab is 22 units tall; y = 100 gives (45 / 22) = 2, which is the last chapter.
      chapter = Math.min(CHAPTERS.length - 1, (int) ((y - 55) / 22));
      return true;
    }
    if (y >= 233 && y <= 252) {
      if (x >= 30 && x <= 83) {
        method_25419();
        return true;
      }
      // The previous and next buttons respond only when a page exists in that direction; otherwise
      // the click falls through.
      if (chapter > 0 && x >= 134 && x <= 188) {
        chapter--;
        return true;
      }
      if (chapter < CHAPTERS.length - 1 && x >= 331 && x <= 385) {
        chapter++;
        return true;
      }
    }
    return super.method_25402(mouseX, mouseY, button);
  }

  @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
    // The left and right arrows step one chapter, clamped to the valid range.
    if (keyCode == GLFW.GLFW_KEY_LEFT || keyCode == GLFW.GLFW_KEY_RIGHT) {
      chapter = Math.max(0, Math.min(CHAPTERS.length - 1, chapter + (keyCode == GLFW.GLFW_KEY_LEFT ? -1 : 1)));
      return true;
    }
    // The keys 1 to 3 jump straight to chapters 0 to 2.
    if (keyCode >= GLFW.GLFW_KEY_1 && keyCode <= GLFW.GLFW_KEY_3) {
      chapter = keyCode - GLFW.GLFW_KEY_1;
      return true;
    }
    return super.method_25404(keyCode, scanCode, modifiers);
  }

  @Override public void method_25419() {
    // The connection is read before closing and null-checked, then the string "trainerhub" is sent
    // through it.
    class_634 connection = field_22787.method_1562();
    super.method_25419();
    if (connection != null) connection.method_45730("trainerhub");
  }

  @Override public boolean method_25421() { return false; }
}
