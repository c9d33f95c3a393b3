/*
 * Shows one page of daily or weekly missions from a fixed HubMissionPacket snapshot and turns
 * clicks into trainerhub commands sent to the server. Drawing and hit-testing share one local
 * coordinate space: mouse positions are mapped through the Artwork's offset and scale, then tested
 * against Area rectangles placed in that space. Rendering collects hover tooltips into a list
 * while it draws and shows them after the transform is popped. The screen never changes its
 * snapshot; paging, switching tabs and claiming only send commands, while opening a row builds a
 * QuestDetailScreen from local data right away.
 */
package peltenix.hub;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.class_7923;

final class MissionJournalScreen extends class_437 {
    private static final int INK = -11914459;
    private static final int CREAM = -4666;
    
    /**
     * Row i is drawn at y = 79 + 30i, so the third row (index 2) starts at 139; method_25402 uses
     * the same two values to turn a click back into a row index.
     */
    private static final int ROW_TOP = 79;
    private static final int ROW_HEIGHT = 30;
    
    /**
     * The rectangle is half-open: for DAILY (x 21, width 100) a point at 120.9 is inside but 121
     * is not, so areas that touch do not both match.
     */
    private record Area(int x, int y, int width, int height) {
        boolean contains(double pointX, double pointY) {
            return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
        }
    }
    /**
     * Both arrays are indexed by row.status(), so a status must be 0 to 3; status 2 is also what
     * detail treats as ready, and drawRow uses status >= 2 to pick the bar colour.
     */
    private static final String[] STATUS = {"\u672a\u958b\u59cb", "\u9032\u884c\u4e2d", "\u53ef\u9818\u53d6", "\u5df2\u9818\u53d6"};
    private static final int[] STATUS_COLOR = {-7964061, -6983619, -12092592, -11965343};
    
    private final HubMissionPacket snapshot;
    private final class_2960 background;
    private final class_2960 rowTexture = TrainerHubClient.texture("journal_row");
    private static final class_2960 COBBLE_DOLLAR = TrainerHubClient.texture("mission_coin");
    private static final class_2960 MISSION_STAR = TrainerHubClient.texture("mission_star");
    
    MissionJournalScreen(HubMissionPacket snapshot) {
        super(class_2561.method_43470("\u8a13\u7df4\u5bb6\u4efb\u52d9\u7c3f"));
        this.snapshot = snapshot;
        // The background is chosen once from the weekly flag; changing tab sends a command rather
        // than swapping the texture here.
        background = TrainerHubClient.texture(snapshot.weekly() ? "journal_weekly" : "journal_daily");
    }
    
    /**
     * Areas are in artwork units. A mouse point maps as (mouse - artwork.x) / scale: with x 100
     * and scale 2, mouseX 142 gives localX 21, the left edge of DAILY.
     */
    private TrainerHubClient.Artwork artwork() {
        return TrainerHubClient.Artwork.fit(this.field_22789, this.field_22790, 0);
    }
    
    private static final Area DAILY = new Area(21, 40, 100, 22);
    private static final Area WEEKLY = new Area(128, 40, 100, 22);
    private static final Area BACK = new Area(20, 234, 62, 16);
    private static final Area CLAIM = new Area(315, 234, 81, 16);
    private static final Area PREVIOUS = new Area(339, 43, 15, 14);
    private static final Area NEXT = new Area(380, 43, 15, 14);
    
