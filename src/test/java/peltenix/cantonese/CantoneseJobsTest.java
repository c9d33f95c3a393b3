/*
 * One test per localisation job, language zh_hk: each calls the stand-in target class as the
 * agent loaded it, with the mixins applied by Sponge Mixin. Then the rules these jobs rest on.
 */
package peltenix.cantonese;

import static org.junit.jupiter.api.Assertions.*;

import com.gitlab.srcmc.rctapi.api.battle.BattleContextValidator;
import com.gitlab.srcmc.rctapi.api.battle.BattleContextValidator.Actor;
import com.gitlab.srcmc.rctmod.client.screens.ProgressGraphScreen;
import com.mojang.authlib.GameProfile;

import fr.harmex.cobbledollars.common.client.gui.screen.ShopScreen;
import fr.harmex.cobbledollars.common.client.gui.screen.widget.BuyButton;
import fr.harmex.cobbledollars.common.client.gui.screen.widget.CategoryListWidget;
import fr.harmex.cobbledollars.common.world.entity.CobbleMerchant;
import fr.harmex.cobbledollars.common.world.item.trading.shop.Category;

import java.util.List;
import java.util.UUID;

import name.modid.client.BattleLogScreen;
import name.modid.client.battlelog.EnhancedBattleLogWidget;
import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_2477;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_640;
import net.minecraft.class_897;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import peltenix.StandinClient;

class CantoneseJobsTest {
    private static class_310 client;

    /**
     * Selects zh_hk, fetches the shared client, then joins as Ash. The returned server is not
     * kept, because these tests only inspect what is drawn or returned.
     */
    @BeforeAll
    static void cantonese() {
        class_2477.select("zh_hk");
        client = StandinClient.get();
        client.join("Ash");
    }

    /**
     * Applies the query, renders each remaining child entry into a fresh frame, and returns the
     * drawn texts in order. The result is the list of category labels that survive the filter.
     */
    private static List<String> search(CategoryListWidget list, String query) {
        list.search(query);
        class_332 frame = new class_332();
        for (CategoryListWidget.CategoryEntry entry : list.children())
            entry.method_25343(frame, 0, 0, 0, 100, 20, 0, 0, false, 0);
        return frame.ops("text").stream().map(class_332.Op::value).toList();
    }

    @Test
    void shopTextsAreCantonese() {
        // The amount is set to 9 while the frame is expected to show a stock of 5, so the
        // not-enough-stock text is among the expected strings.
        ShopScreen shop = new ShopScreen();
        client.method_1507(shop);
        shop.amount = 9;
        shop.selling = true;
        String frame = client.render(0, 0).text();
        assertTrue(frame.contains("修改分類名稱") && frame.contains("數量") && frame.contains("存貨: 5"), frame);
        assertTrue(frame.contains("存貨唔夠！") && frame.contains("會收購 Poké Ball ，價錢 200"), frame);
        // The button is rendered into its own fresh frame, so its single label is the whole of
        // that frame's text.
        class_332 button = new class_332();
        new BuyButton(0, 0).method_25394(button, 0, 0, 0);
        assertEquals("買", button.text());
        // A Cantonese query matches only the translated Balls category, and that entry's narration
        // also carries the translated name.
        CategoryListWidget list = new CategoryListWidget(List.of(new Category("Balls"), new Category("Medicine")));
        assertEquals(List.of("精靈球"), search(list, "精靈"));
        assertTrue(list.children().getFirst().getNarration().getString().contains("精靈球"));
    }

    @Test
    void merchantNameplateIsTranslatedInTheDefaultStyle() {
        // The merchant's name is a single plain literal. The nameplate text must be replaced, and
        // its style must equal the style of the entity's own name from method_5476.
        class_897<class_1297> renderer = new class_897<>();
        CobbleMerchant merchant = new CobbleMerchant(UUID.randomUUID());
        merchant.method_5665(class_2561.method_43470("Cobble Merchant"));
        renderer.method_3936(merchant, 0, 0, null, null, 0);
        assertEquals("寶可元商人", renderer.nameplates.getFirst().getString());
        assertEquals(merchant.method_5476().method_10866(), renderer.nameplates.getFirst().method_10866());
    }

    @Test
    void battleLogLabelsAndTurnColour() {
        BattleLogScreen screen = new BattleLogScreen();
        client.method_1507(screen);
        // With no lines set, the screen draws exactly these four translated labels, in this order.
        assertEquals(List.of("對戰記錄", "揀一場對戰嚟睇", "撳左邊嘅對戰", "就可以睇佢嘅記錄"),
                client.render(0, 0).ops("text").stream().map(class_332.Op::value).toList());
        // Builds a turn line through the translation key with "3" as the argument, and falls back
        // to "Turn %s" if the key has no entry.
        String turn = class_2561.method_48322("peltenix.cantonese.merchant.battle_log.turn", "Turn %s", "3").getString();
        screen.lines = List.of(turn, "Turn 4", "Pikachu used Thunderbolt!");
        // skip(1) drops the title. Both the translated turn line and the English "Turn 4" are
        // expected in TURN_COLOR, while the ordinary message line is expected in white.
        List<Integer> colours = client.render(0, 0).ops("text").stream().skip(1).map(class_332.Op::color).toList();
        assertEquals(List.of(BattleLogScreen.TURN_COLOR, BattleLogScreen.TURN_COLOR, 0xFFFFFFFF), colours);
        // The widget draws twice into the same frame, first with its default flags and then with
        // fancy and inBattle set. The expected text is therefore both outputs joined.
        EnhancedBattleLogWidget widget = new EnhancedBattleLogWidget();
        class_332 frame = new class_332();
        widget.render(frame, 0, 0);
        widget.fancy = widget.inBattle = true;
        widget.render(frame, 0, 0);
        assertEquals("對戰記錄\n等緊對戰開始……\n對戰記錄\n暫時未有對戰訊息……", frame.text());
    }

