/* One test per trainer hub job, each started from a packet of the stand-in server. */
package peltenix.hub;

import static org.junit.jupiter.api.Assertions.*;
import static peltenix.StandinClient.clickItem;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.gui.interact.battleRequest.BattleConfigureGUI;
import com.cobblemon.mod.common.net.messages.client.PlayerInteractOptionsPacket;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_640;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9334;
import org.lwjgl.glfw.GLFW;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import peltenix.StandinClient;
import standin.HubServer;

/**
 * Each test works on the HubServer returned by a fresh join, and checks what the client draws,
 * which screen is in client.field_1755, and which commands reached server.commands().
 */
class HubJobsTest {
    /**
     * The client object is shared, so join() has to reset its connection before every test rather
     * than build a new client.
     */
    private final class_310 client = StandinClient.get();
    private HubServer server;

    @BeforeEach
    void join() {
        // Disconnecting first drops any connection an earlier test left open, so the join below
        // always starts from no connection.
        client.disconnect();
        server = client.join("Ash");
    }

    /** Clicks the screen point that shows artwork pixel (px, py) of the given art size. */
    private void clickArt(int artWidth, int artHeight, double px, double py) {
        // The art is fitted into a 480 by 270 area, and an art pixel maps to x() + px * scale();
        // if fit gave x 32 and scale 0.5, pixel 200 would land at 32 + 100 = 132.
        TrainerHubClient.Artwork art = TrainerHubClient.Artwork.fit(480, 270, 0, artWidth, artHeight);
        client.click(art.x() + px * art.scale(), art.y() + py * art.scale());
    }

    /** The profile book's bitmap digits, read back from the glyph cells drawn, rows split by '|'. */
    private static String digits(class_332 frame) {
        StringBuilder out = new StringBuilder();
        // MIN_VALUE marks that no glyph has been read yet, so no '|' is written before the first
        // row.
        int row = Integer.MIN_VALUE;
        for (class_332.Op op : frame.ops("texture")) {
            if (!op.value().contains("book_values")) continue;
            // The text after "uv " holds the glyph cell's u and v, separated by a comma.
            String[] uv = op.value().substring(op.value().indexOf("uv ") + 3).split(",");
            // A change of y between two glyphs starts a new row, so the rows come back split by
            // '|'.
            if (op.y() != row && row != Integer.MIN_VALUE) out.append('|');
            row = op.y();
            // Cells are 8 wide and 10 tall, 16 to a sheet row, starting at code 32; u 8 and v 10
            // give 1 + 16 + 32 = 49, which is '1'.
            out.append((char) (Integer.parseInt(uv[0]) / 8 + Integer.parseInt(uv[1]) / 10 * 16 + 32));
        }
        return out.toString();
    }

    /**
     * Every field except key, title and status is fixed, so tests only vary what they assert on.
     */
    private static HubMissionPacket.Row row(String key, String title, int status) {
        return new HubMissionPacket.Row(key, "minecraft:paper", title, "捉三隻寶可夢", 1, 3, status,
                List.of(new HubMissionPacket.Prize("minecraft:gold_nugget", "寶可元", "500")), "", 0, 0, List.of());
    }

    /**
     * The 77L passed here comes back as the last word of the reroll and claimone commands below.
     */
    private static HubQuestDetailPacket detail(String title, boolean canClaim) {
        return new HubQuestDetailPacket(false, 0, 1, 77L, 0L, title, "", "minecraft:paper", "每日任務", "普通",
                -2576280, 3, 3, 2, canClaim, 2, 3, true, List.of(), "", 0, 0, 0, List.of());
    }

    @Test
    void hubMainMenuRunsButtons() {
        // A false flag opens the hub at once, unlike the true flag, which waits for ticks.
        server.send(new HubScreenPacket(false));
        assertInstanceOf(TrainerHubClient.HubScreen.class, client.field_1755);
        class_332 frame = client.render(0, 0);
        // The eight item icons must be drawn in exactly this order, because the list is compared
        // as a whole.
        assertEquals(List.of("minecraft:player_head", "cobblemon:pokedex_red", "minecraft:golden_helmet", "minecraft:filled_map",
                "minecraft:oak_door", "minecraft:name_tag", "minecraft:writable_book", "minecraft:book"),
                frame.ops("item").stream().map(class_332.Op::value).toList());
        assertTrue(frame.text().contains("物品欄"));
        // The pokedex button sends its command and keeps the hub open, while the door button below
        // closes it and sends "home".
        clickItem(frame, "cobblemon:pokedex_red");
        assertEquals(List.of("trainerhub pokedex"), server.commands());
        assertInstanceOf(TrainerHubClient.HubScreen.class, client.field_1755);
        clickItem(frame, "minecraft:oak_door");
        assertNull(client.field_1755);
        assertEquals("home", server.commands().getLast());
    }

