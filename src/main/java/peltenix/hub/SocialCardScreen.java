/*
 * Shows a trainer card built from a HubSocialCardPacket, drawing the player's name, party icons,
 * Kanto badges, skin and online state, plus a three-by-two grid of six action buttons. The
 * constructor turns the packet's partners into item stacks once. Drawing and hit-testing share the
 * fixed 416×364 artwork space, which Artwork maps onto the window. Mouse clicks and keyboard focus
 * both end in activate, which sends trainerhub chat commands, opens a prefilled message prompt, or
 * starts a Cobblemon battle or trade through interact. On the player's own card only the back
 * button does anything.
 */
package peltenix.hub;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.gui.interact.battleRequest.BattleConfigureGUI;
import com.cobblemon.mod.common.client.requests.ClientPlayerActionRequests;
import com.cobblemon.mod.common.client.storage.ClientParty;
import com.cobblemon.mod.common.client.storage.ClientStorageManager;
import com.cobblemon.mod.common.client.trade.ClientTradeRequest;
import com.cobblemon.mod.common.item.PokemonItem;
import com.cobblemon.mod.common.net.messages.client.PlayerInteractOptionsPacket;
import com.cobblemon.mod.common.net.messages.server.trade.AcceptTradeRequestPacket;
import com.cobblemon.mod.common.net.messages.server.trade.OfferTradePacket;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.class_1068;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import org.lwjgl.glfw.GLFW;

final class SocialCardScreen extends class_437 {
    /**
     * Size of the card texture in artwork units; every layout coordinate in this class is in this
     * space, not screen pixels.
     */
    private static final int WIDTH = 416;
    private static final int HEIGHT = 364;
    private static final class_2960 TEXTURE = TrainerHubClient.texture("social_card");
    /**
     * Order matters: bit i of card.badges() selects entry i, and the name builds the item id
     * cobbleversebadges:kanto_<name>_badge.
     */
    private static final List<String> BADGES = List.of("boulder", "cascade", "thunder", "rainbow", "soul", "marsh", "volcano", "earth");
    /**
     * Tooltip per button, indexed the same way activate switches: 0 and 1 send teleport requests,
     * 2 opens a message, 3 battles, 4 trades, and the last entry goes back.
     */
    private static final List<String> LABELS = List.of(
            "請求傳送到對方",
            "邀請對方傳送過嚟",
            "寫低你想發送嘅私訊",
            "邀請附近玩家對戰",
            "同附近玩家交換寶可夢",
            "返回在線玩家名單"
    );
    /**
     * Derived from the list so the back button always stays the last index, currently 5.
     */
    private static final int BACK = LABELS.size() - 1;
    private final HubSocialCardPacket card;
    private final boolean ownCard;
    /**
     * Indexed by the packet's slot number; a slot stays null when the packet had no partner there
     * or its species could not be resolved.
     */
    private final class_1799[] party = new class_1799[6];
    /**
     * Keyboard-selected button index, or -1 for none; it is highlighted whenever the mouse is not
     * over an enabled button.
     */
    private int focus = -1;
    /**
     * Feedback from the last failed action; empty hides it, and the own-card view never shows it.
     */
    private String status = "";

    SocialCardScreen(HubSocialCardPacket card, boolean ownCard) {
        super(class_2561.method_43470(ownCard ? "自己嘅訓練家卡" : "訓練家卡"));
        this.card = card;
        this.ownCard = ownCard;
        // partner.slot() is used directly as an array index, so slots must lie in 0–5.
        for (HubSocialCardPacket.Partner partner : card.party()) {
            class_2960 identifier = class_2960.method_12829(partner.species());
            // An id that cannot be parsed, or a species that is not registered, leaves the slot
            // empty instead of failing.
            Species species = identifier == null ? null : PokemonSpecies.getByIdentifier(identifier);
            if (species != null) {
                party[partner.slot()] = PokemonItem.from(species, partner.aspects().toArray(String[]::new));
            }
        }
    }

    /**
     * Recomputed on every call from the screen's current size, so drawing and clicks follow window
     * resizes.
     */
    private TrainerHubClient.Artwork artwork() {
        return TrainerHubClient.Artwork.fit(field_22789, field_22790, 0, WIDTH, HEIGHT);
    }

