/*
 * Carries a trainer's social card as a payload under ID: a target UUID, a name, a badge count, a
 * healthy count and up to six partners, each with a slot, a species and a list of aspects. CODEC
 * pairs write with read, so the two must handle the same fields in the same order with the same
 * numeric limits. read rebuilds the party as unmodifiable lists and throws on counts outside the
 * allowed ranges.
 */
package peltenix.hub;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record HubSocialCardPacket(UUID target, String name, List<Partner> party, int badges, int healthy) implements class_8710 {
    public record Partner(int slot, String species, List<String> aspects) {}
    
    public static final class_8710.class_9154<HubSocialCardPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("peltenix_trainer_hub", "open_social_card"));
    
    public static final class_9139<class_9129, HubSocialCardPacket> CODEC = class_9139.method_56437(HubSocialCardPacket::write, HubSocialCardPacket::read);
    
    /**
     * The order here is the wire format: UUID string, name, badges, healthy, party size, then for
     * each partner its slot, species, aspect count and aspects. Changing one side without the
     * other shifts every later field.
     */
    private static void write(class_9129 buf, HubSocialCardPacket packet) {
        buf.method_10788(packet.target().toString(), 36);
        buf.method_10788(packet.name(), 32);
        buf.method_10804(packet.badges());
        buf.method_10804(packet.healthy());
        buf.method_10804(packet.party().size());
        
        for (Partner partner : packet.party()) {
            buf.method_10804(partner.slot());
            buf.method_10788(partner.species(), 192);
            buf.method_10804(partner.aspects().size());
            
            for (String aspect : partner.aspects()) {
                buf.method_10788(aspect, 128);
            }
        }
    }
    
    private static HubSocialCardPacket read(class_9129 buf) {
        UUID uuid = UUID.fromString(buf.method_10800(36));
        String name = buf.method_10800(32);
        // Counts are checked before any list is sized from them, so a bad value fails here; a
        // party of seven, or a slot of 6, makes read throw.
        int badges = bounded(buf, 255);
        int healthy = bounded(buf, 6);
        int partyCount = bounded(buf, 6);
        List<Partner> party = new ArrayList<>(partyCount);
        
        for (int i = 0; i < partyCount; i++) {
            int slot = bounded(buf, 5);
            String species = buf.method_10800(192);
            int aspectCount = bounded(buf, 40);
            List<String> aspects = new ArrayList<>(aspectCount);
            
            for (int j = 0; j < aspectCount; j++) {
                aspects.add(buf.method_10800(128));
            }
            
            party.add(new Partner(slot, species, List.copyOf(aspects)));
        }
        
        return new HubSocialCardPacket(uuid, name, List.copyOf(party), badges, healthy);
    }
    
    /**
     * Accepts 0 through max inclusive: bounded(buf, 6) returns 6 but throws
     * IllegalArgumentException for 7 or for any negative value.
     */
    private static int bounded(class_9129 buf, int max) {
        int value = buf.method_10816();
        if (value >= 0 && value <= max) {
            return value;
        }
        
        throw new IllegalArgumentException("Invalid social card field");
    }
    
    public class_8710.class_9154<HubSocialCardPacket> method_56479() {
        return ID;
    }
}
