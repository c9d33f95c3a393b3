/*
 * Runs the mod on the stand-in client the way Fabric loads it: the stand-in loader agent has read
 * fabric.mod.json and applied the mixins, start() calls the client entrypoint, and the stand-in
 * server sends one HubScreenPacket. Prints the frame the hub draws, clicks the Pokédex button and
 * prints the command that went to the server.
 */
import net.minecraft.class_310;
import net.minecraft.class_332;

import peltenix.hub.HubScreenPacket;
import standin.HubServer;

public class HubExample {
    public static void main(String[] args) throws Exception {
        class_310 client = class_310.start(480, 270);
        HubServer server = client.join("Ash");
        server.send(new HubScreenPacket(false));

        class_332 frame = client.render(0, 0);
        System.out.println("Frame of " + client.field_1755.getClass().getSimpleName() + ":");
        frame.ops().forEach(System.out::println);

        class_332.Op pokedex = frame.ops("item").stream()
                .filter(op -> op.value().equals("cobblemon:pokedex_red")).findFirst().orElseThrow();
        client.click(pokedex.x() + pokedex.width() / 2.0, pokedex.y() + pokedex.height() / 2.0);
        System.out.println("Clicked the Pokédex button; sent to the server: " + server.commands());
    }
}