    @Test
    void rctMessagesAreCantonese() {
        // The validator is expected to return three errors in order, each rendered in Cantonese
        // with the actor names kept.
        List<class_2561> errors = new BattleContextValidator().validate(
                new Actor("Brock", false, "Brock", true, true, 3), new Actor("Misty", true, null, false, false, 3));
        assertEquals(List.of("主要參戰者「Brock」唔係玩家", "Misty 冇對應嘅實體", "Brock 已經喺對戰緊！"),
                errors.stream().map(class_2561::getString).toList());
        assertEquals("訓練家進度圖", new ProgressGraphScreen(List.of("Brock")).method_25440().getString());
        client.method_1507(new ProgressGraphScreen(List.of()));
        // The template is translated, but the text after the colon is expected to stay in English.
        assertTrue(client.render(0, 0).text().contains("畫唔到進度圖：no trainers defeated yet"));
    }

    @Test
    void syntheticTabEntriesDrawNoLatencyIcon() {
        class_332 frame = new class_332();
        // An entry with UUID(0, 80) and latency -1 draws nothing at all, while the next entry,
        // with a random UUID, draws exactly one texture.
        new class_355().method_1923(frame, 100, 0, 0, new class_640(new GameProfile(new UUID(0, 80), "Entry"), -1));
        assertTrue(frame.ops().isEmpty());
        new class_355().method_1923(frame, 100, 0, 0, new class_640(new GameProfile(UUID.randomUUID(), "Ash"), -1));
        assertEquals(1, frame.ops("texture").size());
    }

    /**
     * Only the merchant type with a single plain name is translated. A villager with the same
     * English name and a merchant whose name is split into two components keep their English text,
     * while a villager named Nurse Joy is translated.
     */
    @Test
    void nameplatesOfOtherEntitiesAndStyledNamesStay() {
        class_897<class_1297> renderer = new class_897<>();
        class_1646 villager = new class_1646(UUID.randomUUID());
        villager.method_5665(class_2561.method_43470("Cobble Merchant"));
        CobbleMerchant styled = new CobbleMerchant(UUID.randomUUID());
        styled.method_5665(class_2561.method_43470("Cobble ").method_10852(class_2561.method_43470("Merchant")));
        class_1646 joy = new class_1646(UUID.randomUUID());
        joy.method_5665(class_2561.method_43470("Nurse Joy"));
        // The nameplates are collected in render order, which is why the expected list follows the
        // villager, styled, joy order.
        for (class_1297 entity : List.of(villager, styled, joy)) renderer.method_3936(entity, 0, 0, null, null, 0);
        assertEquals(List.of("Cobble Merchant", "Cobble Merchant", "喬伊小姐"),
                renderer.nameplates.stream().map(class_2561::getString).toList());
    }

    @Test
    void unknownRctMessagesAndFarActorsKeepTheirRules() {
        // A far-away actor gets its Cantonese message, but the team-size message has no
        // translation and stays in English with its value 9.
        List<class_2561> errors = new BattleContextValidator().validate(
                new Actor("Ash", true, "Ash", false, false, 9), new Actor("Gary", true, "Gary", true, false, 2));
        assertEquals(List.of("Ash 太遠喇（未載入）", "Team size must be between 1 and 6 (was 9)"),
                errors.stream().map(class_2561::getString).toList());
    }

    @Test
    void latencyIconStaysOutsideTheSyntheticRange() {
        class_332 frame = new class_332();
        // UUID(0, 81), UUID(1, 5) and UUID(0, -1), each with latency -1, all draw the icon.
        // UUID(0, 5) with latency 40 draws it too, so four textures are expected in total.
        for (UUID uuid : List.of(new UUID(0, 81), new UUID(1, 5), new UUID(0, -1)))
            new class_355().method_1923(frame, 100, 0, 0, new class_640(new GameProfile(uuid, "Entry"), -1));
        new class_355().method_1923(frame, 100, 0, 0, new class_640(new GameProfile(new UUID(0, 5), "Entry"), 40));
        assertEquals(4, frame.ops("texture").size());
    }

    @Test
    void categorySearchStillFindsEnglishNames() {
        // The lowercase "ball" and the partial "Medi" still match the English category names,
        // while the labels drawn are Cantonese.
        CategoryListWidget list = new CategoryListWidget(List.of(new Category("Balls"), new Category("Medicine")));
        assertEquals(List.of("精靈球"), search(list, "ball"));
        assertEquals(List.of("藥物"), search(list, "Medi"));
    }
}