    /**
     * Overridden with an empty body so this inherited method draws nothing; the backdrop is drawn
     * by TrainerHubClient.backdrop inside method_25394 instead.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}
    
    /**
     * The draw order matters: backdrop, artwork transform, background, header, rows, bonus panel,
     * footer, hover outlines, then the pop and finally tooltips, so tooltips sit above everything
     * in screen coordinates.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        TrainerHubClient.Artwork artwork = artwork();
        double localX = (mouseX - artwork.x()) / artwork.scale();
        double localY = (mouseY - artwork.y()) / artwork.scale();
        List<class_2561> tooltips = new ArrayList<>();
        TrainerHubClient.backdrop(context, this.field_22789, this.field_22790, 1.0F);
        artwork.push(context);
        artwork.draw(context, background, 1.0F);
        
        drawText(context, countdown(), 244, 45, 91, CREAM);
        // Page controls appear only when there is more than one page; "<" is hidden on page 0 and
        // ">" on the last page, and the label is 1-based, so page 0 of 3 shows "1/3".
        if (snapshot.pages() > 1) {
            if (snapshot.page() > 0) {
                pageButton(context, PREVIOUS, "<", localX, localY);
            }
            if (snapshot.page() + 1 < snapshot.pages()) {
                pageButton(context, NEXT, ">", localX, localY);
            }
            center(context, (snapshot.page() + 1) + "/" + snapshot.pages(), 367, 46, CREAM);
        }
        
        if (snapshot.rows().isEmpty()) {
            center(context, "\u66ab\u6642\u672a\u6709\u5df2\u5206\u914d\u5605\u4efb\u52d9", 208, 112, CREAM);
        }
        
        for (int index = 0; index < snapshot.rows().size(); index++) {
            drawRow(context, snapshot.rows().get(index), ROW_TOP + index * ROW_HEIGHT, localX, localY, tooltips);
        }
        
        // Looked up on both tabs but drawn only on the weekly one; when it is null the weekly
        // panel falls back to overall progress.
        HubMissionPacket.Row row = bonusRow();
        if (snapshot.weekly()) {
            drawBonus(context, row, localX, localY, tooltips);
        }
        
        center(context, (snapshot.weekly() ? "\u672c\u9031\u5b8c\u6210 " : "\u4eca\u65e5\u5b8c\u6210 ") + snapshot.completed() + "/" + snapshot.total(), 208, 239, CREAM);
        
        // Only the tab for the other period gets a hover outline: on the weekly journal DAILY is
        // outlined, and on the daily journal WEEKLY is.
        outline(context, snapshot.weekly() ? DAILY : WEEKLY, localX, localY);
        outline(context, BACK, localX, localY);
        if (snapshot.canClaim()) {
            outline(context, CLAIM, localX, localY);
        } else {
            // When nothing can be claimed a filled box with a label covers the claim spot, and
            // method_25402 also ignores clicks there.
            context.method_25294(316, 236, 395, 248, -8879499);
            center(context, "\u66ab\u7121\u53ef\u9818\u53d6", 355, 238, CREAM);
        }
        
        // Pops the matrix entry that pairs with artwork.push, so the tooltip below is placed at
        // the raw mouseX and mouseY.
        context.method_51448().method_22909();
        if (!tooltips.isEmpty()) {
            context.method_51434(this.field_22793, tooltips, mouseX, mouseY);
        }
    }
    
    /**
     * reset is compared with epoch seconds and clamped at zero, so a past reset shows all zeros.
     * Under a day the text is hh:mm:ss, e.g. 3725 s gives 01:02:05; otherwise days plus hh:mm,
     * e.g. 90061 s gives 1, 01:01.
     */
    private String countdown() {
        long remaining = Math.max(0L, snapshot.reset() - Instant.now().getEpochSecond());
        long days = remaining / 86_400L;
        
        if (days == 0L) {
            return String.format(Locale.ROOT, "\u91cd\u7f6e %02d:%02d:%02d", remaining / 3_600L, remaining / 60L % 60L, remaining % 60L);
        }
        
        return String.format(Locale.ROOT, "\u91cd\u7f6e %d\u65e5 %02d:%02d", days, remaining / 3_600L % 24L, remaining / 60L % 60L);
    }
    
