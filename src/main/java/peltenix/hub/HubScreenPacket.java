/*
 * Opens the trainer hub main menu, or, when welcome is set, arms the welcome screen instead. Uses
 * the same write/read pairing as the other hub packets.
 */
package peltenix.hub;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record HubScreenPacket(boolean welcome) implements class_8710 {
    public static final class_8710.class_9154<HubScreenPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("peltenix_trainer_hub", "open_hub"));
    
    public static final class_9139<class_9129, HubScreenPacket> CODEC = class_9139.method_56437(HubScreenPacket::write, HubScreenPacket::read);
    
    private static void write(class_9129 buf, HubScreenPacket packet) {
        buf.writeBoolean(packet.welcome());
    }
    
    private static HubScreenPacket read(class_9129 buf) {
        return new HubScreenPacket(buf.readBoolean());
    }
    
    public class_8710.class_9154<HubScreenPacket> method_56479() {
        return ID;
    }
}
