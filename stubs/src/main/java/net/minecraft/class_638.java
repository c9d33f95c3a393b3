/* Stand-in for Minecraft's ClientWorld (class_638): the players loaded around the local one. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class class_638 {
    private final List<class_1657> players = new ArrayList<>();

    /** Host side: loads a player into the world. */
    public void add(class_1657 player) { players.add(player); }

    public class_1657 method_18470(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }
}
