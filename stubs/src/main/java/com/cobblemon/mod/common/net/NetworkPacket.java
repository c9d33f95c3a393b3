/* Stand-in for Cobblemon's client-to-server packets: sending hands the packet to the stand-in server. */
package com.cobblemon.mod.common.net;

import net.minecraft.class_310;

public interface NetworkPacket {
    default void sendToServer() { class_310.method_1551().method_1562().server().packet(this); }
}
