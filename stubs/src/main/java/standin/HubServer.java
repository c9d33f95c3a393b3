/*
 * Stand-in for the trainer hub server (not rebuilt): it keeps every chat command and Cobblemon
 * packet the client sends, and sends payloads to the client when told to.
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class HubServer {
    private final class_310 client;
    private final List<String> commands = new ArrayList<>();
    private final List<Object> packets = new ArrayList<>();

    public HubServer(class_310 client) { this.client = client; }

    public void command(String command) { commands.add(command); }

    public void packet(Object packet) { packets.add(packet); }

    public List<String> commands() { return commands; }

    public List<Object> packets() { return packets; }

    public void send(class_8710 payload) { ClientPlayNetworking.deliver(client, payload); }
}
