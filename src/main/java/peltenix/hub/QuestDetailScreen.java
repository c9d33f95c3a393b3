/*
 * Renders a detail view for one daily or weekly quest from a HubQuestDetailPacket and turns clicks
 * on its three footer buttons into chat commands sent to the server. Everything is laid out in a
 * fixed 416×264 canvas that artwork() fits to the window, so rendering and clicking both convert
 * the mouse position into that space before testing the Area rectangles. method_25394 redraws the
 * whole view from the current packet on every call, gathers hover tooltips into a list and draws
 * them last. Reroll needs two clicks within a time window. Reroll and claim set pendingAction,
 * which blocks further actions until updateData installs the next packet for the same quest, as
 * checked by matches.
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

/**
 * Keeps the latest packet plus the reroll-confirmation and pending-action state between frames;
 * parentJournal is only read to reopen the journal when Back is clicked.
 */
final class QuestDetailScreen extends class_437 {
    /**
     * Logical canvas size; every coordinate in this class, buttons and hit tests included, is in
     * this unscaled space and is mapped to the window by artwork().
     */
    private static final int ART_W = 416;
    private static final int ART_H = 264;

    private static final int C_OUTLINE = -12703464;
    private static final int C_WOOD_MID = -6393542;
    private static final int C_WOOD_HI = -2578341;
    private static final int C_WOOD_LO = -9746912;
    private static final int C_BRASS = -7526;
    private static final int C_PINE_BG = -13939905;
    private static final int C_PINE_DARK = -14862803;
    private static final int C_PINE_LINE = -11699609;
    private static final int C_CREAM = -662856;
    private static final int C_CREAM_HI = -3116;
    private static final int C_CREAM_LO = -2507642;
    private static final int C_CREAM_MUTE = -1847128;
    private static final int C_INK_SOFT = -9613001;
    private static final int C_TEXT_LIGHT = -2856;
    private static final int C_GREEN = -12742818;
    private static final int C_GREEN_HI = -9649013;
    private static final int C_GREEN_LO = -14263236;
    private static final int C_BAR_FILL = -11351698;
    private static final int C_BAR_INPROG = -2581446;
    private static final int C_BAR_WEEKLY = -10706744;
    private static final int C_BAR_EMPTY = -14007750;
    private static final int C_TEAL = -13735821;
    private static final int C_TEAL_HI = -10901320;
    private static final int C_TEAL_LO = -14924982;
    private static final int C_CONFIRM = -3902430;
    private static final int C_CONFIRM_HI = -873902;
    private static final int C_CONFIRM_LO = -8238833;
    private static final int C_SLATE = -12754090;
    private static final int C_SLATE_HI = -10252416;
    private static final int C_SLATE_LO = -14270409;
    private static final int C_DISABLED = -8752285;
    private static final int C_DISABLED_HI = -6515582;
    private static final int C_DISABLED_LO = -11252158;

    private static final class_2960 COBBLE_DOLLAR = TrainerHubClient.texture("mission_coin");
    private static final class_2960 MISSION_STAR = TrainerHubClient.texture("mission_star");

    /**
     * Footer buttons sit at y 224 to 248, inside the pine panel that ends at 254 (ART_H minus 10);
     * the three widths plus gaps span x 14 to 402.
     */
    private static final Area BTN_BACK = new Area(14, 224, 74, 24);
    private static final Area BTN_REROLL = new Area(96, 224, 134, 24);
    private static final Area BTN_CLAIM = new Area(238, 224, 164, 24);

    /**
     * Indexed by the quest status clamped to 0..3, so this array and STATUS_BG must keep four
     * entries in the same order.
     */
    private static final String[] STATUS_LABEL = {"未開始", "進行中", "★ 可領取", "✓ 已領取"};
    private static final int[] STATUS_BG = {C_DISABLED, -6983619, C_GREEN, -12883105};

    private HubQuestDetailPacket data;
    private final HubMissionPacket parentJournal;
    /**
     * Set by the first reroll click and cleared when confirmUntilMs (epoch milliseconds) passes,
     * on the second click, or by updateData.
     */
    private boolean confirmReroll = false;
    private long confirmUntilMs = 0L;
    /**
     * Either "reroll", "claim" or null; while it is non-null both action buttons are disabled and
     * show an in-progress label, and only updateData resets it.
     */
    private String pendingAction = null;

    QuestDetailScreen(HubQuestDetailPacket data, HubMissionPacket parentJournal) {
        super(class_2561.method_43470("任務詳情"));
        this.data = data;
        this.parentJournal = parentJournal;
    }