    /**
     * Three columns 132 units apart; index 4 gives 10 + 132·1 = 142.
     */
    private static int left(int index) {
        return 10 + 132 * (index % 3);
    }

    /**
     * Rows 29 units apart; index 4 gives 299 + 29·1 = 328, so buttons 3–5 form the second row.
     */
    private static int top(int index) {
        return 299 + 29 * (index / 3);
    }

    /**
     * Undoes the artwork offset and scale to get card coordinates, then returns the first button
     * whose half-open 125×25 rectangle holds the point, or -1. Example: art.x 100, scale 2 and
     * screenX 120 give x = 10, the left edge of column 0.
     */
    private int buttonAt(double screenX, double screenY, TrainerHubClient.Artwork art) {
        double x = (screenX - art.x()) / art.scale();
        double y = (screenY - art.y()) / art.scale();
        for (int index = 0; index < LABELS.size(); index++) {
            int left = left(index);
            int top = top(index);
            if (x >= left && x < left + 125 && y >= top && y < top + 25) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        TrainerHubClient.Artwork art = artwork();
        // The backdrop is drawn before art.push so it fills the screen; everything after it is in
        // artwork space until the pop below.
        TrainerHubClient.backdrop(context, field_22789, field_22790, 1f);
        art.push(context);
        context.method_25290(TEXTURE, 0, 0, 0, 0, WIDTH, HEIGHT, WIDTH, HEIGHT);

        drawLabel(context, card.name(), 214, 33, 1.45f, 0xFFFFF6E9);
        drawLabel(context, "同行隊伍", 28, 86, 1f, 0xFF43322B);
        // Icons sit 85 units apart; slot 4 lands at x 47 + 85 = 132, y 109 + 51 = 160.
        for (int index = 0; index < party.length; index++) {
            int x = 47 + index % 3 * 85;
            int y = 109 + index / 3 * 51;
            if (party[index] != null) {
                drawItem(context, party[index], x, y, 2.25f);
            }
        }
        for (int index = 0; index < BADGES.size(); index++) {
            // Shift binds tighter than &, so this tests bit index; badges 0b101 shows boulder and
            // rainbow.
            if ((card.badges() & 1 << index) != 0) {
                class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655(
                        "cobbleversebadges", "kanto_" + BADGES.get(index) + "_badge"));
                drawItem(context, new class_1799(item), 107 + 35 * index, 239, 1f);
            }
        }

        class_634 connection = field_22787.method_1562();
        class_640 entry = connection == null ? null : connection.method_2874(card.name());
        // With no player-list entry, a skin chosen from card.target() is used instead of the
        // entry's own skin.
        drawSkin(context, (entry == null ? class_1068.method_4648(card.target()) : entry.method_52810()).comp_1626());
        context.method_25294(305, 207, 310, 212, entry == null ? 0xFFE6BD93 : 0xFFAAE689);
        drawLabel(context, ownCard ? "自己" : entry == null ? "未在線" : "在線", 315, 205, 1f, 0xFFFFF5DC);
        String statusText = ownCard ? "自己嘅訓練家卡 · 預覽" : status;
        if (!statusText.isEmpty()) {
            drawLabel(context, statusText, 26, 208, 1f, 0xFFFFF6E9);
        }

        // Dims the five action buttons on the own card to mark them disabled; back is left bright.
        if (ownCard) {
            for (int index = 0; index < BACK; index++) {
                int left = left(index);
                int top = top(index);
                context.method_25294(left, top, left + 125, top + 25, 0x882C2626);
            }
        }
        int hovered = buttonAt(mouseX, mouseY, art);
        // Hovering a disabled button does not highlight it; the keyboard focus is drawn instead.
        int hoveredAction = hovered >= 0 && available(hovered) ? hovered : focus;
        if (hoveredAction >= 0) {
            context.method_49601(left(hoveredAction), top(hoveredAction), 125, 25, 0xFFFFDD8D);
        }

        // Pops the transform pushed by art.push, so the tooltips below are placed at raw mouse
        // coordinates.
        context.method_51448().method_22909();
        // Party hit boxes are 82×47 cells starting at (24,104), larger than the icons drawn at
        // (47,109); the first cell that matches wins.
        if (hovered < 0) {
            double x = (mouseX - art.x()) / art.scale();
            double y = (mouseY - art.y()) / art.scale();
            for (int index = 0; index < party.length; index++) {
                int left = 24 + index % 3 * 85;
                int top = 104 + index / 3 * 51;
                if (party[index] != null && x >= left && x < left + 82 && y >= top && y < top + 47) {
                    context.method_51434(field_22793, List.of(party[index].method_7964()), mouseX, mouseY);
                    break;
                }
            }
            return;
        }
        // A disabled button, which only happens on the own card, gets a hint instead of its label.
        String tooltip = available(hovered) ? LABELS.get(hovered) : "揀另一位在線玩家先可以用。";
        context.method_51434(field_22793, List.of(class_2561.method_43470(tooltip)), mouseX, mouseY);
    }

