/*
 * Sends a hub subpage name with up to five title/detail entries, using the same write/read pairing
 * as the other hub packets: string limits and field order in write must match read exactly.
 */
package peltenix.hub;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record HubSubpagePacket(String page, List<Entry> entries) implements class_8710 {
    public record Entry(String title, String detail) {}
    
    public static final class_8710.class_9154<HubSubpagePacket> ID = new class_8710.class_9154<>(class_2960.method_60655("peltenix_trainer_hub", "open_subpage"));
    
    public static final class_9139<class_9129, HubSubpagePacket> CODEC = class_9139.method_56437(HubSubpagePacket::write, HubSubpagePacket::read);
    
    private static void write(class_9129 buf, HubSubpagePacket packet) {
        buf.method_10788(packet.page(), 24);
        buf.method_10804(packet.entries().size());
        
        for (Entry entry : packet.entries()) {
            buf.method_10788(entry.title(), 128);
            buf.method_10788(entry.detail(), 256);
        }
    }
    
    /**
     * Senders must keep entries to at most five: read accepts counts 0 through 5 and throws
     * IllegalArgumentException for anything else, including negatives.
     */
    private static HubSubpagePacket read(class_9129 buf) {
        String page = buf.method_10800(24);
        int count = buf.method_10816();
        if (count < 0 || count > 5) {
            throw new IllegalArgumentException("Invalid Trainer Hub entry count");
        }
        
        List<Entry> entries = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            entries.add(new Entry(buf.method_10800(128), buf.method_10800(256)));
        }
        
        // List.copyOf gives the record an unmodifiable list, so receivers cannot alter the
        // entries.
        return new HubSubpagePacket(page, List.copyOf(entries));
    }
    
    public class_8710.class_9154<HubSubpagePacket> method_56479() {
        return ID;
    }
}