    /**
     * Identifies the same quest slot by weekly flag, page and index, not by content, so a packet
     * that carries a rerolled quest in the same slot still matches.
     */
    boolean matches(HubQuestDetailPacket packet) {
        return packet != null && packet.weekly() == this.data.weekly()
                && packet.page() == this.data.page()
                && packet.index() == this.data.index();
    }

    /**
     * Replacing the packet also clears the pending action and any armed reroll, which re-enables
     * the buttons according to the new packet's canReroll and canClaim.
     */
    void updateData(HubQuestDetailPacket next) {
        this.data = next;
        this.pendingAction = null;
        this.confirmReroll = false;
    }

    private TrainerHubClient.Artwork artwork() {
        return TrainerHubClient.Artwork.fit(field_22789, field_22790, 0, ART_W, ART_H);
    }

    /**
     * Left empty so the default background is not drawn; method_25394 paints its own backdrop
     * through TrainerHubClient.backdrop instead.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // The armed reroll expires only here, on a frame drawn after the 4000 ms window set in the
        // click handler.
        if (confirmReroll && System.currentTimeMillis() > confirmUntilMs) {
            confirmReroll = false;
        }
        TrainerHubClient.Artwork art = artwork();
        // Mouse position in artwork space
        double ax = (mouseX - art.x()) / art.scale();
        double ay = (mouseY - art.y()) / art.scale();
        List<class_2561> tooltips = new ArrayList<>();

        // Draw order matters: sections are painted back to front, and each one may add hover lines
        // to tooltips.
        TrainerHubClient.backdrop(graphics, field_22789, field_22790, 1F);
        art.push(graphics);
        drawOuterFrame(graphics);
        drawHeader(graphics);
        drawOverviewCard(graphics);
        drawRewardsSection(graphics, ax, ay, tooltips);
        drawFooter(graphics, ax, ay, tooltips);

        // Pops the pose entry after the canvas drawing, so the tooltips below are drawn with the
        // unconverted screen mouse position.
        graphics.method_51448().method_22909();
        if (!tooltips.isEmpty()) {
            graphics.method_51434(this.field_22793, tooltips, mouseX, mouseY);
        }
    }

    /**
     * Builds the frame from nested fills: outline, wood body, two-pixel highlight on the top and
     * left edges, shadow on the bottom and right, 3×3 brass corners, then two pine insets that
     * leave a 10-pixel border.
     */
    private void drawOuterFrame(class_332 g) {
        g.method_25294(0, 0, ART_W, ART_H, C_OUTLINE);
        g.method_25294(2, 2, ART_W - 2, ART_H - 2, C_WOOD_MID);
        g.method_25294(2, 2, ART_W - 2, 4, C_WOOD_HI);
        g.method_25294(2, 2, 4, ART_H - 2, C_WOOD_HI);
        g.method_25294(2, ART_H - 4, ART_W - 2, ART_H - 2, C_WOOD_LO);
        g.method_25294(ART_W - 4, 2, ART_W - 2, ART_H - 2, C_WOOD_LO);
        g.method_25294(4, 4, 7, 7, C_BRASS);
        g.method_25294(ART_W - 7, 4, ART_W - 4, 7, C_BRASS);
        g.method_25294(4, ART_H - 7, 7, ART_H - 4, C_BRASS);
        g.method_25294(ART_W - 7, ART_H - 7, ART_W - 4, ART_H - 4, C_BRASS);
        g.method_25294(8, 8, ART_W - 8, ART_H - 8, C_PINE_DARK);
        g.method_25294(10, 10, ART_W - 10, ART_H - 10, C_PINE_BG);
    }

