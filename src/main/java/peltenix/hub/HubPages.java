/*
 * Builds the cards of a hub subpage from a HubSubpagePacket. Entry cards are 58-pixel tiles laid
 * out in rows of five (leaderboard, travel, social) or three (the rest), each row centred on the
 * 416-pixel art with a 72-pixel pitch; only the first row has room for captions, which HubScreen
 * draws at a fixed height. Every page ends with a "返回" heading bar that sends the bare
 * "trainerhub" command, which HubScreen turns into the main menu.
 */
package peltenix.hub;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class HubPages {
    /** Page names the hub opens; HubScreen builds guide, missions and map itself. */
    static final Set<String> SUBPAGES = Set.of("leaderboard", "travel", "pokedex", "social", "guide", "missions", "map");

    /**
     * A tile, or a heading bar when item is null. Positions are artwork pixels; command null or
     * empty does nothing, and playerName is empty unless the icon shows a player's head.
     */
    record Card(String item, String label, String caption, String detail, String command, String playerName,
                int left, int top, int width, int height, boolean opensModGuide) {
        /** Half-open bounds, like HubScreen's buttons. */
        boolean contains(double px, double py) {
            return px >= left && px < left + width && py >= top && py < top + height;
        }

        int centerX() {
            return left + width / 2;
        }

        /** The 32-pixel icon tile starts 4 pixels below the card's top. */
        int iconY() {
            return top + 4;
        }
    }

    private static final int TILE_WIDTH = 58;
    private static final int ROW_HEIGHT = 52;

    private HubPages() {
    }

    static List<Card> cards(HubSubpagePacket packet) {
        String page = packet.page();
        boolean wide = page.equals("leaderboard") || page.equals("travel") || page.equals("social");
        List<Card> tiles = new ArrayList<>();
        switch (page) {
            case "missions" -> {
                tiles.add(tile("writable_book", "每日任務", "查看今日嘅任務同獎勵", "trainerhub journal daily 0", "", false));
                tiles.add(tile("clock", "每週任務", "查看本週嘅任務同額外目標", "trainerhub journal weekly 0", "", false));
            }
            case "guide" -> tiles.add(tile("book", "模組指南", "訓練家中心同粵語翻譯嘅使用說明", null, "", true));
            default -> {
                for (HubSubpagePacket.Entry entry : packet.entries()) {
                    String command = switch (page) {
                        case "social" -> "trainerhub social_card " + entry.title();
                        case "travel" -> "trainerhub travel " + entry.title();
                        default -> null;
                    };
                    boolean player = page.equals("leaderboard") || page.equals("social");
                    tiles.add(tile(icon(page), entry.title(), entry.detail(), command, player ? entry.title() : "", false));
                }
            }
        }

        // The first row's captions sit where HubScreen draws them, at y 132 on travel and social
        // and 150 on the rest, 4 pixels below the 32-pixel icon tile.
        int columns = wide ? 5 : 3;
        int firstTop = (page.equals("travel") || page.equals("social") ? 132 : 150) - 40;
        List<Card> cards = new ArrayList<>();
        for (int index = 0; index < tiles.size(); index++) {
            int row = index / columns;
            int inRow = Math.min(columns, tiles.size() - row * columns);
            int center = 208 + (2 * (index % columns) - (inRow - 1)) * 36;
            Card tile = tiles.get(index);
            cards.add(new Card(tile.item(), tile.label(), row == 0 ? tile.caption() : "", tile.detail(), tile.command(),
                    tile.playerName(), center - TILE_WIDTH / 2, firstTop + row * ROW_HEIGHT, TILE_WIDTH, ROW_HEIGHT,
                    tile.opensModGuide()));
        }
        cards.add(new Card(null, "返回", "", "返回訓練家中心", "trainerhub", "", 168, 216, 80, 14, false));
        return List.copyOf(cards);
    }

    /** The caption is the detail's first line, or the label when there is no detail. */
    private static Card tile(String item, String label, String detail, String command, String playerName, boolean guide) {
        String caption = detail.isEmpty() ? label : detail.split("\n", 2)[0];
        return new Card(item, label, caption, detail, command, playerName, 0, 0, 0, 0, guide);
    }

    private static String icon(String page) {
        return switch (page) {
            case "leaderboard", "social" -> "player_head";
            case "travel" -> "compass";
            case "map" -> "filled_map";
            default -> "cobblemon:pokedex_red";
        };
    }
}
