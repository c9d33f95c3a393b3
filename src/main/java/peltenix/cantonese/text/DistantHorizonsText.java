/*
 * Rewrites known English status and warning messages into Cantonese, and leaves any other text as
 * it is. translate returns the input unchanged when it is null or empty, or when the switch read
 * through LocalText.label is not "1". Otherwise it hands the text to translateUnconditional. That
 * method first runs seven regex rewrites, each of which carries one bracketed value into the
 * translated text. It then runs literal substring replacements from a map that the static block
 * fills once, in insertion order.
 */
package peltenix.cantonese.text;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * All members are static and the constructor is private, so the class is only used through its two
 * static methods.
 */
public final class DistantHorizonsText {
    /**
     * This key is passed to LocalText.label together with the fallback argument "0"; only a
     * returned "1" turns translation on.
     */
    private static final String ENABLED_KEY = "peltenix.cantonese.dh.enabled";
    /**
     * A LinkedHashMap is used so that iteration follows insertion order. Order matters because
     * some keys are substrings of earlier, longer keys.
     */
    private static final Map<String, String> REPLACEMENTS = new LinkedHashMap<>();
    /**
     * Each pattern captures the text between the first '[' and the next ']' with [^\]]+. The
     * closing ']' outside a character class is a literal in Java regex. A message therefore
     * matches only when its whole English text, including the newlines and trailing spaces, is
     * present verbatim.
     */
    private static final Pattern NIGHTLY_PATTERN = Pattern.compile("§2Distant Horizons: nightly/unstable build, version: \\[([^\\]]+)]\\.§r\\nIssues may occur with this version\\.\\nHere be dragons!\\n");
    /**
     * The trailing " ?" accepts the message with or without a space before the final newline. For
     * example, "\nUnable to load level [overworld], LODs may not appear. See log for more
     * information.\n" becomes a Chinese line that keeps "[overworld]".
     */
    private static final Pattern LEVEL_LOAD_PATTERN = Pattern.compile("\\nUnable to load level \\[([^\\]]+)], LODs may not appear\\. See log for more information\\. ?\\n");
    private static final Pattern MIGRATING_PATTERN = Pattern.compile("Old Distant Horizons data is being migrated for \\[([^\\]]+)]\\. \\nWhile migrating LODs may load slowly \\nand DH world gen will be disabled\\. \\nYou can see migration progress in the F3 menu\\.");
    private static final Pattern MIGRATION_DONE_PATTERN = Pattern.compile("Distant Horizons data migration for \\[([^\\]]+)] completed\\.");
    private static final Pattern MIGRATION_STOP_PATTERN = Pattern.compile("Distant Horizons data migration for \\[([^\\]]+)] stopped\\. \\nSome data may not have been migrated\\.");
    /**
     * The path length is captured as text and copied into the output as it stands, so it is never
     * parsed as a number.
     */
    private static final Pattern PATH_LEN_PATTERN = Pattern.compile("§4Distant Horizons: File Path Length Issue\\.§r\\nA file path was \\[([^\\]]+)] characters long\\. \\nWindows only supports file paths up to 260 chars normally\\. \\nPlease enable long file paths in Windows\\. \\n");
    /**
     * The "(IE Chunky)" parentheses are escaped because they are literal text. The final "\\)"
     * matches a closing parenthesis that has no opening one in the English message.
     */
    private static final Pattern OVERLOADED_PATTERN = Pattern.compile("§6Distant Horizons overloaded, too many chunks queued for LOD processing\\. §r\\nThis may result in holes in your LODs\\. \\nFix: move through the world slower, decrease your vanilla render distance, slow down your world pre-generator \\(IE Chunky\\), or increase the Distant Horizons' CPU thread counts\\. \\nMax queue count \\[([^\\]]+)] per thread\\+players\\)\\.");

    private DistantHorizonsText() {
    }

    /**
     * Null and empty input are returned as they are, before the switch is read, so no lookup
     * happens for them.
     */
    public static String translate(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // The constant is the receiver of equals, so a null result from label counts as "off"
        // rather than throwing. Any value other than exactly "1" returns the original text.
        if (!"1".equals(LocalText.label("0", ENABLED_KEY))) {
            return text;
        }
        return DistantHorizonsText.translateUnconditional(text);
    }

