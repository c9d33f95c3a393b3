/*
 * Carries one page of the daily or weekly mission journal: up to five rows, each with its progress,
 * status, prizes and an optional bonus goal. write and read handle the same fields in the same
 * order with the same string limits; read refuses counts and statuses out of range.
 */
package peltenix.hub;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The limits are enforced only by read: at most 5 rows, row status 0 to 3, and at most 4 prizes
 * per list. write sends whatever it is given, so a packet with six rows encodes fine but fails to
 * decode.
 */
public record HubMissionPacket(boolean weekly, int page, int pages, long reset, List<Row> rows, boolean canClaim,
                               int completed, int total) implements class_8710 {
    /** status: 0 not started, 1 in progress, 2 claimable, 3 claimed. */
    public record Row(String key, String icon, String title, String description, int current, int target, int status,
                      List<Prize> prizes, String bonus, int bonusCurrent, int bonusTarget, List<Prize> bonusPrizes) {}
    
    public record Prize(String icon, String label, String amount) {}
    
    public static final class_8710.class_9154<HubMissionPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("peltenix_trainer_hub", "open_missions"));
    
    /**
     * Pairs write and read into one codec, so both directions always use the same field order.
     */
    public static final class_9139<class_9129, HubMissionPacket> CODEC = class_9139.method_56437(HubMissionPacket::write, HubMissionPacket::read);
    
    /**
     * Field order: weekly, page, pages, reset, the row count, each row, then canClaim, completed
     * and total. read consumes the fields in exactly this sequence.
     */
    private static void write(class_9129 buf, HubMissionPacket packet) {
        buf.writeBoolean(packet.weekly());
        buf.method_10804(packet.page());
        buf.method_10804(packet.pages());
        buf.writeLong(packet.reset());
        buf.method_10804(packet.rows().size());
        for (Row row : packet.rows()) {
            // These string limits (64, 128, 128, 256, and 256 for bonus) must equal the limits
            // passed to method_10800 in read.
            buf.method_10788(row.key(), 64);
            buf.method_10788(row.icon(), 128);
            buf.method_10788(row.title(), 128);
            buf.method_10788(row.description(), 256);
            buf.method_10804(row.current());
            buf.method_10804(row.target());
            buf.method_10804(row.status());
            writePrizes(buf, row.prizes());
            buf.method_10788(row.bonus(), 256);
            buf.method_10804(row.bonusCurrent());
            buf.method_10804(row.bonusTarget());
            writePrizes(buf, row.bonusPrizes());
        }
        buf.writeBoolean(packet.canClaim());
        buf.method_10804(packet.completed());
        buf.method_10804(packet.total());
    }
    
    /**
     * Mirrors write. The row count goes through bounded(buf, 5), so a bad count throws before any
     * row is read or any list is allocated.
     */
    private static HubMissionPacket read(class_9129 buf) {
        boolean weekly = buf.readBoolean();
        int page = buf.method_10816();
        int pages = buf.method_10816();
        long reset = buf.readLong();
        int count = bounded(buf, 5);
        List<Row> rows = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // Java evaluates constructor arguments left to right, so the buffer reads run in the
            // Row component order, which is the order write uses. Reordering these arguments would
            // scramble the fields.
            rows.add(new Row(buf.method_10800(64), buf.method_10800(128), buf.method_10800(128), buf.method_10800(256),
                    buf.method_10816(), buf.method_10816(), bounded(buf, 3), readPrizes(buf),
                    buf.method_10800(256), buf.method_10816(), buf.method_10816(), readPrizes(buf)));
        }
        // The trailing canClaim, completed and total are read as constructor arguments after the
        // rows, again relying on left-to-right evaluation. List.copyOf makes the row list
        // unmodifiable.
        return new HubMissionPacket(weekly, page, pages, reset, List.copyOf(rows), buf.readBoolean(),
                buf.method_10816(), buf.method_10816());
    }
    
    /**
     * Shared with HubQuestDetailPacket. It writes the count, then each prize's icon (limit 128),
     * label (64) and amount (32).
     */
    static void writePrizes(class_9129 buf, List<Prize> prizes) {
        buf.method_10804(prizes.size());
        for (Prize prize : prizes) {
            buf.method_10788(prize.icon(), 128);
            buf.method_10788(prize.label(), 64);
            buf.method_10788(prize.amount(), 32);
        }
    }
    
    /** At most four prizes, the most a journal row has room for. */
    static List<Prize> readPrizes(class_9129 buf) {
        // A count of 5 or more, or a negative count, throws here before any prize string is read.
        int count = bounded(buf, 4);
        List<Prize> prizes = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            prizes.add(new Prize(buf.method_10800(128), buf.method_10800(64), buf.method_10800(32)));
        }
        return List.copyOf(prizes);
    }
    
    /**
     * Accepts 0 through max inclusive and throws IllegalArgumentException for anything else,
     * including negatives.
     */
    static int bounded(class_9129 buf, int max) {
        // With max 3, the values 0, 1, 2 and 3 are returned, while 4 or -1 throw. A zero count is
        // valid and yields an empty list.
        int value = buf.method_10816();
        if (value >= 0 && value <= max) {
            return value;
        }
        
        throw new IllegalArgumentException("Invalid mission journal field");
    }
    
    public class_8710.class_9154<HubMissionPacket> method_56479() {
        return ID;
    }
}
