/*
 * Skips method_1923 in class_355 for entries whose method_2959 returns -1 and whose profile UUID
 * lies in the synthetic range, leaving other entries to run normally.
 */
package peltenix.tab;

import java.util.UUID;

import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_355.class, remap = false)
abstract class DashboardPingMixin {
    /**
     * HEAD plus cancellable lets info.cancel() skip the whole target method; require = 1 makes
     * mixin application fail if the signature matches nothing.
     */
    @Inject(
            method = "method_1923(Lnet/minecraft/class_332;IIILnet/minecraft/class_640;)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private void peltenixTab$hideSyntheticLatency(
            class_332 context,
            int width,
            int x,
            int y,
            class_640 entry,
            CallbackInfo info
    ) {
        if (entry.method_2959() != -1) {
            return;
        }

        // Synthetic entries use UUIDs with a zero high part and a low part from 0 to 80.
        UUID uuid = entry.method_2966().getId();
        long leastSignificantBits = uuid.getLeastSignificantBits();
        // High part 0 with low part 80 cancels, while low part 81 or a negative low part still
        // runs.
        if (uuid.getMostSignificantBits() == 0L && leastSignificantBits >= 0L && leastSignificantBits <= 80L) {
            info.cancel();
        }
    }
}