    /**
     * No null check happens here, so callers that skip translate must not pass null. Each step
     * feeds its result into the next, so a translated message can still be changed by later steps.
     */
    public static String translateUnconditional(String value) {
        String result = value;
        // replaceAll rewrites every match in the text, not just the first. The replacement strings
        // contain no backslashes and no '$' other than $1, so only the captured group is
        // substituted.
        result = NIGHTLY_PATTERN.matcher(result).replaceAll("§2Distant Horizons：測試／唔穩定版本，版本：[$1]。§r\n呢個版本可能會出現異常。\n請自行承擔風險！\n");
        result = LEVEL_LOAD_PATTERN.matcher(result).replaceAll("\n無法載入世界 [$1]，LOD 可能無法顯示。詳情請查看記錄檔。\n");
        result = MIGRATING_PATTERN.matcher(result).replaceAll("正喺度為 [$1] 遷移舊版 Distant Horizons 資料。\n遷移期間 LOD 載入會較慢，而且 DH 世界生成會暫時停用。\n你可以喺 F3 畫面睇到遷移進度。");
        result = MIGRATION_DONE_PATTERN.matcher(result).replaceAll("[$1] 嘅 Distant Horizons 資料遷移已完成。");
        result = MIGRATION_STOP_PATTERN.matcher(result).replaceAll("[$1] 嘅 Distant Horizons 資料遷移已停止。\n部分資料可能未完成遷移。");
        result = PATH_LEN_PATTERN.matcher(result).replaceAll("§4Distant Horizons：檔案路徑過長問題。§r\n有個檔案路徑長達 [$1] 個字元。\nWindows 預設只支援最多 260 個字元嘅路徑。\n請喺 Windows 啟用長路徑支援。\n");
        result = OVERLOADED_PATTERN.matcher(result).replaceAll("§6Distant Horizons 過載，太多區塊排緊隊處理 LOD。§r\n可能會導致遠景出現破洞。\n解決方法：行慢少少、調低原版顯示距離、減慢預生成速度（例如 Chunky），或者增加 Distant Horizons 嘅 CPU 執行緒數目。\n最大佇列上限 [$1]（按執行緒＋玩家計）。");
        // Entries are applied in map order, after all regex rewrites. Long whole-message keys
        // therefore get the first chance to match before the short fragment keys.
        for (Map.Entry<String, String> entry : REPLACEMENTS.entrySet()) {
            // The contains check only skips work; String.replace would return an equal string for
            // an absent key. When the key is present, replace swaps every literal occurrence, with
            // no regex meaning.
            if (!result.contains(entry.getKey())) continue;
            result = result.replace(entry.getKey(), entry.getValue());
        }
        return result;
    }

