/*
 * Carries the detail of one quest slot of the mission journal (weekly flag, page and row index),
 * with its assigned id, rewards, reroll allowance and bonus goal. Prizes use the journal packet's
 * wire format; read refuses a row index, status or prize count out of range.
 */
package peltenix.hub;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Describes one quest slot. The index is read through HubMissionPacket.bounded with a maximum of
 * 4, which matches the five journal rows. Both status and bonusStatus must be between 0 and 3, and
 * each prize list is capped at four by readPrizes.
 */
public record HubQuestDetailPacket(boolean weekly, int page, int index, long assigned, long reset, String title,
                                   String description, String icon, String categoryLabel, String rarityLabel,
                                   int rarityColor, int current, int target, int status, boolean canClaim,
                                   int rerollsLeft, int rerollsMax, boolean canReroll,
                                   List<HubMissionPacket.Prize> prizes, String bonus, int bonusCurrent,
                                   int bonusTarget, int bonusStatus, List<HubMissionPacket.Prize> bonusPrizes)
        implements class_8710 {
    public static final class_8710.class_9154<HubQuestDetailPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("peltenix_trainer_hub", "open_quest_detail"));
    
    public static final class_9139<class_9129, HubQuestDetailPacket> CODEC = class_9139.method_56437(HubQuestDetailPacket::write, HubQuestDetailPacket::read);
    
    /**
     * The field order here is the wire format. read passes its reads as constructor arguments in
     * the same order, so adding a field means inserting it at the same position in both methods.
     */
    private static void write(class_9129 buf, HubQuestDetailPacket packet) {
        buf.writeBoolean(packet.weekly());
        buf.method_10804(packet.page());
        buf.method_10804(packet.index());
        buf.writeLong(packet.assigned());
        buf.writeLong(packet.reset());
        buf.method_10788(packet.title(), 128);
        buf.method_10788(packet.description(), 256);
        buf.method_10788(packet.icon(), 128);
        buf.method_10788(packet.categoryLabel(), 64);
        buf.method_10788(packet.rarityLabel(), 64);
        // The colour is written as a fixed-width int with writeInt rather than method_10804, and
        // read uses readInt at the same position.
        buf.writeInt(packet.rarityColor());
        buf.method_10804(packet.current());
        buf.method_10804(packet.target());
        buf.method_10804(packet.status());
        buf.writeBoolean(packet.canClaim());
        buf.method_10804(packet.rerollsLeft());
        buf.method_10804(packet.rerollsMax());
        buf.writeBoolean(packet.canReroll());
        // Both prize lists go through HubMissionPacket.writePrizes. Their encoding, including the
        // string limits, therefore stays the same as in the journal packet.
        HubMissionPacket.writePrizes(buf, packet.prizes());
        buf.method_10788(packet.bonus(), 256);
        buf.method_10804(packet.bonusCurrent());
        buf.method_10804(packet.bonusTarget());
        buf.method_10804(packet.bonusStatus());
        HubMissionPacket.writePrizes(buf, packet.bonusPrizes());
    }
    
    /**
     * One constructor call whose arguments Java evaluates left to right, so each read happens in
     * write's order. A bad index, status, bonusStatus or prize count throws
     * IllegalArgumentException partway through the read.
     */
    private static HubQuestDetailPacket read(class_9129 buf) {
        return new HubQuestDetailPacket(buf.readBoolean(), buf.method_10816(), HubMissionPacket.bounded(buf, 4),
                buf.readLong(), buf.readLong(), buf.method_10800(128), buf.method_10800(256), buf.method_10800(128),
                buf.method_10800(64), buf.method_10800(64), buf.readInt(), buf.method_10816(), buf.method_10816(),
                HubMissionPacket.bounded(buf, 3), buf.readBoolean(), buf.method_10816(), buf.method_10816(),
                buf.readBoolean(), HubMissionPacket.readPrizes(buf), buf.method_10800(256), buf.method_10816(),
                buf.method_10816(), HubMissionPacket.bounded(buf, 3), HubMissionPacket.readPrizes(buf));
    }
    
    public class_8710.class_9154<HubQuestDetailPacket> method_56479() {
        return ID;
    }
}
