/*
 * Client side of a trainer hub. Server packets open hub screens, and a welcome packet triggers a
 * fade-in welcome screen. Packet types are registered first, then one receiver per packet builds
 * the matching screen on the client. The welcome flow shares two fields between the packet
 * receiver, the disconnect hook and the end-of-tick hook: the receiver arms them and the tick hook
 * shows the screen once the world is ready. HubScreen draws scaled artwork above a trimmed-down
 * player inventory and turns clicks or keys into local pages or chat commands sent to the server.
 */
package peltenix.hub;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1657;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_465;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9296;
import net.minecraft.class_9334;
import org.lwjgl.glfw.GLFW;

public final class TrainerHubClient implements ClientModInitializer {
    private static final int ART_WIDTH = 416;
    private static final int ART_HEIGHT = 264;
    private static final class_2960 MENU = texture("main");
    private static final class_2960 WELCOME = texture("welcome");

    /**
     * Connection that received a welcome packet and has not yet shown the welcome screen; null
     * when nothing is pending. Compared by identity in the tick hook, so a welcome armed on an
     * older connection never fires on a new one.
     */
    private class_634 welcomeConnection;
    /**
     * Counts only the ticks on which every readiness check passes; it is never reset on a failing
     * tick, so the ten ready ticks need not be in a row.
     */
    private int readyTicks;

    @Override
    public void onInitializeClient() {
        // Each payload type is registered before the receivers below, because a receiver for an
        // unregistered type cannot be bound.
        PayloadTypeRegistry.playS2C().register(HubScreenPacket.ID, HubScreenPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(HubSubpagePacket.ID, HubSubpagePacket.CODEC);
        PayloadTypeRegistry.playS2C().register(HubProfilePacket.ID, HubProfilePacket.CODEC);
        PayloadTypeRegistry.playS2C().register(HubSocialCardPacket.ID, HubSocialCardPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(HubMissionPacket.ID, HubMissionPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(HubQuestDetailPacket.ID, HubQuestDetailPacket.CODEC);
        ClientPlayNetworking.registerGlobalReceiver(HubScreenPacket.ID, (packet, context) -> {
            // A welcome packet only arms the tick hook instead of opening a screen straight away,
            // so the screen waits until the world is loaded and nothing else is shown.
            if (packet.welcome()) {
                welcomeConnection = context.player().field_3944;
                readyTicks = 0;
            } else
                context.client().method_1507(new HubScreen(context.player(), null));
        });
        ClientPlayNetworking.registerGlobalReceiver(HubSubpagePacket.ID, (packet, context) -> {
            // Page names outside HubPages.SUBPAGES are dropped without opening anything.
            if (HubPages.SUBPAGES.contains(packet.page()))
                context.client().method_1507(new HubScreen(context.player(), packet));
        });
        ClientPlayNetworking.registerGlobalReceiver(HubProfilePacket.ID, (packet, context) ->
                context.client().method_1507(new ProfileBookScreen(context.player(), packet)));
        ClientPlayNetworking.registerGlobalReceiver(HubSocialCardPacket.ID, (packet, context) ->
                context.client().method_1507(new SocialCardScreen(packet, packet.target().equals(context.player().method_5667()))));
        ClientPlayNetworking.registerGlobalReceiver(HubMissionPacket.ID, (packet, context) ->
                context.client().method_1507(new MissionJournalScreen(packet)));
        ClientPlayNetworking.registerGlobalReceiver(HubQuestDetailPacket.ID, (packet, context) -> {
            // If the matching quest screen is already open it is refreshed in place, which keeps
            // its state; otherwise a new QuestDetailScreen is opened with a null second argument.
            if (context.client().field_1755 instanceof QuestDetailScreen screen && screen.matches(packet))
                screen.updateData(packet); else
                    context.client().method_1507(new QuestDetailScreen(packet, null));
        });
        // Clears any pending welcome on disconnect, so a welcome never carries over to the next
        // server.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            welcomeConnection = null;
            readyTicks = 0;
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Checks run in order and stop at the first failure, so readyTicks only counts up once
            // the connection matches, a world exists and no screen or overlay is showing. The
            // tenth such tick passes; ticks one to nine return.
            if (welcomeConnection == null || welcomeConnection != client.method_1562()
                    || client.field_1687 == null || client.field_1755 != null || client.method_18506() != null || ++readyTicks < 10) return;
            // Cleared before opening, so the welcome screen is shown once per welcome packet.
            welcomeConnection = null;
            client.method_1507(new WelcomeScreen());
        });
    }

    /**
     * Builds a texture id under the peltenix namespace; texture("main") points at
     * textures/gui/trainer_hub/main.png.
     */
    static class_2960 texture(String name) {
        return class_2960.method_60655("peltenix", "textures/gui/trainer_hub/" + name + ".png");
    }

    /**
     * Packs alpha from 0 to 1 into the top byte of a 24-bit colour. For example, tint(0x0A1813,
     * 0.6F) gives 255 * 0.6 = 153 = 0x99, so the result is 0x990A1813.
     */
    private static int tint(int rgb, float alpha) {
        return (int) (255.0F * alpha) << 24 | rgb;
    }

    /** Dim the whole viewport behind the centered hub artwork. */
    static void backdrop(class_332 context, int width, int height, float alpha) {
        // The darkest dim, at alpha 1, is 60 percent opacity, which is 0x99 in the top byte.
        context.method_25294(0, 0, width, height, tint(0x0A1813, alpha * 0.60F));
    }

    /**
     * Draws text whose centre sits at centerX in the current transform. Scaling happens after the
     * translation, so the scaled text stays centred on that point.
     */
    private static void label(class_332 context, class_327 font, String text,
                              float centerX, float y, float scale, int color) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(centerX, y, 0.0F);
        matrices.method_22905(scale, scale, 1.0F);
        // An x of minus half the unscaled text width, in the scaled space, puts the midpoint of
        // the string at the translated origin.
        context.method_51433(font, text, -font.method_1727(text) / 2, 0, color, false);
        // The pop matches the push above; without it every later draw would inherit this
        // translation and scale.
        matrices.method_22909();
    }

