/* Stand-in for Cobblemon's battle setup screen: lists the offered battle formats. */
package com.cobblemon.mod.common.client.gui.interact.battleRequest;

import com.cobblemon.mod.common.client.battle.ClientBattleChallenge;
import com.cobblemon.mod.common.net.messages.client.PlayerInteractOptionsPacket;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class BattleConfigureGUI extends class_437 {
    private final PlayerInteractOptionsPacket packet;

    /**
     * The challenge and team request are ignored here, whereas Cobblemon's screen uses them to set
     * up the request.
     */
    public BattleConfigureGUI(PlayerInteractOptionsPacket packet, ClientBattleChallenge challenge, Object teamRequest) {
        super(class_2561.method_48321("cobblemon.ui.interact.battle", "Battle"));
        this.packet = packet;
    }

    public PlayerInteractOptionsPacket packet() { return packet; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int y = 20;
        for (PlayerInteractOptionsPacket.Options option : packet.options().keySet())
            context.method_51433(field_22793, option.name(), 20, y += 12, 0xFFFFFFFF, false);
    }
}
