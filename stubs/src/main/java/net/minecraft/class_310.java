/*
 * Stand-in for Minecraft's MinecraftClient (class_310). start runs the client entrypoints that the
 * stand-in loader read; join and disconnect play a server connection; tick ticks the screen and then
 * runs the end-of-tick listeners; render, click and key drive the current screen.
 */
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;

import standin.HubServer;

public final class class_310 {
    private static class_310 instance;
    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    private class_4071 field_18175;
    private class_634 network;
    private final int width;
    private final int height;

    private class_310(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static class_310 method_1551() { return instance; }

    /** Host side: makes the client with a scaled window size and calls every client entrypoint. */
    public static class_310 start(int width, int height) throws ReflectiveOperationException {
        instance = new class_310(width, height);
        for (String entrypoint : FabricLoader.getInstance().clientEntrypoints())
            ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        return instance;
    }

    /** Host side: connects to the stand-in server as the named player, with a world loaded. */
    public HubServer join(String name) {
        HubServer server = new HubServer(this);
        network = new class_634(server);
        field_1724 = new class_746(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name), network);
        network.addListEntry(new class_640(field_1724.method_7334(), 20));
        field_1687 = new class_638();
        field_1687.add(field_1724);
        return server;
    }

    /** Host side: drops the connection, as leaving a server does. */
    public void disconnect() {
        class_634 old = network;
        method_1507(null);
        network = null;
        field_1724 = null;
        field_1687 = null;
        ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(old, this));
    }

    public class_634 method_1562() { return network; }

    public class_4071 method_18506() { return field_18175; }

    public void setOverlay(class_4071 overlay) { field_18175 = overlay; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, width, height);
    }

    public void tick() {
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    /** Renders the current screen with the mouse at x, y and returns the recorded frame. */
    public class_332 render(int x, int y) {
        class_332 context = new class_332();
        if (field_1755 != null) field_1755.method_25394(context, x, y, 0);
        if (context.method_51448().depth() != 0) throw new IllegalStateException("Screen left its matrix stack pushed");
        return context;
    }

    /** A left click and release at x, y. */
    public void click(double x, double y) {
        class_437 screen = field_1755;
        if (screen == null) return;
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
    }

    public void key(int key, int modifiers) {
        if (field_1755 != null) field_1755.method_25404(key, 0, modifiers);
    }
}
