/* Stand-in for CobbleDollars' merchant entity. */
package fr.harmex.cobbledollars.common.world.entity;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2561;

public class CobbleMerchant extends class_1297 {
    public CobbleMerchant(UUID uuid) {
        super(uuid, class_2561.method_48321("entity.cobbledollars.cobble_merchant", "Cobble Merchant"));
    }
}