    @Test
    void welcomeOpensOnTheTenthReadyTick() {
        // The welcome packet opens nothing at once; nine ticks still leave no screen, and the
        // tenth opens it.
        server.send(new HubScreenPacket(true));
        assertNull(client.field_1755);
        for (int tick = 0; tick < 9; tick++) client.tick();
        assertNull(client.field_1755);
        client.tick();
        assertEquals("歡迎返嚟，訓練家！", client.field_1755.method_25440().getString());
        // Any click on the welcome screen closes it.
        client.click(10, 10);
        assertNull(client.field_1755);
        // Here a welcome is sent and ticked only once before disconnecting, so it is still
        // pending.
        server.send(new HubScreenPacket(true));
        client.tick();
        client.disconnect();
        client.join("Ash");
        // Even after twenty ticks following the rejoin, the earlier pending welcome does not open.
        for (int tick = 0; tick < 20; tick++) client.tick();
        assertNull(client.field_1755);
    }

    @Test
    void serverSubpageShowsCardsAndRunsThem() {
        // A subpage of an unknown kind opens no screen.
        server.send(new HubSubpagePacket("nowhere", List.of()));
        assertNull(client.field_1755);
        List<HubSubpagePacket.Entry> entries = List.of(new HubSubpagePacket.Entry("Ash", "第 1 名\n捕獲 120"),
                new HubSubpagePacket.Entry("Misty", "第 2 名"), new HubSubpagePacket.Entry("Brock", "第 3 名"),
                new HubSubpagePacket.Entry("Gary", "第 4 名"), new HubSubpagePacket.Entry("May", "第 5 名"));
        server.send(new HubSubpagePacket("leaderboard", entries));
        class_332 frame = client.render(0, 0);
        List<class_332.Op> heads = frame.ops("item");
        assertEquals(5, heads.size());
        // The first head carries the first entry's name, so entries keep their packet order.
        assertEquals("Ash", heads.getFirst().stack().method_57824(class_9334.field_49617).profile().getName());
        class_332.Op caption = frame.ops("text").stream().filter(op -> op.value().equals("第 1 名")).findFirst().orElseThrow();
        // Hovering the centre of the first caption shows a tooltip made of the name, then the
        // caption split at its newline.
        frame = client.render(caption.x() + caption.width() / 2, caption.y() + caption.height() / 2);
        assertEquals(List.of("Ash", "第 1 名", "捕獲 120"), frame.ops("tooltip").stream().map(class_332.Op::value).toList());
        client.key(GLFW.GLFW_KEY_RIGHT, 0);
        client.key(GLFW.GLFW_KEY_DOWN, 0);
        client.key(GLFW.GLFW_KEY_ENTER, 0);
        // After the arrow keys and Enter, the frame draws eight items, the same count the main
        // menu drew above.
        assertEquals(8, client.render(0, 0).ops("item").size());
        server.send(new HubSubpagePacket("travel", List.of(new HubSubpagePacket.Entry("Pallet Town", "真新鎮"))));
        // A travel entry is drawn as a compass, and clicking it appends the entry name to the
        // command.
        clickItem(client.render(0, 0), "minecraft:compass");
        assertEquals(List.of("trainerhub travel Pallet Town"), server.commands());
    }

    @Test
    void localSubpagesAreBuiltOnTheClient() {
        // The map shows 10, 64, -4 for -3.2, so coordinates are rounded down rather than toward
        // zero.
        client.field_1724.method_5814(10.5, 64, -3.2);
        server.send(new HubScreenPacket(false));
        clickItem(client.render(0, 0), "minecraft:filled_map");
        class_332 map = client.render(0, 0);
        assertTrue(map.text().contains("10, 64, -4"), map.text());
        StandinClient.clickText(map, "返回");
        // Only the second writable_book click sends a command; the first stays on the client.
        clickItem(client.render(0, 0), "minecraft:writable_book");
        clickItem(client.render(0, 0), "minecraft:writable_book");
        assertEquals(List.of("trainerhub journal daily 0"), server.commands());
    }