    /** Full-screen welcome-back art shown after joining; fades in and out and closes on click or timeout. */
    private static final class WelcomeScreen extends class_437 {
        /**
         * Lifetime in client ticks; the screen closes itself when ticks reaches this value.
         */
        private static final int DURATION = 100;
        /**
         * Number of ticks spent fading in at the start and fading out at the end.
         */
        private static final int FADE = 10;

        private int ticks;

        WelcomeScreen() {
            super(class_2561.method_43470("歡迎返嚟，訓練家！"));
        }

        /**
         * Left empty so the default background does not draw; render draws its own backdrop, which
         * fades with alpha.
         */
        @Override
        public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            // Fades in and out: alpha is the smaller of the time since opening and the time left,
            // divided by FADE and capped at 1. At ticks 0 with delta 0 it is min(1, 100) / 10 =
            // 0.1; at tick 50 it is clamped to 1; at tick 95 with delta 0.5 it is min(96.5, 4.5) /
            // 10 = 0.45.
            float alpha = Math.min(1.0F, Math.min(ticks + delta + 1.0F, DURATION - ticks - delta) / FADE);
            // Nothing is reserved below, so the welcome art fits the whole screen.
            Artwork artwork = Artwork.fit(field_22789, field_22790, 0);
            TrainerHubClient.backdrop(context, field_22789, field_22790, alpha);
            // The matrix pushed here stays open for the label calls, so their coordinates are in
            // artwork pixels; it is popped at the end of render.
            artwork.push(context);
            artwork.draw(context, WELCOME, alpha);
            // Text is skipped at the faint ends of the fade and only drawn from alpha 0.04 upward.
            if (alpha >= 0.04F) {
                // Horizontal centre of the artwork in artwork pixels, which is 208.
                float centerX = ART_WIDTH / 2.0F;
                TrainerHubClient.label(context, field_22793, "歡迎返嚟，訓練家！",
                        centerX, 163.0F, 1.55F, TrainerHubClient.tint(0xFFF3D6, alpha));
                TrainerHubClient.label(context, field_22793, "你嘅冒險仍未完結。",
                        centerX, 185.0F, 1.2F, TrainerHubClient.tint(0x392A22, alpha));
                TrainerHubClient.label(context, field_22793, "帶上夥伴，繼續探索新世界！",
                        centerX, 200.0F, 1.2F, TrainerHubClient.tint(0x392A22, alpha));
            }
            // Balances the push done by artwork.push; removing it would leave the artwork
            // transform applied after this screen renders.
            context.method_51448().method_22909();
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // Only the primary button closes early; other buttons go to the default handling.
            if (button == 0) {
                method_25419();
                return true;
            }
            return super.method_25402(mouseX, mouseY, button);
        }