    /**
     * The row hover adds the title, the description when not blank, and a hint line; prizes is
     * called last because a hovered prize clears that list, so its tooltip replaces the row's.
     */
    private void drawRow(class_332 context, HubMissionPacket.Row row, int rowY, double localX, double localY, List<class_2561> tooltips) {
        context.method_25290(rowTexture, 16, rowY, 0f, 0f, 384, 30, 384, 30);
        context.method_51427(icon(row.icon()), 27, rowY + 7);
        drawText(context, row.title(), 55, rowY + 5, 93, INK);
        drawText(context, row.description(), 55, rowY + 17, 93, -8890826);
        drawText(context, row.current() + "/" + row.target(), 158, rowY + 4, 48, INK);
        // Completed rows (status 2 or 3) share one fill colour; other rows use a colour that
        // depends on the weekly flag.
        bar(context, 158, rowY + 17, 49, row.current(), row.target(), row.status() >= 2 ? -9860268 : snapshot.weekly() ? -10316878 : -4092871);
        context.method_25294(338, rowY + 6, 393, rowY + 23, STATUS_COLOR[row.status()]);
        context.method_25294(339, rowY + 6, 392, rowY + 7, -2376054);
        center(context, STATUS[row.status()], 365, rowY + 11, CREAM);
        
        if (new Area(19, rowY + 2, 378, 24).contains(localX, localY)) {
            context.method_49601(19, rowY + 2, 378, 24, 0xFFFFE4A6);
            tooltips.add(class_2561.method_43470(row.title()));
            if (!row.description().isBlank()) {
                tooltips.add(class_2561.method_43470(row.description()));
            }
            tooltips.add(class_2561.method_43470("\u5de6\u64ca\u7747\u8a73\u60c5\u540c\u734e\u52f5"));
        }
        
        prizes(context, row.prizes(), 216, rowY + 4, localX, localY, tooltips);
    }
    
    /**
     * Returns the first row with a positive bonusTarget, or null; only that one bonus is shown,
     * even if later rows have bonuses too.
     */
    private HubMissionPacket.Row bonusRow() {
        return snapshot.rows().stream().filter(row -> row.bonusTarget() > 0).findFirst().orElse(null);
    }
    
    private void drawBonus(class_332 context, HubMissionPacket.Row row, double localX, double localY, List<class_2561> tooltips) {
        if (row == null) {
            drawText(context, "\u6bcf\u9031\u9032\u5ea6", 30, 183, 180, INK);
            drawText(context, "\u5df2\u5b8c\u6210 " + snapshot.completed() + " / " + snapshot.total() + " \u9805\u4efb\u52d9", 30, 197, 240, INK);
            bar(context, 31, 212, 201, snapshot.completed(), snapshot.total(), -9267030);
            return;
        }
        
        drawText(context, "\u984d\u5916\u76ee\u6a19 \u00b7 " + row.title(), 30, 183, 199, INK);
        drawText(context, row.bonus(), 30, 197, 199, INK);
        bar(context, 31, 212, 201, row.bonusCurrent(), row.bonusTarget(), -9267030);
        drawText(context, row.bonusCurrent() + "/" + row.bonusTarget(), 238, 211, 41, INK);
        drawText(context, "\u984d\u5916\u734e\u52f5", 268, 181, 98, INK);
        prizes(context, row.bonusPrizes(), 268, 194, localX, localY, tooltips);
    }
    
    /**
     * Slots sit 28 apart, 26 wide, so index 2 starts at x + 56. The 16-pixel icon scaled by 0.75
     * is 12 wide and placed 7 in, leaving 7 on each side of the slot.
     */
    private void prizes(class_332 context, List<HubMissionPacket.Prize> prizeList, int x, int y, double localX, double localY, List<class_2561> tooltips) {
        for (int index = 0; index < prizeList.size(); index++) {
            HubMissionPacket.Prize prize = prizeList.get(index);
            int slotX = x + index * 28;
            context.method_25294(slotX, y, slotX + 26, y + 21, -5339562);
            context.method_25294(slotX + 1, y + 1, slotX + 25, y + 20, -1456501);
            // A custom texture is used only when both the label and the icon id match a case; any
            // other pairing falls back to the item stack icon.
            class_2960 texture = switch (prize.label()) {
                case "寶可元" -> prize.icon().equals("minecraft:gold_nugget") ? COBBLE_DOLLAR : null;
                case "任務星星" -> prize.icon().equals("minecraft:amethyst_shard") ? MISSION_STAR : null;
                default -> null;
            };
            class_1799 stack = icon(prize.icon());
            class_4587 matrices = context.method_51448();
            matrices.method_22903();
            matrices.method_46416(slotX + 7, y + 1, 1.0F);
            matrices.method_22905(0.75F, 0.75F, 1.0F);
            if (texture != null) {
                context.method_25290(texture, 0, 0, 0f, 0f, 16, 16, 16, 16);
            } else {
                context.method_51427(stack, 0, 0);
            }
            matrices.method_22909();
            center(context, prize.amount(), slotX + 13, y + 13, INK, 0.75F);
            if (new Area(slotX, y, 26, 21).contains(localX, localY)) {
                // Clearing first lets the prize tooltip replace the row tooltip added earlier for
                // the same point; a blank label falls back to stack.method_7964().
                tooltips.clear();
                tooltips.add(prize.label().isBlank() ? stack.method_7964() : class_2561.method_43470(prize.label()));
                if (!prize.amount().isEmpty()) {
                    tooltips.add(class_2561.method_43470(prize.amount()));
                }
            }
        }
    }
    
