/* Stand-in for watut's reload command: reloading its JSON config and the feedback it sends. */
package com.corosus.watut.command;

import net.minecraft.class_5250;
import net.minecraft.class_2561;

public class CommandWatutReloadJSON {
    public class_5250 run() {
        return class_2561.method_43470("Reloaded watut JSON config");
    }
}
