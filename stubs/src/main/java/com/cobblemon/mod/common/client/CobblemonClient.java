/* Stand-in for Cobblemon's CobblemonClient. */
package com.cobblemon.mod.common.client;

import com.cobblemon.mod.common.client.requests.ClientPlayerActionRequests;
import com.cobblemon.mod.common.client.storage.ClientStorageManager;

public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = new CobblemonClient();
    private final ClientStorageManager storage = new ClientStorageManager();
    private final ClientPlayerActionRequests requests = new ClientPlayerActionRequests();

    private CobblemonClient() {}

    public ClientStorageManager getStorage() { return storage; }

    public ClientPlayerActionRequests getRequests() { return requests; }
}