    private static class_1799 icon(String name) {
        class_2960 id = class_2960.method_12829(name);
        // A name that method_12829 cannot parse yields null, and the id is then built from "book"
        // instead.
        if (id == null) {
            id = class_2960.method_60654("book");
        }
        return new class_1799(class_7923.field_41178.method_10223(id));
    }
    
    /**
     * The track is drawn at full width, then the fill is round(width * clamp(value / max, 0, 1)):
     * width 49 at 3/8 gives 18.375, so 18; values over max fill the whole bar, and max <= 0 leaves
     * it empty.
     */
    private static void bar(class_332 context, int x, int y, int width, int value, int max, int color) {
        context.method_25294(x, y, x + width, y + 4, -2179966);
        int filled = max > 0 ? Math.round(width * Math.max(0F, Math.min(1F, (float) value / max))) : 0;
        
        if (filled > 0) {
            context.method_25294(x, y, x + filled, y + 4, color);
        }
    }
    
    private void pageButton(class_332 context, Area area, String label, double localX, double localY) {
        context.method_25294(area.x(), area.y(), area.x() + area.width(), area.y() + area.height(), -11110038);
        center(context, label, area.x() + area.width() / 2, area.y() + 3, CREAM);
        outline(context, area, localX, localY);
    }
    
    private static void outline(class_332 context, Area area, double localX, double localY) {
        if (area.contains(localX, localY)) {
            context.method_49601(area.x(), area.y(), area.width(), area.height(), -7255);
        }
    }
    
    private void drawText(class_332 context, String text, int x, int y, int maxWidth, int color) {
        // The cut text is trimmed to maxWidth - 7 so the appended ellipsis still fits within
        // maxWidth.
        String fitted = this.field_22793.method_1727(text) <= maxWidth ? text : this.field_22793.method_27523(text, maxWidth - 7) + "\u2026";
        context.method_51433(this.field_22793, fitted, x, y, color, false);
    }
    
    private void center(class_332 context, String text, int x, int y, int color) {
        center(context, text, x, y, color, 1.0F);
    }
    
