/*
 * The mod guide: a few pages of text on the trainer hub and the Cantonese translations, drawn on
 * the guide art. Arrow keys or a click on either half turn the pages; closing returns to the hub's
 * guide page.
 */
package peltenix.hub;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

/**
 * Holds only static state and the open entry point; the private constructor keeps it from being
 * instantiated, and all per-screen state lives in GuideScreen.
 */
final class HubGuide {
    /**
     * Each inner list is one page: the first string is the heading, drawn at y 40, and each later
     * string at y 50 + index * 20 (70, 90, 110 here). The footer is at y 230, which is the y a
     * ninth body line would get. Every page must have at least one line, because the heading is
     * read with getFirst.
     */
    private static final List<List<String>> PAGES = List.of(
            List.of("訓練家中心", "喺伺服器打開中心，或者用方向鍵同 Enter 揀掣。",
                    "個人檔案、圖鑑、排行榜同傳送會向伺服器查詢，", "地圖、任務同指南就喺你部機度即刻打開。"),
            List.of("任務簿", "每日同每週任務會顯示進度、獎勵同重置時間。",
                    "撳一行任務睇詳情；重骰要喺 4 秒內撳兩次先確認。", "完成後可以喺任務簿或者詳情頁領取獎勵。"),
            List.of("粵語翻譯", "商店、商人名牌、對戰記錄同訓練家訊息會用粵語顯示。",
                    "影像設定同附加模組嘅文字只會喺對應版本翻譯，", "其他版本會保持原文，唔會影響遊戲。"));

    private HubGuide() {
    }

    /**
     * Each call passes a new GuideScreen to method_1507, so the guide always opens on its first
     * page.
     */
    static void open(class_310 client) {
        client.method_1507(new GuideScreen());
    }

    private static final class GuideScreen extends class_437 {
        /**
         * Zero-based index into PAGES; turn is the only code that changes it, and it keeps the
         * index between 0 and PAGES.size() - 1.
         */
        private int page;

        GuideScreen() {
            super(class_2561.method_43470("模組指南"));
        }

        /**
         * Overridden with an empty body; the backdrop is drawn by TrainerHubClient.backdrop inside
         * method_25394 instead.
         */
        @Override
        public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            TrainerHubClient.Artwork art = TrainerHubClient.Artwork.fit(field_22789, field_22790, 0);
            TrainerHubClient.backdrop(context, field_22789, field_22790, 1.0F);
            // The art.push call is matched by the method_22909 call at the end of this method. The
            // text coordinates in between (40, 40 and so on) are positions on the guide art.
            art.push(context);
            art.draw(context, TrainerHubClient.texture("guide"), 1.0F);
            List<String> lines = PAGES.get(page);
            context.method_51433(field_22793, lines.getFirst(), 40, 40, 0xFF3A3027, false);
            for (int index = 1; index < lines.size(); index++)
                context.method_51433(field_22793, lines.get(index), 40, 50 + index * 20, 0xFF563A2D, false);
            // The counter is one-based, so page index 1 of 3 shows "2/3".
            context.method_51433(field_22793, (page + 1) + "/" + PAGES.size() + "  ← → 翻頁 · Esc 返回", 40, 230, 0xFF563A2D, false);
            context.method_51448().method_22909();
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            if (button != 0) return super.method_25402(mouseX, mouseY, button);
            // A click exactly on the midline counts as the right half and turns forward. The click
            // is consumed even when clamping leaves the page unchanged.
            turn(mouseX < field_22789 / 2.0 ? -1 : 1);
            return true;
        }

        @Override
        public boolean method_25404(int key, int scan, int modifiers) {
            // Only the two arrow keys are handled here. Every other key goes to the superclass,
            // including the Esc that the footer mentions.
            if (key == GLFW.GLFW_KEY_LEFT || key == GLFW.GLFW_KEY_RIGHT) {
                turn(key == GLFW.GLFW_KEY_LEFT ? -1 : 1);
                return true;
            }
            return super.method_25404(key, scan, modifiers);
        }

        private void turn(int step) {
            // Clamping stops at either end without wrapping: from the last page, step +1 gives 3,
            // which clamps back to 2.
            page = Math.clamp(page + step, 0, PAGES.size() - 1);
        }

        @Override
        public void method_25419() {
            // With field_1724 set, the guide reopens the hub on its "guide" subpage. The entry
            // list is empty because HubPages builds the guide's card itself without reading
            // entries. Otherwise it falls back to the superclass.
            if (field_22787.field_1724 != null)
                field_22787.method_1507(new TrainerHubClient.HubScreen(field_22787.field_1724, new HubSubpagePacket("guide", List.of())));
            else super.method_25419();
        }

        @Override
        public boolean method_25421() {
            return false;
        }
    }
}
