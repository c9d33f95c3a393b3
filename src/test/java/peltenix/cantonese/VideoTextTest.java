/*
 * The version-gated video and addon texts, the Pokébelt capture card and the Distant Horizons
 * messages, language zh_hk; then the rules of the gate, the literal plan and the form keys.
 */
package peltenix.cantonese;

import static org.junit.jupiter.api.Assertions.*;

import com.corosus.coroutil.command.CommandCoroConfig;
import com.corosus.watut.PlayerStatusManagerServer;
import com.corosus.watut.command.CommandWatutReloadJSON;
import com.dawhat.PokebeltClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import me.flashyreese.mods.reeses_sodium_options.client.gui.SodiumVideoOptionsScreen;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.irisshaders.iris.compat.sodium.config.IrisConfig;
import net.minecraft.class_2477;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.LdcInsnNode;

import peltenix.StandinClient;
import peltenix.cantonese.patch.LiteralPatch;
import peltenix.cantonese.patch.VideoPatchPlugin;
import peltenix.cantonese.text.DistantHorizonsText;

class VideoTextTest {
    private static class_310 client;

    /**
     * Selects zh_hk and fetches the shared client. No join is needed, because these tests render
     * screens and call classes directly.
     */
    @BeforeAll
    static void cantonese() {
        class_2477.select("zh_hk");
        client = StandinClient.get();
    }

    /**
     * A null species is passed on as a null id instead of being parsed by method_60654. The HUD is
     * then drawn into a fresh frame, and that frame's text is returned.
     */
    private static String capture(String species, String name, String form) {
        PokebeltClient.onCapture(species == null ? null : class_2960.method_60654(species), name, form);
        class_332 frame = new class_332();
        PokebeltClient.renderHud(frame, null);
        return frame.text();
    }

    @Test
    void videoAndAddonTextsAreCantonese() {
        client.method_1507(new SodiumVideoOptionsScreen());
        // Each screen is set and then rendered, and its drawn labels come back joined by newlines.
        assertEquals("套用\n還原", client.render(0, 0).text());
        client.method_1507(new VideoSettingsScreen());
        assertEquals("贊助 Sodium\n完成", client.render(0, 0).text());
        assertEquals("光影包……", new IrisConfig().shaderPacksButton());
        assertEquals("搵到 3 個光影包", new IrisConfig().shaderPackCount(3));
        assertEquals("已重新載入 watut JSON 設定", new CommandWatutReloadJSON().run().getString());
        assertEquals("Ash 已經發咗 5 分鐘呆", new PlayerStatusManagerServer().idleMessage("Ash", 5).getString());
        assertEquals("已將 fog 設為 off", new CommandCoroConfig().set("fog", "off").getString());
    }

    @Test
    void captureCardShowsTranslatedSpeciesAndRegion() {
        assertEquals("六尾\n阿羅拉地區", capture("cobblemon:vulpix", "Vulpix", "Alola Region"));
    }

    @Test
    void distantHorizonsMessageKeepsItsValue() {
        // The bracketed value is carried unchanged into the Cantonese sentence, where it moves to
        // the front.
        assertEquals("[overworld] 嘅 Distant Horizons 資料遷移已完成。",
                DistantHorizonsText.translate("Distant Horizons data migration for [overworld] completed."));
    }

    @Test
    void modAtAnotherVersionIsNotPatched() {
        // onLoad receives the mixin package, and shouldApplyMixin is asked about the
        // IrisConfigText mixin on its target class.
        VideoPatchPlugin plugin = new VideoPatchPlugin();
        plugin.onLoad("peltenix.cantonese.videopatch");
        String target = "net.irisshaders.iris.compat.sodium.config.IrisConfig";
        String mixin = "peltenix.cantonese.videopatch.IrisConfigText";
        assertTrue(plugin.shouldApplyMixin(target, mixin));
        try {
            // install changes the loader state that every later test in this JVM sees. The finally
            // block therefore always puts back the 1.8.8 version that the other tests expect.
            FabricLoader.getInstance().install("iris", "1.8.9+mc1.21.1");
            assertFalse(plugin.shouldApplyMixin(target, mixin));
        } finally {
            FabricLoader.getInstance().install("iris", "1.8.8+mc1.21.1");
        }
    }

    @Test
    void missingSiteThrowsAndLeavesTheClassUnchanged() throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = ClassLoader.getSystemResourceAsStream("net/irisshaders/iris/compat/sodium/config/IrisConfig.class")) {
            new ClassReader(in.readAllBytes()).accept(node, 0);
        }
        // Reads the plan resource and takes the sites listed for IrisConfig's internal name. good
        // is the first real site, from which the two broken sites below are derived.
        List<LiteralPatch.Site> sites = LiteralPatch.loadPlan("/peltenix-cantonese-video-sites.tsv").get(node.name);
        LiteralPatch.Site good = sites.getFirst();
        // noText keeps good's method but changes its third component to 2, while noMethod names a
        // method that the class does not have.
        LiteralPatch.Site noText = new LiteralPatch.Site(good.method(), good.descriptor(), 2, good.mode(), good.source(), "k", "f");
        LiteralPatch.Site noMethod = new LiteralPatch.Site("missing", good.descriptor(), 1, good.mode(), good.source(), "k", "f");
        for (LiteralPatch.Site bad : List.of(noText, noMethod))
            assertThrows(IllegalStateException.class, () -> LiteralPatch.apply(node, List.of(good, bad)));
        // After both failed calls, the method still holds only its original "Shader Packs..."
        // literal, so apply changes nothing unless every site resolves.
        assertEquals(List.of("Shader Packs..."), node.methods.stream().filter(m -> m.name.equals(good.method()))
                .flatMap(m -> java.util.stream.StreamSupport.stream(m.instructions.spliterator(), false))
                .filter(LdcInsnNode.class::isInstance).map(insn -> ((LdcInsnNode) insn).cst).toList());
        // The full plan for this class reports 2 applied sites.
        assertEquals(2, LiteralPatch.apply(node, sites));
        // The no-argument loadPlan also yields a non-empty plan.
        assertFalse(LiteralPatch.loadPlan().isEmpty());
    }

    @Test
    void captureFormsMapToCobblemonKeysAndUnknownSpeciesKeepNames() {
        // "Alola Form" is expected to give a different text than the "Alola Region" form in the
        // earlier test. A species with no form gives a single line, and with a null species the
        // form text "Delta Form" is kept as given.
        assertEquals("六尾\n阿羅拉的樣子", capture("cobblemon:vulpix", "Vulpix", "Alola Form"));
        assertEquals("未知圖騰\nA 形態", capture("cobblemon:unown", "Unown", "Character A Form"));
        assertEquals("Mew", capture("cobblemon:mew", "Mew", null));
        assertEquals("未知\nDelta Form", capture(null, "Unknown", "Delta Form"));
    }

    @Test
    void distantHorizonsLeavesEnglishAlone() {
        String message = "Distant Horizons data migration for [overworld] completed.";
        // Switches to en_us for this one check. The finally block restores zh_hk, because the
        // language selection is shared by the remaining tests.
        try {
            class_2477.select("en_us");
            assertEquals(message, DistantHorizonsText.translate(message));
        } finally {
            class_2477.select("zh_hk");
        }
    }
}
