/* One test per trainer hub job, each started from a packet of the stand-in server. */
package peltenix.hub;

import static org.junit.jupiter.api.Assertions.*;
import static peltenix.StandinClient.clickItem;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import peltenix.StandinClient;
import standin.HubServer;

class HubJobsTest {
    private final class_310 client = StandinClient.get();
    private HubServer server;

    @BeforeEach
    void join() {
        server = client.join("Ash");
    }

    @Test
    void hubMainMenuRunsButtons() {
        server.send(new HubScreenPacket(false));
        assertInstanceOf(TrainerHubClient.HubScreen.class, client.field_1755);
        class_332 frame = client.render(0, 0);
        assertEquals(List.of("minecraft:player_head", "cobblemon:pokedex_red", "minecraft:golden_helmet", "minecraft:filled_map",
                "minecraft:oak_door", "minecraft:name_tag", "minecraft:writable_book", "minecraft:book"),
                frame.ops("item").stream().map(class_332.Op::value).toList());
        assertTrue(frame.text().contains("物品欄"));
        clickItem(frame, "cobblemon:pokedex_red");
        assertEquals(List.of("trainerhub pokedex"), server.commands());
        assertInstanceOf(TrainerHubClient.HubScreen.class, client.field_1755);
        clickItem(frame, "minecraft:oak_door");
        assertNull(client.field_1755);
        assertEquals("home", server.commands().getLast());
    }
}
