/* Stand-in for watut's server status manager: the message sent when a player goes idle. */
package com.corosus.watut;

import net.minecraft.class_5250;
import net.minecraft.class_2561;

public class PlayerStatusManagerServer {
    public class_5250 idleMessage(String player, int minutes) {
        return class_2561.method_43470(player + " has been idle for " + minutes + " minutes");
    }
}