        @Override
        public void method_25393() {
            // Counts ticks and closes the screen when DURATION is reached, so the welcome ends by
            // itself after 100 ticks if never clicked.
            if (++ticks >= DURATION) method_25419();
        }

        @Override
        public boolean method_25421() {
            return false;
        }
    }

    /**
     * Hub menu built on the player's own inventory menu. With no packet it shows eight fixed
     * buttons over the main art; with a subpage packet it shows that page's cards. Underneath, the
     * artwork is scaled above a custom-drawn panel that shows only the main inventory and hotbar
     * slots.
     */
    static final class HubScreen extends class_465<class_1723> {
        /**
         * Height in screen pixels of the inventory panel drawn under the artwork seam.
         */
        private static final int PANEL_HEIGHT = 96;
        /**
         * Y position in artwork pixels where the panel starts. Scaling uses this instead of
         * ART_HEIGHT, so the panel covers whatever art lies below it.
         */
        private static final float HUB_SEAM_Y = 233.0F;
        // Size of a menu button square in artwork pixels.
        private static final int CARD_WIDTH = 58;
        private static final int CARD_HEIGHT = 57;
        /**
         * Slot indices 9 through 44 are the only ones drawn, hovered or clicked; all other slots
         * in the menu are hidden.
         */
        private static final int FIRST_INVENTORY_SLOT = 9;
        private static final int LAST_HOTBAR_SLOT = 44;
        /**
         * Slot y of the first inventory row. The screen top is shifted by this amount so that row
         * lands SLOTS_TOP pixels below the panel's top edge.
         */
        private static final int FIRST_ROW_Y = 84;

        private record Button(int x, int y, String item, String command) {
            /**
             * Hit test in artwork pixels with half-open bounds. A button at x 71 covers x values
             * 71 up to but not including 129.
             */
            boolean contains(double ax, double ay) {
                return ax >= x && ax < x + CARD_WIDTH && ay >= y && ay < y + CARD_HEIGHT;
            }

            class_1799 icon() {
                // Resolves the item id through the item registry for every call; ids with no
                // namespace, such as "player_head", use the default namespace.
                return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(item)));
            }
        }

        /**
         * A 4-by-2 grid with a 72-pixel pitch in artwork space. Its order sets the icons list
         * index and the four-column keyboard movement.
         */
        private static final List<Button> BUTTONS = List.of(
                new Button(71, 93, "player_head", "trainerhub profile"),
                new Button(143, 93, "cobblemon:pokedex_red", "trainerhub pokedex"),
                new Button(215, 93, "golden_helmet", "trainerhub leaderboard"),
                new Button(287, 93, "filled_map", "trainerhub map"),
                new Button(71, 165, "oak_door", "home"),
                new Button(143, 165, "name_tag", "trainerhub travel"),
                new Button(215, 165, "writable_book", "trainerhub missions"),
                new Button(287, 165, "book", "trainerhub guide"));
        /**
         * Offset in screen pixels from panelY down to the first slot row.
         */
        private static final int SLOTS_TOP = 17;

        private final String page;
        private final class_2960 menuTexture;
        private final List<HubPages.Card> cards;
        /**
         * Kept in step by index with BUTTONS on the main menu or with cards on a subpage, because
         * the draw loops look icons up by the same index.
         */
        private final List<class_1799> icons;
        private Artwork art;
        private int panelY;
        /**
         * Keyboard selection index, -1 until an arrow or Tab key is first pressed. The mouse hover
         * index takes priority over it when drawing.
         */
        private int selected = -1;

        HubScreen(class_1657 player, HubSubpagePacket packet) {
            super(player.field_7498, player.method_31548(),
                    class_2561.method_43470("訓練家中心"));
            // A null packet means the main menu, and an empty card list is what later marks that
            // mode for hit tests, drawing and keys.
            page = packet == null ? "main" : packet.page();
            menuTexture = packet == null ? MENU
                    // The social page reuses the travel artwork.
                    : texture(page.equals("social") ? "travel" : page);
            cards = packet == null ? List.of() : HubPages.cards(packet);
            // Icons are built once here, not every frame, because player head icons may need a
            // profile lookup.
            icons = packet == null ? BUTTONS.stream().map(Button::icon).toList()
                    : cards.stream().map(card -> subpageIcon(player, card)).toList();
        }

        /** Resolve a card's icon item; for player-targeted cards attach that player's profile. */
        private static class_1799 subpageIcon(class_1657 player, HubPages.Card card) {
            // A card with no item is a section heading, and gets an empty stack.
            if (card.item() == null) return class_1799.field_8037;
            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(card.item())));
            if (card.playerName().isEmpty()) return stack;
            class_634 network = class_310.method_1551().method_1562();
            // Without a network handler, or with no list entry for that name, the lookup yields
            // null and the code falls back to the local player below.
            class_640 entry = network == null ? null : network.method_2874(card.playerName());
            if (entry != null)
                stack.method_57379(class_9334.field_49617, new class_9296(entry.method_2966()));
            else if (player.method_5477().getString().equals(card.playerName()))
                stack.method_57379(class_9334.field_49617, new class_9296(player.method_7334()));
            return stack;
        }

        @Override
        protected void method_25426() {
            // The superclass init runs first because it sets the x and y origin and the size that
            // the inventory layout uses.
            super.method_25426();
            // The scale is the smallest of a fixed cap, the width with a 6-pixel margin on each
            // side, and the height left after margins and the panel. On a 480 by 270 screen: 468 /
            // 416 = 1.125, and (270 - 12 - 96) / 233 = 0.695, so the cap of 0.5647 wins.
            float scale = Math.min(0.5647059F,
                    Math.min(Math.max(1, field_22789 - 12) / (float) ART_WIDTH,
                            Math.max(1, field_22790 - 12 - PANEL_HEIGHT) / HUB_SEAM_Y));
            // Continuing the example: 233 * 0.5647 = 131.6, plus 96 gives an artHeight of 227.6,
            // so ax = (480 - 234.9) / 2 = 122.5 and ay = max(4, 21.2) = 21.2.
            float artHeight = HUB_SEAM_Y * scale + PANEL_HEIGHT;
            float ax = (field_22789 - ART_WIDTH * scale) / 2.0F;
            float ay = Math.max(4.0F, (field_22790 - artHeight) / 2.0F);
            art = new Artwork(ax, ay, scale);

            // In the example panelY = round(21.2 + 131.6) = 153, and the top becomes 153 + 17 - 84
            // = 86, so the slot row at y 84 is drawn at 170.
            panelY = Math.round(ay + HUB_SEAM_Y * scale);
            field_2800 = panelY + SLOTS_TOP - FIRST_ROW_Y;
        }

        private static boolean playerSlot(class_1735 slot) {
            return slot.field_7874 >= FIRST_INVENTORY_SLOT && slot.field_7874 <= LAST_HOTBAR_SLOT;
        }

        private boolean overInventory(double mouseX, double mouseY) {
            // Covers the inventory's width and runs from one pixel above the first slot row down
            // to the panel bottom; inventory tooltips and mouse events only pass through inside
            // this box.
            return mouseX >= field_2776 && mouseX < field_2776 + field_2792 && mouseY >= panelY + SLOTS_TOP - 1 && mouseY < panelY + PANEL_HEIGHT;
        }

        /**
         * Reverses the Artwork transform to get artwork pixels, then hit-tests the cards on a
         * subpage or the fixed buttons on the main menu. Returns the first index hit, or -1.
         */
        private int buttonAt(double mouseX, double mouseY) {
            double px = (mouseX - art.x()) / art.scale();
            double py = (mouseY - art.y()) / art.scale();
            if (!cards.isEmpty()) {
                for (int index = 0; index < cards.size(); index++)
                    if (cards.get(index).contains(px, py)) return index;
                return -1;
            }
            for (int index = 0; index < BUTTONS.size(); index++)
                if (BUTTONS.get(index).contains(px, py)) return index;
            return -1;
        }

        @Override
        public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
            // Full-strength dim, then the panel and menu; render calls this through the superclass
            // before the slots are drawn.
            TrainerHubClient.backdrop(context, field_22789, field_22790, 1.0F);
            method_2389(context, delta, mouseX, mouseY);
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            // The superclass draws the background, the slots and the carried item; the tooltips
            // below are drawn on top of that.
            super.method_25394(context, mouseX, mouseY, delta);
            if (overInventory(mouseX, mouseY)) method_2380(context, mouseX, mouseY); // vanilla item tooltips
            int index = buttonAt(mouseX, mouseY);
            // Only subpage cards have tooltips; main-menu buttons show none. The first line is the
            // label, followed by each non-empty line of detail.
            if (index >= 0 && !cards.isEmpty()) {
                HubPages.Card card = cards.get(index);
                List<class_2561> lines = new ArrayList<>();
                lines.add(class_2561.method_43470(card.label()).method_54663(0xFFEDBD));
                for (String line : card.detail().split("\n"))
                    if (!line.isEmpty()) lines.add(class_2561.method_43470(line).method_54663(0xDFEBE2));
                context.method_51434(field_22793, lines, mouseX, mouseY);
            }
        }

        @Override
        protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
            // Inventory panel below the hub artwork.
            int left = field_2776 - 8;
            // The frame extends 8 pixels beyond the slot area on each side and 2 pixels above
            // panelY.
            int right = field_2776 + field_2792 + 8;
            int top = panelY - 2;
            int bottom = panelY + PANEL_HEIGHT;
            int outer = 0xFF1A2D24;
            int trim = 0xFF9AC88E;
            int surface = 0xFF3E5247;
            int highlight = 0xFF283A31;
            int shadow = 0xFF4F9A4E;
            // Two overlapping rectangles, each inset by 2 on a different axis, leave the four
            // corners cut out; each layer after that is painted on top, further inside.
            context.method_25294(left + 2, top, right - 2, bottom, outer);
            context.method_25294(left, top + 2, right, bottom - 2, outer);
            context.method_25294(left + 2, top + 2, right - 2, bottom - 2, trim);
            context.method_25294(left + 4, top + 4, right - 4, bottom - 4, surface);
            context.method_25294(left + 4, bottom - 6, right - 4, bottom - 4, highlight);
            context.method_25294(left + 2, bottom - 5, left + 8, bottom - 2, shadow);
            context.method_25294(right - 8, bottom - 5, right - 2, bottom - 2, shadow);
            context.method_25294(left + 4, bottom - 4, left + 6, bottom - 3, 0xFFF5D867);
            context.method_25294(right - 6, bottom - 4, right - 4, bottom - 3, 0xFFE86A6A);

            // The menu art is drawn from inside this background pass, so the slots and items drawn
            // afterwards by the superclass appear above it.
            drawMenu(context, mouseX, mouseY);
            context.method_51433(field_22793, "物品欄", field_2776 + 10, panelY + 5, 0xFFF4F3DB, false);
            // Slot frames are placed from each slot's own offsets plus the screen origin, the same
            // positions the superclass uses to draw the items.
            for (class_1735 slot : field_2797.field_7761) {
                if (!playerSlot(slot))
                    continue;
                int slotX = field_2776 + slot.field_7873;
                int slotY = field_2800 + slot.field_7872;
                context.method_25294(slotX - 1, slotY - 1, slotX + 17, slotY + 17, 0xFF27352E);
                context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0xFF6A756A);
                context.method_25294(slotX + 1, slotY + 1, slotX + 16, slotY + 16, 0xFF747F73);
            }
        }

        @Override
        protected void method_2385(class_332 context, class_1735 slot) {
            // Hidden slots are never rendered, even though they still exist in the menu.
            if (playerSlot(slot)) {
                super.method_2385(context, slot);
            }
        }

        @Override
        protected boolean method_2378(int left, int top, int width, int height, double pointX, double pointY) {
            // A slot whose y is above the first inventory row never counts as under the cursor, so
            // hidden slots can't be hovered or clicked.
            return top >= FIRST_ROW_Y && super.method_2378(left, top, width, height, pointX, pointY);
        }

        /**
         * Left empty so no default title or inventory labels are drawn over the art.
         */
        @Override
        protected void method_2388(class_332 context, int mouseX, int mouseY) {
        }

        @Override
        protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) {
            // Always false, so the superclass never treats a click as landing outside the screen.
            return false;
        }

        private void drawMenu(class_332 context, int mouseX, int mouseY) {
            // Pushes the artwork transform that both branches use; each branch pops it once before
            // returning.
            art.push(context);
            art.draw(context, menuTexture, 1.0F);
            if (!cards.isEmpty()) {
                drawCards(context, mouseX, mouseY);
                context.method_51448().method_22909();
                return;
            }
            int hovered = buttonAt(mouseX, mouseY);
            // Hovering outranks the keyboard selection, so only one button is outlined at a time.
            int active = hovered >= 0 ? hovered : selected;
            class_4587 matrices = context.method_51448();
            for (int index = 0; index < BUTTONS.size(); index++) {
                Button button = BUTTONS.get(index);
                matrices.method_22903();
                // A z offset of 1 draws icons above the art. Scaled by 1.7, a 16-pixel item is
                // 27.2 pixels wide, so 15.5 + 13.6 = 29.1 puts its centre near the middle of the
                // 58-pixel square.
                matrices.method_46416(button.x() + 15.5F, button.y() + 5.5F, 1.0F);
                matrices.method_22905(1.7F, 1.7F, 1.0F);
                context.method_51427(icons.get(index), 0, 0);
                matrices.method_22909();
                if (index == active) context.method_49601(button.x(), button.y(), CARD_WIDTH,
                        CARD_HEIGHT, 0xFFF7DDA0);
            }
            // Balances art.push on the main-menu path.
            matrices.method_22909();
        }

        private void drawCards(class_332 context, int mouseX, int mouseY) {
            // Runs with the artwork transform still pushed by drawMenu, so card positions are in
            // artwork pixels.
            int hovered = buttonAt(mouseX, mouseY);
            int active = hovered >= 0 ? hovered : selected;
            class_4587 matrices = context.method_51448();
            for (int index = 0; index < cards.size(); index++) {
                HubPages.Card card = cards.get(index);
                int center = card.centerX();
                int iconY = card.iconY();
                if (card.item() == null) {
                    // Section heading: a filled bar with the label, not a tile.
                    context.method_25294(card.left(), card.top(), card.left() + card.width(), card.top() + card.height(),
                            index == active ? 0xFFFBDF9B : 0xFFECD09D);
                    TrainerHubClient.label(context, field_22793, card.label(), center,
                            card.top() + 4, 1.0F, 0xFF3A3027);
                    continue;
                }
                // A 32-pixel tile centred on the card; the 1.5-scaled icon is 24 pixels wide and
                // offset by 12 and 4, so it sits centred in the tile.
                context.method_25294(center - 16, iconY, center + 16, iconY + 32, 0xFF253A34);
                matrices.method_22903();
                matrices.method_46416(center - 12, iconY + 4, 1.0F);
                matrices.method_22905(1.5F, 1.5F, 1.0F);
                context.method_51427(icons.get(index), 0, 0);
                matrices.method_22909();
                if (!card.caption().isEmpty()) {
                    // Captions sit at artwork y 132 on the travel and social pages and at 150 on
                    // the rest, then 2 pixels lower when drawn.
                    int caption = page.equals("travel") || page.equals("social") ? 132 : 150;
                    String text = card.caption();
                    // Captions wider than 58 pixels are cut to 54 pixels and given an ellipsis,
                    // leaving room for the added character.
                    if (field_22793.method_1727(text) > CARD_WIDTH)
                        text = field_22793.method_27523(text, 54) + "…";
                    TrainerHubClient.label(context, field_22793, text, center, caption + 2, 0.94F, 0xFFFFE8B4);
                }
                if (index == active) context.method_49601(card.left(), card.top(), card.width(),
                        card.height(), 0xFFF7DDA0);
            }
        }

        /**
         * Runs a button or card. The mod guide and a few trainerhub pages open locally; any other
         * command goes to the server.
         */
        private void activate(int index) {
            // Nothing happens while the menu's carried stack is not empty, so a held item can't be
            // stranded by a screen change.
            if (!field_2797.method_34255().method_7960()) return;
            if (!cards.isEmpty() && cards.get(index).opensModGuide()) {
                HubGuide.open(field_22787);
                return;
            }
            String command = cards.isEmpty() ? BUTTONS.get(index).command() : cards.get(index).command();
            // Cards with a null or empty command do nothing.
            if (command == null || command.isEmpty()) return;
            class_746 player = field_22787.field_1724;
            if (player != null) {
                // A bare "trainerhub" returns to the main menu without asking the server.
                if (command.equals("trainerhub")) {
                    field_22787.method_1507(new HubScreen(player, null));
                    return;
                }
                if (command.equals("trainerhub guide")) {
                    // The guide needs no server data, so it opens locally.
                    field_22787.method_1507(new HubScreen(player, new HubSubpagePacket("guide", List.of())));
                    return;
                }
                if (command.equals("trainerhub missions") || command.equals("trainerhub quests")) {
                    // Missions and quests open the same page, built locally with no entries.
                    field_22787.method_1507(new HubScreen(player, new HubSubpagePacket("missions", List.of())));
                    return;
                }
                if (command.equals("trainerhub map")) {
                    // The player's coordinates are known client-side, so the map page opens locally.
                    class_2338 pos = player.method_24515();
                    // Block coordinates are joined as "x, y, z" and passed as the one entry of the
                    // map page.
                    String coords = pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
                    field_22787.method_1507(new HubScreen(player, new HubSubpagePacket("map",
                            List.of(new HubSubpagePacket.Entry("目前座標", coords)))));
                    return;
                }
            }
            class_634 network = field_22787.method_1562();
            // Commands outside the trainerhub set, such as "home", close the hub first. Trainerhub
            // commands keep it open until the server's reply packet replaces the screen.
            if (!command.startsWith("trainerhub ")) method_25419();
            // The command goes out even when the player is null, as long as a connection exists.
            if (network != null) network.method_45730(command);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // A left click on a button or card comes before inventory handling and is always
            // consumed.
            if (button == 0) {
                int index = buttonAt(mouseX, mouseY);
                if (index >= 0) {
                    activate(index);
                    return true;
                }
            }
            // Clicks outside the inventory box are swallowed, so the art area never reaches the
            // superclass slot logic.
            if (overInventory(mouseX, mouseY) && super.method_25402(mouseX, mouseY, button)) return true;
            return false;
        }

        @Override
        public boolean method_25403(double mouseX, double mouseY, int button, double dx, double dy) {
            // Drags are forwarded only inside the inventory box, like clicks.
            if (overInventory(mouseX, mouseY) && super.method_25403(mouseX, mouseY, button, dx, dy)) return true;
            return false;
        }

        @Override
        public boolean method_25406(double mouseX, double mouseY, int button) {
            // A release outside the box is still forwarded, but at far-off coordinates, so the
            // superclass can finish its own release handling without hitting any slot.
            return overInventory(mouseX, mouseY) ? super.method_25406(mouseX, mouseY, button) : super.method_25406(-1000.0, -1000.0, button);
        }

        @Override
        public boolean method_25404(int key, int scan, int modifiers) {
            switch (key) {
                case GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_TAB, GLFW.GLFW_KEY_LEFT,
                     GLFW.GLFW_KEY_UP -> {
                    // Subpages wrap to their grid width; the main menu keeps its 4-column layout.
                    int columns = cards.isEmpty() ? 4
                            : page.equals("leaderboard") || page.equals("travel") || page.equals("social") ? 5 : 3;
                    int step = switch (key) {
                        case GLFW.GLFW_KEY_RIGHT -> 1;
                        // Shift+Tab moves backward, plain Tab moves forward.
                        case GLFW.GLFW_KEY_TAB -> (modifiers & GLFW.GLFW_MOD_SHIFT) != 0 ? -1 : 1;
                        case GLFW.GLFW_KEY_LEFT -> -1;
                        case GLFW.GLFW_KEY_UP -> -columns;
                        default -> columns;
                    };
                    int count = cards.isEmpty() ? BUTTONS.size() : cards.size();
                    // The first arrow press selects index 0 no matter which key was used; after
                    // that, floorMod wraps in both directions. With 8 buttons, selected 1 plus Up
                    // gives floorMod(-3, 8) = 5.
                    selected = selected < 0 ? 0 : Math.floorMod(selected + step, count);
                    return true;
                }
                case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_SPACE, GLFW.GLFW_KEY_KP_ENTER -> {
                    // With nothing selected the case does nothing, and the key goes on to the
                    // superclass below.
                    if (selected >= 0) {
                        activate(selected);
                        return true;
                    }
                }
            }
            return super.method_25404(key, scan, modifiers);
        }
    }

    /**
     * Screen offset and uniform scale that map artwork pixels onto the screen; push applies them
     * and buttonAt reverses them.
     */
    record Artwork(float x, float y, float scale) {
        static Artwork fit(int screenWidth, int screenHeight, int reservedBottom) {
            return fit(screenWidth, screenHeight, reservedBottom, ART_WIDTH, ART_HEIGHT);
        }

        /** Fit an artwork of the given size on the same contain-fit rule. */
        static Artwork fit(int screenWidth, int screenHeight, int reservedBottom, int artWidth, int artHeight) {
            // Contain fit with a 6-pixel margin on each side and the scale capped at 1. On 480 by
            // 270 with nothing reserved: 468 / 416 = 1.125 and 258 / 264 = 0.977, so the scale is
            // 0.977.
            float scale = Math.min(1.0F, Math.min(Math.max(1, screenWidth - 12) / (float) artWidth,
                    Math.max(1, screenHeight - 12 - reservedBottom) / (float) artHeight));
            // Centres the scaled art in the space above the reserved strip. In the example: x =
            // (480 - 406.5) / 2 = 36.7 and y = (270 - 258) / 2 = 6.
            return new Artwork((screenWidth - artWidth * scale) / 2.0F,
                    (screenHeight - artHeight * scale - reservedBottom) / 2.0F, scale);
        }

        /**
         * Leaves a pushed matrix behind; every caller must pop it once drawing in artwork space is
         * finished.
         */
        void push(class_332 context) {
            class_4587 matrices = context.method_51448();
            matrices.method_22903();
            matrices.method_46416(x, y, 0.0F);
            matrices.method_22905(scale, scale, 1.0F);
        }

        void draw(class_332 context, class_2960 texture, float alpha) {
            try {
                // The alpha is applied through the shader colour, which the finally block always
                // resets to opaque white so later draws are not faded.
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
                // Always draws the full 416 by 264 texture at the artwork origin, whatever size
                // was passed to fit.
                context.method_25290(texture, 0, 0, 0.0F, 0.0F, ART_WIDTH, ART_HEIGHT, ART_WIDTH, ART_HEIGHT);
            } finally {
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }
}