    @Test
    void guideCardOpensTheModGuide() {
        server.send(new HubScreenPacket(false));
        clickItem(client.render(0, 0), "minecraft:book");
        // The guide takes two clicks and sends nothing to the server, and Escape returns to the
        // hub instead of closing.
        clickItem(client.render(0, 0), "minecraft:book");
        assertEquals("模組指南", client.field_1755.method_25440().getString());
        assertTrue(client.render(0, 0).text().contains("訓練家中心"));
        client.key(GLFW.GLFW_KEY_ESCAPE, 0);
        assertInstanceOf(TrainerHubClient.HubScreen.class, client.field_1755);
        assertTrue(server.commands().isEmpty());
    }

    @Test
    void profileBookShowsChaptersAndClosesToTheHub() {
        server.send(new HubProfilePacket("Ash", "冠軍", Map.of(HubProfilePacket.Metric.DEX_SEEN, 120,
                HubProfilePacket.Metric.DEX_OWNED, 80, HubProfilePacket.Metric.DEX_TOTAL, 1025)));
        // The first row of book digits is the player name.
        assertTrue(digits(client.render(0, 0)).startsWith("Ash|"));
        // Key 2 switches to chapter two, which draws book_2.png and shows seen and owned, each
        // over the total.
        client.key(GLFW.GLFW_KEY_2, 0);
        class_332 frame = client.render(0, 0);
        assertTrue(frame.ops("texture").stream().anyMatch(op -> op.value().contains("book_2.png")));
        assertTrue(digits(frame).contains("|120 / 1025|80 / 1025"), digits(frame));
        // Escape closes the book completely and sends "trainerhub", rather than returning to a
        // local hub screen.
        client.key(GLFW.GLFW_KEY_ESCAPE, 0);
        assertNull(client.field_1755);
        assertEquals(List.of("trainerhub"), server.commands());
    }

    @Test
    void socialCardActionsAndOwnCard() {
        UUID misty = UUID.randomUUID();
        // The remote player is placed at x 20, added to the world and given a tab-list entry, so
        // the card can find it.
        class_1657 remote = new class_1657(new GameProfile(misty, "Misty"));
        remote.method_5814(20, 0, 0);
        client.field_1687.add(remote);
        client.method_1562().addListEntry(new class_640(remote.method_7334(), 30));
        // Slot 0 of the party gets a Pokemon that has not fainted before the card is opened.
        CobblemonClient.INSTANCE.getStorage().getParty().set(0, new Pokemon(PokemonSpecies.getByIdentifier(class_2960.method_60654("cobblemon:pikachu")), false));
        HubSocialCardPacket card = new HubSocialCardPacket(misty, "Misty",
                List.of(new HubSocialCardPacket.Partner(0, "cobblemon:eevee", List.of("shiny")),
                        new HubSocialCardPacket.Partner(1, "Cobblemon:Vulpix", List.of())), 0b101, 2);
        server.send(card);
        // Only one Pokémon model is drawn, named after the first partner's species.
        assertEquals(List.of("伊貝"), client.render(0, 0).ops("item").stream()
                .filter(op -> op.value().equals("cobblemon:pokemon_model"))
                .map(op -> op.stack().method_57824(class_9334.field_49631).getString()).toList());
        // With the remote player at its current distance, the trade button shows the twelve-block
        // distance message instead of trading.
        clickArt(416, 364, 200, 340);
        assertTrue(client.render(0, 0).text().contains("行近對方先可以交換（12 格）。"));
        clickArt(416, 364, 70, 340);
        // The battle button opens BattleConfigureGUI, which offers single battle as its only
        // option.
        BattleConfigureGUI battle = assertInstanceOf(BattleConfigureGUI.class, client.field_1755);
        assertEquals(Map.of(PlayerInteractOptionsPacket.Options.SINGLE_BATTLE, PlayerInteractOptionsPacket.OptionStatus.AVAILABLE),
                battle.packet().options());
        // The card is sent again because the battle screen replaced it.
        server.send(card);
        clickArt(416, 364, 70, 310);
        // The teleport button sends the target's UUID as the last word.
        assertEquals(List.of("trainerhub social_tpa " + misty), server.commands());
        // On the player's own card the same button sends nothing, while the button at 330, 340
        // sends "trainerhub social".
        server.send(new HubSocialCardPacket(client.field_1724.method_5667(), "Ash", List.of(), 0, 0));
        clickArt(416, 364, 70, 310);
        assertEquals(1, server.commands().size());
        clickArt(416, 364, 330, 340);
        assertEquals("trainerhub social", server.commands().getLast());
    }

