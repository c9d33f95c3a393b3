/*
 * Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): chat commands go to the stand-in
 * server, and the tab list is kept here.
 */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.HubServer;

public final class class_634 {
    private final HubServer server;
    private final Map<String, class_640> playerList = new LinkedHashMap<>();

    public class_634(HubServer server) { this.server = server; }

    public HubServer server() { return server; }

    public void method_45730(String command) { server.command(command); }

    public class_640 method_2874(String name) { return playerList.get(name); }

    /** Host side: lists a player in the tab list. */
    public void addListEntry(class_640 entry) { playerList.put(entry.method_2966().getName(), entry); }
}
