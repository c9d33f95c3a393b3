/*
 * Carries one player's profile book: a name, a rank line and one value per Metric. The values go
 * over the wire in the enum's order, so write and read must agree on that order.
 */
package peltenix.hub;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record HubProfilePacket(String name, String rank, Map<Metric, Integer> metrics) implements class_8710 {
    /**
     * Distances are in hundredths of a block, rates per mille and play time in ticks; the rest are
     * plain counts.
     */
    public enum Metric {
        MOB_KILLS, PLAYER_KILLS, DEATHS, CAPTURED, SHINIES, EVOLVED, BATTLES, EGGS_HATCHED, TRADES,
        WALK, SPRINT, SWIM, SEEN_RATE, OWNED_RATE, LEGENDARY, MYTHICAL, ULTRA_BEAST, WINS, LOSSES,
        WIN_RATE, FLED, PLAY_TIME, DEX_SEEN, DEX_OWNED, DEX_TOTAL, KANTO_BADGES
    }
    
    public static final class_8710.class_9154<HubProfilePacket> ID = new class_8710.class_9154<>(class_2960.method_60655("peltenix_trainer_hub", "open_profile"));
    
    public static final class_9139<class_9129, HubProfilePacket> CODEC = class_9139.method_56437(HubProfilePacket::write, HubProfilePacket::read);
    
    /** A metric missing from the map counts as 0. */
    public int get(Metric metric) {
        return metrics.getOrDefault(metric, 0);
    }
    
    private static void write(class_9129 buf, HubProfilePacket packet) {
        buf.method_10788(packet.name(), 32);
        buf.method_10788(packet.rank(), 64);
        for (Metric metric : Metric.values()) {
            buf.method_10804(packet.get(metric));
        }
    }
    
    private static HubProfilePacket read(class_9129 buf) {
        String name = buf.method_10800(32);
        String rank = buf.method_10800(64);
        Map<Metric, Integer> metrics = new EnumMap<>(Metric.class);
        for (Metric metric : Metric.values()) {
            metrics.put(metric, buf.method_10816());
        }
        return new HubProfilePacket(name, rank, Map.copyOf(metrics));
    }
    
    public class_8710.class_9154<HubProfilePacket> method_56479() {
        return ID;
    }
}