    static {
        // The GC warning is split into a heading key and a body key, so each part is translated
        // wherever it appears, whether or not the two arrive together.
        REPLACEMENTS.put("Distant Horizons: G1 Garbage collector detected.", "Distant Horizons：偵測到正喺度用 G1 垃圾回收器（GC）。");
        REPLACEMENTS.put("This can cause FPS stuttering. \nIt's recommended to use a concurrent garbage collector \nlike ZGC (Java 21+) or Shenandoah (Java 8 through 17) \nfor a smoother experience. \nThis warning can be disabled in the DH config.", "呢個設定可能會令畫面（FPS）窒下窒下。\n建議改用並行垃圾回收器，例如 ZGC（Java 21+）或者 Shenandoah（Java 8 至 17），\n畫面會流暢好多。\n你可以喺 DH 設定入面熄咗呢個警告。");
        REPLACEMENTS.put("Distant Horizons: Explicit Garbage Collection Disabled.", "Distant Horizons：偵測到已停用顯式垃圾回收（Explicit GC）。");
        REPLACEMENTS.put("This can cause out of memory crashes. \nThe reason explicit GC would be disabled is to prevent \nstuttering, which is better fixed by using a concurrent \ngarbage collector like \nZGC (Java 21+) or Shenandoah (Java 8 through 17). \nThis warning can be disabled in the DH config.", "呢個設定可能會導致記憶體不足而彈 game。\n通常停用顯式 GC 係為咗減少窒機，但建議改用並行垃圾回收器\n（例如 ZGC（Java 21+）或 Shenandoah（Java 8 至 17））去解決會更好。\n你可以喺 DH 設定入面熄咗呢個警告。");
        REPLACEMENTS.put("§6Distant Horizons: Low memory detected.§r\nStuttering or low FPS may occur. \nPlease increase Minecraft's available memory to 4 GB or more. \nThis warning can be disabled in DH's config under Advanced -> Logging. \n", "§6Distant Horizons：偵測到可用記憶體偏低。§r\n可能會出現窒機或者 FPS 偏低嘅情況。\n建議將 Minecraft 嘅分配記憶體加到 4 GB 或以上。\n你可以喺 DH 設定入面嘅「進階 -> 記錄」熄咗呢個警告。\n");
        REPLACEMENTS.put("§eDistant Horizons: High vanilla render distance detected.§r\nUsing a high vanilla render distance uses a lot of CPU power \nand doesn't improve graphics much after about 12.\nLowering your vanilla render distance will give you better FPS\nand reduce stuttering at a similar visual quality.\n§7A vanilla render distance of 8 is recommended.§r\nThis message can be disabled in DH's config under Advanced -> Logging.\n", "§eDistant Horizons：偵測到原版顯示距離設得太高。§r\n原版顯示距離開太高會食好多 CPU 資源，\n而且超過大約 12 之後畫面分別唔大。\n調低原版顯示距離可以喺差唔多畫質下提升 FPS 同減少窒機。\n§7建議將原版顯示距離設為 8。§r\n你可以喺 DH 設定入面嘅「進階 -> 記錄」熄咗呢段提示。\n");
        REPLACEMENTS.put("§4§lERROR: Distant Horizons renderer has encountered an exception!§r", "§4§l錯誤：Distant Horizons 渲染器發生異常！§r");
        REPLACEMENTS.put("§4Renderer disabled to try preventing GL state corruption.§r", "§4已暫時停用渲染器以防 GL 狀態損毀。§r");
        REPLACEMENTS.put("§4Toggle DH rendering via the config UI to re-activate DH rendering.§r", "§4你可以喺設定介面重新開返 DH 渲染。§r");
        REPLACEMENTS.put("§4Error: §r", "§4錯誤：§r");
        REPLACEMENTS.put("DH Renderer re-enabled after exception. Some rendering issues may occur. Please reboot Minecraft if you see any rendering issues.", "DH 渲染器喺異常後已重新啟用。可能會出現部分顯示問題，如果有異常請重開 Minecraft。");
        REPLACEMENTS.put("§6Distant Horizons: Replay detected.§r", "§6Distant Horizons：偵測到 Replay 模組。§r");
        REPLACEMENTS.put("DH may behave strangely or have missing functionality.", "DH 可能會表現異常或缺少部分功能。");
        REPLACEMENTS.put("In order to use pre-generated LODs, put your DH database(s) in:", "如要使用預先生成嘅 LOD，請將 DH 資料庫放入：");
        REPLACEMENTS.put("This message can be disabled in DH's config under Advanced -> Logging.", "你可以喺 DH 設定入面嘅「進階 -> 記錄」熄咗呢段提示。");
        REPLACEMENTS.put("This warning can be disabled in the DH config.", "你可以喺 DH 設定入面熄咗呢個警告。");
        REPLACEMENTS.put("§6Distant Horizons: Your mod is outdated. Update to receive LODs on this server.", "§6Distant Horizons：你嘅模組版本太舊，請更新先可以接收呢個伺服器嘅 LOD。");
        REPLACEMENTS.put("§6Distant Horizons: The server's mod is outdated. Ask the server's owner to update.", "§6Distant Horizons：伺服器嘅模組版本太舊，請通知服主更新。");
        REPLACEMENTS.put("Distant Horizons: Client level loading failed.", "Distant Horizons：載入客戶端世界失敗。");
        REPLACEMENTS.put("Distant Horizons: ClientServer level loading failed.", "Distant Horizons：載入單人／整合伺服器世界失敗。");
        REPLACEMENTS.put("Distant Horizons: Server level loading failed.", "Distant Horizons：載入伺服器世界失敗。");
        REPLACEMENTS.put("§4§lDH database is corrupted.§r\nDH will behave strangely if your continue playing. \nPlease leave the world and delete the corrupted database file at: \n§e", "§4§lDH 資料庫已損毀。§r\n繼續遊玩可能會出現顯示異常。\n請離開世界並刪除以下損毀嘅資料庫檔案：\n§e");
        REPLACEMENTS.put("\nto resolve the issue. \n", "\n以解決問題。\n");
        REPLACEMENTS.put("§6Distant Horizons: Insufficient memory detected.§r\nThis may cause stuttering or crashing. \nPotential causes: \n1. your allocated memory isn't high enough \n2. your DH CPU preset is too high \n3. your DH quality preset is too high \n4. you have other memory hungry mod(s)", "§6Distant Horizons：偵測到記憶體不足。§r\n可能會導致窒機或彈 game。\n可能原因：\n1. 分配嘅記憶體唔夠\n2. DH 嘅 CPU 預設開得太高\n3. DH 嘅畫質預設開得太高\n4. 裝咗其他食記憶體嘅模組");
        REPLACEMENTS.put("§6Distant Horizons: slow world gen.§r", "§6Distant Horizons：世界生成較慢。§r");
        REPLACEMENTS.put("C2ME missing, \nlow CPU usage and slow world gen speeds expected. \nDH is set to use MC's internal server for world gen \nthis mode is less efficient unless a mod like C2ME is present.", "未偵測到 C2ME，\n預期 CPU 使用率會偏低同世界生成較慢。\nDH 目前設為使用 Minecraft 內置伺服器生成世界，\n冇 C2ME 等模組輔助時呢個模式效率會較低。");
        REPLACEMENTS.put("§6Distant Horizons: Chunky detected.§r", "§6Distant Horizons：偵測到 Chunky 模組。§r");
        REPLACEMENTS.put("Chunky can cause DH LODs to have holes since Chunky can generate chunks faster than DH can process them. \nUsing DH's distant generator instead of chunky or increasing DH's CPU thread count can resolve the issue.", "Chunky 生成區塊嘅速度可能快過 DH 處理速度，導致遠景 LOD 出現破洞。\n改用 DH 內置遠景生成器或者增加 DH 嘅 CPU 執行緒數目可以解決呢個問題。");
        REPLACEMENTS.put("§6Distant Horizons: Alex's Cave detected.§rYou may have to change Alex's config for DH to render. ", "§6Distant Horizons：偵測到 Alex's Caves 模組。§r你可能需要調整 Alex's Caves 設定先可以正常顯示 DH。");
        REPLACEMENTS.put("§6Distant Horizons: WWOO detected.§r", "§6Distant Horizons：偵測到 WWOO 模組。§r");
        REPLACEMENTS.put("§6Distant Horizons: Immersive Portals Mixin Fail.§r\nDistant Horizons' mixin into Immersive Portals\nhasn't run, Disant Horizons rendering may\nfail or look corrupted.\n", "§6Distant Horizons：Immersive Portals Mixin 載入失敗。§r\nDistant Horizons 針對 Immersive Portals 嘅 Mixin 未有執行，\n遠景渲染可能會失敗或者顯示異常。\n");
        // The F6 to F8 keys end before the value that follows them, so only the fixed prefix is
        // translated and the trailing value stays in English.
        REPLACEMENTS.put("F6: Set rendering to ", "F6：已將渲染設為 ");
        REPLACEMENTS.put("F7: Set LOD only mode to ", "F7：已將純 LOD 模式設為 ");
        REPLACEMENTS.put("F8: Set debug mode to ", "F8：已將除錯模式設為 ");
        REPLACEMENTS.put(" This message can be hidden in the DH config.", " 呢段提示可以喺 DH 設定入面隱藏。");
        // These short keys are replaced wherever they occur in the text, because the matching is
        // plain substring search. A progress line built from these pieces is therefore translated
        // piece by piece.
        REPLACEMENTS.put("DH is ", "DH 進度：");
        REPLACEMENTS.put(" left.", " 剩餘。");
        REPLACEMENTS.put(" ETA: ", " 預計剩餘時間：");
        REPLACEMENTS.put(" chunks/sec", " 區塊／秒");
    }
}