    /**
     * Text is drawn at -width / 2 after the translate, and the scale applies to that offset too,
     * so it stays centred on x at any scale.
     */
    private void center(class_332 context, String text, int x, int y, int color, float scale) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(x, y, 0.0F);
        matrices.method_22905(scale, scale, 1.0F);
        context.method_51433(this.field_22793, text, -this.field_22793.method_1727(text) / 2, 0, color, false);
        matrices.method_22909();
    }
    
    /**
     * The connection is fetched before the screen closes; when it is null no command is sent, but
     * the screen still closes if asked to.
     */
    private void send(String command, boolean closeScreen) {
        class_634 connection = this.field_22787.method_1562();
        if (closeScreen) {
            this.method_25419();
        }
        if (connection != null) {
            connection.method_45730(command);
        }
    }
    
    /**
     * Ends with a space so a page number can be appended: a weekly snapshot on page 1 gives
     * "trainerhub journal weekly 1".
     */
    private String period() {
        return "trainerhub journal " + (snapshot.weekly() ? "weekly " : "daily ");
    }
    
    /**
     * Opens QuestDetailScreen at once, using a packet built from the row plus fixed placeholder
     * values, then asks the server for the detail. The command carries the raw key string; a key
     * that is not a number only makes the local packet's key 0.
     */
    private void detail(int index) {
        HubMissionPacket.Row row = snapshot.rows().get(index);
        long key = 0L;
        try {
            key = Long.parseLong(row.key());
        } catch (NumberFormatException ignored) {}
        // bonusState is 0 when there is no bonus or no progress, 1 when progress is partial and 2
        // when complete: with target 5, current 2 gives 1 and current 5 gives 2.
        int bonusState = row.bonusTarget() > 0 ? row.bonusCurrent() >= row.bonusTarget() ? 2 : row.bonusCurrent() > 0 ? 1 : 0 : 0;
        boolean ready = row.status() == 2 || bonusState == 2;
        HubQuestDetailPacket packet = new HubQuestDetailPacket(snapshot.weekly(), snapshot.page(), index, key, snapshot.reset(), row.title(), row.description(), row.icon(), snapshot.weekly() ? "\u6bcf\u9031\u4efb\u52d9" : "\u6bcf\u65e5\u4efb\u52d9", "\u8f09\u5165\u4e2d\u2026", -2576280, row.current(), row.target(), row.status(), ready, 0, 1, false, row.prizes(), row.bonus(), row.bonusCurrent(), row.bonusTarget(), bonusState, row.bonusPrizes());
        this.field_22787.method_1507(new QuestDetailScreen(packet, snapshot));
        send(period() + snapshot.page() + " detail " + index + " " + row.key(), false);
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here; other buttons go straight to the default handling.
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }
        TrainerHubClient.Artwork artwork = artwork();
        double localX = (mouseX - artwork.x()) / artwork.scale();
        double localY = (mouseY - artwork.y()) / artwork.scale();
        
        // The checks run in order and the first match wins, so the fixed buttons take priority
        // over the bonus panel and the rows.
        if (BACK.contains(localX, localY)) {
            // With a player present the hub screen opens locally on an empty missions subpage;
            // otherwise the screen closes and the command asks the server instead.
            if (this.field_22787.field_1724 != null) {
                this.field_22787.method_1507(new TrainerHubClient.HubScreen(this.field_22787.field_1724, new HubSubpagePacket("missions", List.of())));
            } else {
                send("trainerhub missions", true);
            }
        } else if (DAILY.contains(localX, localY)) {
            // Clicking the current tab resends its current page, while switching tabs starts at
            // page 0: on the daily journal's page 2, DAILY sends "daily 2" and WEEKLY sends
            // "weekly 0".
            send("trainerhub journal daily " + (snapshot.weekly() ? 0 : snapshot.page()), false);
        } else if (WEEKLY.contains(localX, localY)) {
            send("trainerhub journal weekly " + (snapshot.weekly() ? snapshot.page() : 0), false);
        } else if (CLAIM.contains(localX, localY) && snapshot.canClaim()) {
            // The claim command carries the snapshot's reset time alongside the page.
            send(period() + snapshot.page() + " claim " + snapshot.reset(), false);
        } else if (PREVIOUS.contains(localX, localY) && snapshot.page() > 0) {
            send(period() + (snapshot.page() - 1), false);
        } else if (NEXT.contains(localX, localY) && snapshot.page() + 1 < snapshot.pages()) {
            send(period() + (snapshot.page() + 1), false);
        } else if (snapshot.weekly() && new Area(19, 176, 378, 50).contains(localX, localY) && bonusRow() != null) {
            detail(snapshot.rows().indexOf(bonusRow()));
        } else if (new Area(19, ROW_TOP, 378, snapshot.rows().size() * ROW_HEIGHT).contains(localX, localY)) {
            // The area's height is rows.size() * 30, so the index stays in range: localY 140 gives
            // (140 - 79) / 30 = 2, the third row.
            detail((int) ((localY - ROW_TOP) / ROW_HEIGHT));
        } else {
            return super.method_25402(mouseX, mouseY, button);
        }
        return true;
    }
    
    @Override
    public boolean method_25421() {
        return false;
    }
}