    /**
     * Push, translate, scale, draw at the origin, then pop, so the scale never leaks into later
     * drawing; text has no shadow.
     */
    private void drawLabel(class_332 context, String value, int x, int y, float scale, int color) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(x, y, 1f);
        matrices.method_22905(scale, scale, 1f);
        context.method_51433(field_22793, value, 0, 0, color, false);
        matrices.method_22909();
    }

    private static void drawItem(class_332 context, class_1799 stack, int x, int y, float scale) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        // Depth 2 against the labels' 1 keeps item icons layered above the card texture.
        matrices.method_46416(x, y, 2f);
        matrices.method_22905(scale, scale, 1f);
        context.method_51427(stack, 0, 0);
        matrices.method_22909();
    }

    /**
     * Draws a front-facing figure from a 64×64 skin, each part at three times size; the 8×8 head
     * becomes 24×24 at (315,95).
     */
    private static void drawSkin(class_332 context, class_2960 texture) {
        skinPart(context, texture, 315, 95, 8, 8, 8, 8, 40, 8);
        skinPart(context, texture, 315, 119, 8, 12, 20, 20, 20, 36);
        skinPart(context, texture, 303, 119, 4, 12, 44, 20, 44, 36);
        skinPart(context, texture, 339, 119, 4, 12, 36, 52, 52, 52);
        skinPart(context, texture, 315, 155, 4, 12, 4, 20, 4, 36);
        skinPart(context, texture, 327, 155, 4, 12, 20, 52, 4, 52);
    }

    private static void skinPart(class_332 context, class_2960 texture, int x, int y, int width, int height,
                                 int u, int v, int frontU, int frontV) {
        // The same rectangle is drawn twice: first from (u,v), then from (frontU,frontV) over it.
        context.method_25293(texture, x, y, width * 3, height * 3, u, v, width, height, 64, 64);
        context.method_25293(texture, x, y, width * 3, height * 3, frontU, frontV, width, height, 64, 64);
    }

    /**
     * Disabled buttons and a missing connection do nothing. Back always works, while the other
     * actions first need the target in the player list, otherwise they set a status and the screen
     * stays open.
     */
    private void activate(int index) {
        if (!available(index)) {
            return;
        }
        class_634 connection = field_22787.method_1562();
        if (connection == null) return;
        if (index == BACK) {
            method_25419();
            connection.method_45730("trainerhub social");
        } else if (connection.method_2874(card.name()) == null) {
            status = "對方已離線。";
        } else switch (index) {
            case 0 -> {
                method_25419();
                connection.method_45730("trainerhub social_tpa " + card.target());
            }
            case 1 -> {
                method_25419();
                connection.method_45730("trainerhub social_tpahere " + card.target());
            }
            // Replaces this screen with a chat prompt prefilled with the /msg command and the
            // target's name.
            case 2 -> field_22787.method_1507(new class_408("/msg " + card.name() + " "));
            case 3, 4 -> interact(index == 4);
        }
    }

    /**
     * Another player's card enables every button; the own card enables only back.
     */
    private boolean available(int index) {
        return !ownCard || index == BACK;
    }

    /**
     * Compares squared distances, so trades need 12 blocks and battles 32. At 20 blocks, 400
     * exceeds 144 but is within 1024, so only a battle passes. remote is null when the target is
     * not loaded in the client world.
     */
    private void interact(boolean trade) {
        class_746 local = field_22787.field_1724;
        class_638 level = field_22787.field_1687;
        class_1657 remote = level == null ? null : level.method_18470(card.target());
        int maxDistance = trade ? 12 : 32;
        if (local == null || remote == null || local.method_5858(remote) > maxDistance * maxDistance) {
            status = "行近對方先可以" + (trade ? "交換（12 格）。" : "對戰（32 格）。");
            return;
        }
        CobblemonClient client = CobblemonClient.INSTANCE;
        ClientStorageManager storage = client.getStorage();
        ClientParty localParty = storage.getParty();
        ClientPlayerActionRequests requests = client.getRequests();
        if (trade) {
            if (localParty.isEmpty() || card.party().isEmpty()) {
                status = "雙方隊伍都要有寶可夢先可以交換。";
                return;
            }
            // Removing the pending offer consumes it: if the target already offered, it is
            // accepted, otherwise a new offer is sent.
            ClientTradeRequest request = requests.getTradeOffers().remove(card.target());
            method_25419();
            if (request == null) {
                new OfferTradePacket(card.target()).sendToServer();
            } else {
                new AcceptTradeRequestPacket(request.getRequestID()).sendToServer();
            }
            return;
        }
        List<Pokemon> usable = localParty.getSlots().stream()
                .filter(pokemon -> pokemon != null && !pokemon.isFainted())
                .toList();
        // Both sides limit the format; 4 usable Pokémon against card.healthy() of 2 gives 2,
        // offering single and double battles.
        int formatSize = Math.min(usable.size(), card.healthy());
        if (formatSize == 0) {
            status = "雙方都要有可以出戰嘅寶可夢。";
            return;
        }
        // The selected slot is clamped to 0–5; if it is empty or fainted, the first usable Pokémon
        // is taken, which exists because formatSize is above 0.
        Pokemon pokemon = localParty.get(Math.clamp(storage.getSelectedSlot(), 0, 5));
        if (pokemon == null || pokemon.isFainted()) pokemon = usable.getFirst();

        EnumMap<PlayerInteractOptionsPacket.Options, PlayerInteractOptionsPacket.OptionStatus> options =
                new EnumMap<>(PlayerInteractOptionsPacket.Options.class);
        options.put(PlayerInteractOptionsPacket.Options.SINGLE_BATTLE,
                PlayerInteractOptionsPacket.OptionStatus.AVAILABLE);
        if (formatSize >= 2) {
            options.put(PlayerInteractOptionsPacket.Options.DOUBLE_BATTLE,
                    PlayerInteractOptionsPacket.OptionStatus.AVAILABLE);
        }
        if (formatSize >= 3) {
            options.put(PlayerInteractOptionsPacket.Options.TRIPLE_BATTLE,
                    PlayerInteractOptionsPacket.OptionStatus.AVAILABLE);
        }
        PlayerInteractOptionsPacket packet = new PlayerInteractOptionsPacket(options, card.target(),
                remote.method_5628(), pokemon.getUuid());
        // Passes any pending challenge from the target, or null when there is none.
        field_22787.method_1507(new BattleConfigureGUI(packet, requests.getBattleChallenges().get(card.target()), null));
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int hovered = buttonAt(mouseX, mouseY, artwork());
        // Any left click on a button is consumed, even one that activate ignores because it is
        // disabled.
        if (button == 0 && hovered >= 0) {
            activate(hovered);
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        int movement = switch (keyCode) {
            case GLFW.GLFW_KEY_RIGHT -> 1;
            case GLFW.GLFW_KEY_LEFT -> -1;
            case GLFW.GLFW_KEY_DOWN -> 3;
            case GLFW.GLFW_KEY_UP -> -3;
            // Shift turns tab into a backward step.
            case GLFW.GLFW_KEY_TAB -> (modifiers & GLFW.GLFW_MOD_SHIFT) == 0 ? 1 : -1;
            default -> 0;
        };
        if (movement != 0) {
            // The own card always focuses back. With no focus, the first key picks 0 whatever its
            // direction, and later moves wrap over six buttons: focus 1 with up gives floorMod(-2,
            // 6) = 4.
            focus = ownCard ? BACK : focus < 0 ? 0 : Math.floorMod(focus + movement, LABELS.size());
            return true;
        }
        if (focus >= 0 && (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER
                || keyCode == GLFW.GLFW_KEY_SPACE)) {
            activate(focus);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while the card is open.
        return false;
    }
}
