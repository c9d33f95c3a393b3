/* Stand-in for Cobblemon's ClientStorageManager: the party and the selected slot. */
package com.cobblemon.mod.common.client.storage;

public final class ClientStorageManager {
    private final ClientParty party = new ClientParty();
    private int selectedSlot;

    public ClientParty getParty() { return party; }

    public int getSelectedSlot() { return selectedSlot; }

    public void setSelectedSlot(int slot) { selectedSlot = slot; }
}