    @Test
    void missionJournalPagesAndOpensDetail() {
        server.send(new HubMissionPacket(false, 0, 3, 0L, List.of(row("41", "捉蟲", 1), row("42", "釣魚", 2)), true, 1, 5));
        // Clicking the page arrow asks for page 1 of the daily journal.
        clickArt(416, 264, 387, 50);
        assertEquals(List.of("trainerhub journal daily 1"), server.commands());
        clickArt(416, 264, 200, 124);
        assertInstanceOf(QuestDetailScreen.class, client.field_1755);
        assertTrue(client.render(0, 0).text().contains("釣魚"));
        // The detail command carries the row index 1 and then the row key 42.
        assertEquals("trainerhub journal daily 0 detail 1 42", server.commands().getLast());
    }

    @Test
    void questDetailRefreshesInPlaceAndConfirmsReroll() {
        server.send(detail("釣魚", true));
        QuestDetailScreen screen = assertInstanceOf(QuestDetailScreen.class, client.field_1755);
        server.send(detail("捉蟲", true));
        // A second detail packet refreshes the open screen in place instead of opening a new one.
        assertSame(screen, client.field_1755);
        assertTrue(client.render(0, 0).text().contains("捉蟲"));
        // The first reroll click only asks for confirmation, and the second one sends the command.
        clickArt(416, 264, 150, 230);
        assertTrue(server.commands().isEmpty());
        clickArt(416, 264, 150, 230);
        assertEquals(List.of("trainerhub journal daily 0 reroll 1 77"), server.commands());
        clickArt(416, 264, 300, 230);
        // After a reroll, the claim button sends nothing until a fresh detail packet arrives.
        assertEquals(1, server.commands().size());
        server.send(detail("捉蟲", true));
        clickArt(416, 264, 300, 230);
        assertEquals("trainerhub journal daily 0 claimone 1 77", server.commands().getLast());
    }

    private static <T> T roundTrip(class_9139<class_9129, T> codec, T packet) {
        // Encoding and decoding use the same buffer, so decode reads back exactly what encode
        // wrote.
        class_9129 buf = new class_9129();
        codec.encode(buf, packet);
        return codec.decode(buf);
    }

    @Test
    void codecsRoundTripAndRefuseOutOfRangeFields() {
        HubMissionPacket journal = new HubMissionPacket(true, 1, 2, 1_700_000_000L, List.of(row("7", "捉蟲", 3)), false, 2, 4);
        assertEquals(journal, roundTrip(HubMissionPacket.CODEC, journal));
        assertEquals(detail("釣魚", false), roundTrip(HubQuestDetailPacket.CODEC, detail("釣魚", false)));
        HubProfilePacket profile = new HubProfilePacket("Ash", "冠軍", Map.of(HubProfilePacket.Metric.PLAY_TIME, -5));
        // A negative metric value survives the codec.
        assertEquals(-5, roundTrip(HubProfilePacket.CODEC, profile).get(HubProfilePacket.Metric.PLAY_TIME));
        assertTrue(roundTrip(HubScreenPacket.CODEC, new HubScreenPacket(true)).welcome());
        List<HubMissionPacket.Row> six = java.util.Collections.nCopies(6, row("1", "a", 0));
        // Six rows are refused, while the single row above is accepted.
        assertThrows(IllegalArgumentException.class, () -> roundTrip(HubMissionPacket.CODEC, new HubMissionPacket(false, 0, 1, 0L, six, false, 0, 0)));
        // Status values 0 and 3 pass elsewhere in this class, but 4 is refused.
        assertThrows(IllegalArgumentException.class, () -> roundTrip(HubMissionPacket.CODEC,
                new HubMissionPacket(false, 0, 1, 0L, List.of(row("1", "a", 4)), false, 0, 0)));
    }
}