    /**
     * Draws a card with a one-pixel outline, the given fill, a two-pixel light band along the top
     * and a two-pixel dark band along the bottom.
     */
    private void drawCreamCard(class_332 g, int x, int y, int w, int h, int fill) {
        g.method_25294(x, y, x + w, y + h, C_OUTLINE);
        g.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, fill);
        g.method_25294(x + 1, y + 1, x + w - 1, y + 3, C_CREAM_HI);
        g.method_25294(x + 1, y + h - 3, x + w - 1, y + h - 1, C_CREAM_LO);
    }

    /**
     * The header icon is a small drawing made of filled rectangles anchored at (22, 21); only the
     * colours change its look.
     */
    private void drawHeader(class_332 g) {
        drawCreamCard(g, 14, 14, 388, 28, C_CREAM);
        int ix = 22;
        int iy = 21;
        g.method_25294(ix + 3, iy, ix + 11, iy + 1, C_OUTLINE);
        g.method_25294(ix + 1, iy + 1, ix + 13, iy + 13, C_OUTLINE);
        g.method_25294(ix + 3, iy + 13, ix + 11, iy + 14, C_OUTLINE);
        g.method_25294(ix + 2, iy + 2, ix + 12, iy + 7, -2737355);
        g.method_25294(ix + 3, iy + 2, ix + 6, iy + 4, -30592);
        g.method_25294(ix + 2, iy + 7, ix + 12, iy + 8, C_OUTLINE);
        g.method_25294(ix + 2, iy + 8, ix + 12, iy + 12, -132886);
        g.method_25294(ix + 5, iy + 5, ix + 9, iy + 9, C_OUTLINE);
        g.method_25294(ix + 6, iy + 6, ix + 8, iy + 8, -1);

        drawScaled(g, "任務詳情", 41, 22, 1.15F, C_OUTLINE);

        String category = data.categoryLabel() + " · " + data.rarityLabel();
        // Pills size to their text plus padding with a floor (58 here), and the category pill is
        // right-aligned so its right edge stays at x 396.
        int categoryW = Math.max(58, this.field_22793.method_1727(category) + 14);
        int categoryX = 396 - categoryW;
        drawPill(g, categoryX, 20, categoryW, 16, data.rarityColor(), C_TEXT_LIGHT, category);

        String kind = data.weekly() ? "每週任務" : "每日任務";
        int kindW = Math.max(50, this.field_22793.method_1727(kind) + 12);
        // The daily/weekly pill is placed to the left of the category pill with a 6-pixel gap, so
        // its position depends on the category text width.
        int kindX = categoryX - kindW - 6;
        drawPill(g, kindX, 20, kindW, 16,
                data.weekly() ? -10250824 : -997794,
                data.weekly() ? C_TEXT_LIGHT : C_OUTLINE, kind);
    }

    private void drawOverviewCard(class_332 g) {
        drawCreamCard(g, 14, 48, 388, 76, C_CREAM);
        int ix = 24;
        int iy = 62;
        g.method_25294(ix - 2, iy - 2, ix + 50, iy + 50, C_OUTLINE);
        g.method_25294(ix - 1, iy - 1, ix + 49, iy + 49, C_WOOD_MID);
        g.method_25294(ix + 2, iy + 2, ix + 46, iy + 46, C_PINE_DARK);
        g.method_25294(ix + 3, iy + 3, ix + 45, iy + 45, C_PINE_BG);

        class_4587 pose = g.method_51448();
        // The quest icon is drawn at twice the item size inside the 42-pixel pine box; the pose
        // push and pop keep the scale from leaking into later drawing.
        pose.method_22903();
        pose.method_46416(ix + 8, iy + 8, 1.0F);
        pose.method_22905(2F, 2F, 1.0F);
        g.method_51427(iconStack(data.icon()), 0, 0);
        pose.method_22909();

        // Clamps out-of-range statuses so the array lookups never fail: a status of 5 is shown as
        // 3 (claimed) and -1 as 0 (not started).
        int status = Math.max(0, Math.min(3, data.status()));
        String badge = STATUS_LABEL[status];
        int badgeW = Math.max(52, this.field_22793.method_1727(badge) + 12);
        int badgeX = 394 - badgeW;
        drawPill(g, badgeX, 55, badgeW, 15, STATUS_BG[status], C_TEXT_LIGHT, badge);
        // The title gets the width left between x 82 and the status badge, minus a 6-pixel gap.
        drawEllipsis(g, data.title(), 82, 57, badgeX - 88, C_OUTLINE, 1.1F);
        // A blank description falls back to a fixed sentence about claiming the reward once the
        // conditions are met.
        drawEllipsis(g, data.description().isBlank() ? "完成指定條件即可領取任務獎勵。" : data.description(),
                82, 74, 310, C_INK_SOFT, 0.95F);

        String progress = "進度 " + data.current() + " / " + data.target();
        // Statuses 2 and 3 (claimable, claimed) switch the progress and state text to a completed
        // colour.
        int progressColor = status >= 2 ? -14126009 : C_OUTLINE;
        g.method_51433(this.field_22793, progress, 82, 91, progressColor, false);
        String state = switch (status) {
            case 0 -> "尚未開始 · 快啲出發啦";
            case 1 -> "繼續努力，就快完成！";
            case 2 -> "★ 已完成 · 可以領取獎勵";
            default -> "✓ 已完成並領取獎勵";
        };
        int stateColor = status == 2 ? -14126009 : status == 3 ? -12948897 : C_INK_SOFT;
        int stateW = this.field_22793.method_1727(state);
        g.method_51433(this.field_22793, state, 394 - stateW, 91, stateColor, false);

        int barX = 82;
        int barY = 104;
        int barW = 312;
        int barH = 11;
        g.method_25294(barX, barY, barX + barW, barY + barH, C_OUTLINE);
        g.method_25294(barX + 1, barY + 1, barX + barW - 1, barY + barH - 1, C_PINE_DARK);

        // The bar is split into 12 segments, and progress is clamped to 0..1, so current above
        // target fills every segment and a target of 0 fills none.
        int slots = 12;
        float progress01 = data.target() > 0
                ? Math.max(0F, Math.min(1F, (float) data.current() / data.target())) : 0F;
        // Rounds to the nearest segment: current 1 of target 20 gives 12 × 0.05 = 0.6, which
        // rounds to 1 segment.
        int fillSlots = Math.round(slots * progress01);
        // Any progress shows at least one segment
        if (data.current() > 0 && fillSlots == 0) {
            fillSlots = 1;
        }
        int fillColor = status >= 2 ? C_BAR_FILL : data.weekly() ? C_BAR_WEEKLY : C_BAR_INPROG;
        int gap = 2;
        // (312 − 4 − 2 × 11) / 12 = 286 / 12 = 23 with integer division, so each segment is 23
        // pixels wide plus a 2-pixel gap.
        int segW = (barW - 4 - gap * (slots - 1)) / slots;
        for (int i = 0; i < slots; i++) {
            int sx0 = barX + 2 + i * (segW + gap);
            // The last segment stretches to the bar's inner right edge to absorb the remainder: it
            // starts at 82 + 2 + 11 × 25 = 359 and ends at 392, 33 pixels wide.
            int sx1 = i == slots - 1 ? barX + barW - 2 : sx0 + segW;
            boolean on = i < fillSlots;
            g.method_25294(sx0, barY + 2, sx1, barY + barH - 2, on ? fillColor : C_BAR_EMPTY);
            if (on) {
                // Filled segments get a two-pixel highlight strip whose colour also depends on
                // whether the quest is completed.
                g.method_25294(sx0, barY + 2, sx1, barY + 4, status >= 2 ? -7081816 : -8300);
            }
        }
    }

    private void drawRewardsSection(class_332 g, double ax, double ay,
                                    List<class_2561> tooltips) {
        g.method_51433(this.field_22793, "任務獎勵", 16, 130, C_CREAM, false);
        String left = "剩餘" + countdown();
        int leftW = this.field_22793.method_1727(left);
        g.method_51433(this.field_22793, left, 400 - leftW, 130, C_TEXT_LIGHT, false);
        // The divider runs from after the section title to 8 pixels before the countdown text, so
        // it shortens as the countdown text gets wider.
        g.method_25294(64, 134, 392 - leftW, 135, C_PINE_LINE);

        // Exactly three card slots are filled: regular prizes in packet order up to three, then
        // the first bonus prize if a slot is still free, then nulls as placeholders.
        List<RewardSlot> rewards = new ArrayList<>(3);
        for (HubMissionPacket.Prize prize : data.prizes()) {
            if (rewards.size() >= 3) {
                break;
            }
            // The card heading is chosen from the prize label; any label other than the two
            // currency labels is shown as an item reward.
            String category = switch (prize.label()) {
                case "寶可元" -> "主要獎勵";
                case "任務星星" -> "任務積分";
                default -> "物品獎勵";
            };
            // Regular prizes take their claim status from the quest, while the bonus prize below
            // uses the packet's separate bonusStatus.
            rewards.add(new RewardSlot(category, prize, data.status()));
        }
        if (data.bonusTarget() > 0 && !data.bonusPrizes().isEmpty() && rewards.size() < 3) {
            // The bonus prize is shown only when a bonus target exists, the bonus list is not
            // empty and fewer than three regular prizes took the slots.
            rewards.add(new RewardSlot("額外目標獎勵", data.bonusPrizes().getFirst(),
                    data.bonusStatus()));
        }
        while (rewards.size() < 3) {
            rewards.add(null);
        }

        int cardW = 124;
        int cardH = 68;
        int cardGap = 8;
        int startX = 14;
        int y = 144;
        for (int i = 0; i < 3; i++) {
            // Cards are 124 wide with 8-pixel gaps, so they start at x 14, 146 and 278, and the
            // last ends at 402 to line up with the header card.
            int cx = startX + i * (cardW + cardGap);
            RewardSlot reward = rewards.get(i);
            // A null slot draws a muted placeholder card with fixed "no extra reward" text and
            // skips the hover test, so empty slots never add tooltips.
            if (reward == null) {
                drawCreamCard(g, cx, y, cardW, cardH, C_CREAM_MUTE);
                g.method_25294(cx + 8, y + 18, cx + 40, y + 50, C_WOOD_MID);
                g.method_25294(cx + 10, y + 20, cx + 38, y + 48, -2834024);
                center(g, "—", cx + 24, y + 30, C_INK_SOFT, 1F);
                g.method_51433(this.field_22793, "額外獎勵", cx + 46, y + 14, C_INK_SOFT, false);
                g.method_51433(this.field_22793, "無額外獎勵", cx + 46, y + 28, C_INK_SOFT, false);
                drawPill(g, cx + 46, y + 44, 42, 13, -4675966, C_INK_SOFT, "無加碼");
                continue;
            }
            drawCreamCard(g, cx, y, cardW, cardH, C_CREAM);
            g.method_25294(cx + 8, y + 18, cx + 40, y + 50, C_OUTLINE);
            g.method_25294(cx + 9, y + 19, cx + 39, y + 49, C_WOOD_MID);
            g.method_25294(cx + 11, y + 21, cx + 37, y + 47, -1388134);
            HubMissionPacket.Prize prize = reward.prize();
            // The custom coin or star texture is used only when both the label and the expected
            // item icon match; any other prize is drawn as its item stack.
            class_2960 texture = switch (prize.label()) {
                case "寶可元" -> prize.icon().equals("minecraft:gold_nugget") ? COBBLE_DOLLAR : null;
                case "任務星星" -> prize.icon().equals("minecraft:amethyst_shard") ? MISSION_STAR : null;
                default -> null;
            };
            class_1799 stack = iconStack(prize.icon());
            class_4587 pose = g.method_51448();
            pose.method_22903();
            pose.method_46416(cx + 14, y + 24, 1.0F);
            pose.method_22905(1.25F, 1.25F, 1.0F);
            if (texture != null) {
                // Draws the whole 16×16 texture at origin (0, 0) inside the pushed pose, so it
                // picks up the same 1.25 scale as item icons.
                g.method_25290(texture, 0, 0, 0.0F, 0.0F, 16, 16, 16, 16);
            } else {
                g.method_51427(stack, 0, 0);
            }
            pose.method_22909();

            drawEllipsis(g, reward.category(), cx + 46, y + 12, 72, C_INK_SOFT, 0.9F);
            String amount = formatRewardValue(prize, stack);
            drawEllipsis(g, amount, cx + 46, y + 26, 72, C_OUTLINE, 0.95F);
            // Statuses 2 and 3 read as claimable and claimed; every other status shows the locked
            // label.
            String label = reward.status() == 2 ? "可領取"
                    : reward.status() == 3 ? "已領取" : "達成解鎖";
            int labelColor = reward.status() == 2 ? C_GREEN
                    : reward.status() == 3 ? -12883105 : C_DISABLED;
            drawPill(g, cx + 46, y + 44, Math.max(44, this.field_22793.method_1727(label) + 10), 13,
                    labelColor, C_TEXT_LIGHT, label);

            // The hover test uses the canvas-space mouse position; a hovered card gets an outline
            // and a tooltip line with its heading and formatted amount.
            Area area = new Area(cx, y, cardW, cardH);
            if (area.contains(ax, ay)) {
                g.method_49601(cx, y, cardW, cardH, -7002);
                tooltips.add(class_2561.method_43470(reward.category() + "：" + amount));
                // The second tooltip line shows the raw label and amount, and it is skipped when
                // the prize label is blank.
                if (!prize.label().isBlank()) {
                    tooltips.add(class_2561.method_43470(prize.label() + " " + prize.amount())
                            .method_54663(16767114));
                }
            }
        }
    }

    /**
     * Currency labels get fixed unit text, e.g. label "寶可元" with amount "500" gives "500 寶可元". For
     * other prizes a blank label falls back to the item's display name, and a blank amount is left
     * off instead of leaving a trailing space.
     */
    private static String formatRewardValue(HubMissionPacket.Prize prize, class_1799 stack) {
        if ("寶可元".equals(prize.label())) {
            return prize.amount() + " 寶可元";
        }
        if ("任務星星".equals(prize.label())) {
            return prize.amount() + " ★ 星星";
        }
        String label = prize.label().isBlank() ? stack.method_7964().getString() : prize.label();
        return prize.amount().isBlank() ? label : label + " " + prize.amount();
    }

    private void drawFooter(class_332 g, double ax, double ay,
                            List<class_2561> tooltips) {
        drawButton(g, BTN_BACK, "← 返回", C_SLATE, C_SLATE_HI, C_SLATE_LO, C_TEXT_LIGHT,
                true, ax, ay);
        if (BTN_BACK.contains(ax, ay)) {
            tooltips.add(class_2561.method_43470("返回訓練家任務簿"));
        }

        String rerollLabel;
        int rerollFill;
        int rerollHi;
        int rerollLo;
        int rerollText;
        // A pending action disables reroll even when the packet allows it; the branches below
        // pick, in priority order, the in-progress, armed, ready and disabled looks.
        boolean rerollEnabled = data.canReroll() && pendingAction == null;
        if ("reroll".equals(pendingAction)) {
            rerollLabel = "重骰中…";
            rerollFill = C_CONFIRM;
            rerollHi = C_CONFIRM_HI;
            rerollLo = C_CONFIRM_LO;
            rerollText = C_TEXT_LIGHT;
        } else if (rerollEnabled && confirmReroll) {
            rerollLabel = "再按確認重骰 (" + data.rerollsLeft() + "/" + data.rerollsMax() + ")";
            rerollFill = C_CONFIRM;
            rerollHi = C_CONFIRM_HI;
            rerollLo = C_CONFIRM_LO;
            rerollText = C_TEXT_LIGHT;
        } else if (rerollEnabled) {
            rerollLabel = "↻ 重骰任務 (" + data.rerollsLeft() + "/" + data.rerollsMax() + ")";
            rerollFill = C_TEAL;
            rerollHi = C_TEAL_HI;
            rerollLo = C_TEAL_LO;
            rerollText = C_TEXT_LIGHT;
        } else {
            // A reroll maximum of 0 or less is shown as disabled outright rather than as a used-up
            // counter.
            rerollLabel = data.rerollsMax() <= 0 ? "重骰已停用"
                    : "重骰 (" + data.rerollsLeft() + "/" + data.rerollsMax() + ")";
            rerollFill = C_DISABLED;
            rerollHi = C_DISABLED_HI;
            rerollLo = C_DISABLED_LO;
            rerollText = -2501952;
        }
        drawButton(g, BTN_REROLL, rerollLabel, rerollFill, rerollHi, rerollLo, rerollText,
                rerollEnabled, ax, ay);
        if (BTN_REROLL.contains(ax, ay)) {
            tooltips.add(class_2561.method_43470("重骰呢項任務").method_54663(9169141));
            if (rerollEnabled) {
                tooltips.add(class_2561.method_43470("隨機換另一個同類型任務。"));
                tooltips.add(class_2561.method_43470((data.weekly() ? "本週剩餘 " : "今日剩餘 ")
                        + data.rerollsLeft() + "/" + data.rerollsMax() + " 次重骰")
                        .method_54663(16769146));
                tooltips.add(class_2561.method_43470(confirmReroll
                        ? "再次左擊即刻確認重骰！" : "左擊一次準備重骰")
                        .method_54663(10941880));
            } else if (data.status() == 3) {
                tooltips.add(class_2561.method_43470("已領取嘅任務唔可以再重骰。")
                        .method_54663(16752286));
            } else if (data.rerollsMax() <= 0) {
                tooltips.add(class_2561.method_43470("伺服器目前未開啟任務重骰功能。")
                        .method_54663(16752286));
            } else {
                tooltips.add(class_2561.method_43470((data.weekly() ? "本週" : "今日")
                        + "重骰次數已用完，下次重置會恢復。")
                        .method_54663(16752286));
            }
        }

        String claimLabel;
        int claimFill;
        int claimHi;
        int claimLo;
        int claimText;
        // As with reroll, a pending action disables claim; the in-progress look reuses the green
        // colours but stays disabled, so it gets no hover outline.
        boolean claimEnabled = data.canClaim() && pendingAction == null;
        if ("claim".equals(pendingAction)) {
            claimLabel = "領取中…";
            claimFill = C_GREEN;
            claimHi = C_GREEN_HI;
            claimLo = C_GREEN_LO;
            claimText = C_TEXT_LIGHT;
        } else if (claimEnabled) {
            claimLabel = "★ 領取全部獎勵";
            claimFill = C_GREEN;
            claimHi = C_GREEN_HI;
            claimLo = C_GREEN_LO;
            claimText = C_TEXT_LIGHT;
        } else if (data.status() == 3) {
            claimLabel = "✓ 已領取獎勵";
            claimFill = -12687268;
            claimHi = -10842754;
            claimLo = -14138052;
            claimText = -2494492;
        } else {
            claimLabel = "尚未達成目標";
            claimFill = C_DISABLED;
            claimHi = C_DISABLED_HI;
            claimLo = C_DISABLED_LO;
            claimText = -2501952;
        }
        drawButton(g, BTN_CLAIM, claimLabel, claimFill, claimHi, claimLo, claimText,
                claimEnabled, ax, ay);
        if (BTN_CLAIM.contains(ax, ay)) {
            if (claimEnabled) {
                tooltips.add(class_2561.method_43470("★ 領取主要與額外獎勵").method_54663(16769146));
                tooltips.add(class_2561.method_43470("點擊即刻發放到背包同帳戶。"));
            } else if (data.status() == 3) {
                tooltips.add(class_2561.method_43470("你已經領取咗呢項任務嘅獎勵。"));
            } else {
                tooltips.add(class_2561.method_43470("完成進度 " + data.current() + "/" + data.target()
                        + " 後即可領取獎勵。"));
            }
        }
    }

    /**
     * Same bevel layout as the cream cards; the label is centred horizontally with a fixed 8-pixel
     * top offset, and the hover outline is drawn only when the button is enabled.
     */
    private void drawButton(class_332 g, Area area, String label, int fill, int hi,
                            int lo, int text, boolean enabled, double mx, double my) {
        g.method_25294(area.x(), area.y(), area.x() + area.w(), area.y() + area.h(), C_OUTLINE);
        g.method_25294(area.x() + 1, area.y() + 1, area.x() + area.w() - 1,
                area.y() + area.h() - 1, fill);
        g.method_25294(area.x() + 1, area.y() + 1, area.x() + area.w() - 1, area.y() + 3, hi);
        g.method_25294(area.x() + 1, area.y() + area.h() - 3, area.x() + area.w() - 1,
                area.y() + area.h() - 1, lo);
        center(g, label, area.x() + area.w() / 2, area.y() + 8, text, 1F);
        if (enabled && area.contains(mx, my)) {
            g.method_49601(area.x(), area.y(), area.w(), area.h(), -7002);
        }
    }

    private void drawPill(class_332 g, int x, int y, int w, int h, int fill, int textColor,
                          String label) {
        g.method_25294(x, y, x + w, y + h, C_OUTLINE);
        g.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, fill);
        // Centres text vertically by assuming a 7-pixel glyph height: a 16-pixel pill puts the
        // text at y + 4 and a 13-pixel pill at y + 3.
        center(g, label, x + w / 2, y + (h - 7) / 2, textColor, 0.9F);
    }

    /**
     * Time left until reset, clamped at 0 once the reset time has passed. Under a day it shows
     * hours:minutes:seconds, e.g. 3725 s gives "01:02:05". Otherwise it shows days plus hours and
     * minutes, e.g. 90061 s gives 1 day and 90061 / 3600 % 24 = 1, 90061 / 60 % 60 = 1, so "1日
     * 01:01".
     */
    private String countdown() {
        long seconds = Math.max(0L, data.reset() - Instant.now().getEpochSecond());
        long days = seconds / 86400L;
        if (days == 0L) {
            return String.format(Locale.ROOT, "重置 %02d:%02d:%02d", seconds / 3600L,
                    seconds / 60L % 60L, seconds % 60L);
        }
        return String.format(Locale.ROOT, "重置 %d日 %02d:%02d", days, seconds / 3600L % 24L,
                seconds / 60L % 60L);
    }

    /**
     * Parses the icon id and falls back to the "book" id when parsing returns null, then builds a
     * stack from the item registry entry for that id.
     */
    private static class_1799 iconStack(String raw) {
        class_2960 id = class_2960.method_12829(raw);
        if (id == null) {
            id = class_2960.method_60654("book");
        }
        return new class_1799(class_7923.field_41178.method_10223(id));
    }

    /**
     * Translates before scaling so the text origin stays at (x, y) while the glyphs grow or shrink
     * around it.
     */
    private void drawScaled(class_332 g, String text, int x, int y, float scale, int color) {
        class_4587 pose = g.method_51448();
        pose.method_22903();
        pose.method_46416(x, y, 0.0F);
        pose.method_22905(scale, scale, 1.0F);
        g.method_51433(this.field_22793, text, 0, 0, color, false);
        pose.method_22909();
    }

    private void drawEllipsis(class_332 g, String text, int x, int y, int maxWidth,
                              int color, float scale) {
        // The width check is done in unscaled font pixels: maxWidth 72 at scale 0.9 gives
        // round(80) = 80, with a floor of 16.
        int effectiveWidth = Math.max(16, Math.round(maxWidth / scale));
        String rendered = this.field_22793.method_1727(text) <= effectiveWidth
                ? text
                : this.field_22793.method_27523(text, Math.max(8, effectiveWidth - 7)) + "…";
        drawScaled(g, rendered, x, y, scale, color);
    }

    private void center(class_332 g, String text, int x, int y, int color, float scale) {
        class_4587 pose = g.method_51448();
        pose.method_22903();
        pose.method_46416(x, y, 0.0F);
        pose.method_22905(scale, scale, 1.0F);
        // Shifts left by half the unscaled text width after scaling, so the text stays centred on
        // x at any scale.
        g.method_51433(this.field_22793, text, -this.field_22793.method_1727(text) / 2, 0, color, false);
        pose.method_22909();
    }

    /**
     * The network handler is fetched before the screen is optionally closed; if there is no
     * handler, nothing is sent but the screen still closes when asked.
     */
    private void send(String command, boolean closeScreen) {
        class_634 network = this.field_22787.method_1562();
        if (closeScreen) {
            method_25419();
        }
        if (network != null) {
            network.method_45730(command);
        }
    }

    /**
     * Builds the journal command prefix from the packet, e.g. a weekly quest on page 2 gives
     * "trainerhub journal weekly 2"; the action commands append to it.
     */
    private String baseCmd() {
        return "trainerhub journal " + (data.weekly() ? "weekly " : "daily ") + data.page();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the primary button is handled here; every other button goes straight to the default
        // handling.
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }
        TrainerHubClient.Artwork art = artwork();
        double ax = (mouseX - art.x()) / art.scale();
        double ay = (mouseY - art.y()) / art.scale();
        // Back always sends the journal command; it switches to a MissionJournalScreen only when a
        // parent journal packet is available.
        if (BTN_BACK.contains(ax, ay)) {
            if (parentJournal != null) {
                this.field_22787.method_1507(new MissionJournalScreen(parentJournal));
            }
            send(baseCmd(), false);
            return true;
        }
        // Button areas do not overlap, and a click on a disabled reroll or claim button falls
        // through to the default handling instead of being consumed.
        if (BTN_REROLL.contains(ax, ay) && data.canReroll() && pendingAction == null) {
            // First click arms the reroll, a second click within the window confirms it
            if (!confirmReroll) {
                confirmReroll = true;
                confirmUntilMs = System.currentTimeMillis() + 4000L;
            } else {
                confirmReroll = false;
                pendingAction = "reroll";
                // The command carries the quest index and the packet's assigned value after
                // "reroll", and the screen stays open to wait for the next packet.
                send(baseCmd() + " reroll " + data.index() + " " + data.assigned(), false);
            }
            return true;
        }
        if (BTN_CLAIM.contains(ax, ay) && data.canClaim() && pendingAction == null) {
            // Claim needs no confirmation; setting pendingAction first disables both buttons until
            // updateData clears it.
            pendingAction = "claim";
            send(baseCmd() + " claimone " + data.index() + " " + data.assigned(), false);
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private record Area(int x, int y, int w, int h) {
        /**
         * Half-open bounds: the left and top edges count as inside, the right and bottom edges do
         * not, so a point at x + w misses.
         */
        boolean contains(double px, double py) {
            return px >= x && px < x + w && py >= y && py < y + h;
        }
    }

    /**
     * Pairs one prize with its card heading and with the status that decides its claim pill, which
     * is the quest status for regular prizes and bonusStatus for the bonus.
     */
    private record RewardSlot(String category, HubMissionPacket.Prize prize, int status) {
    }
}
