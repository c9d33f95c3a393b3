/*
 * Stand-in for Fabric Loader's FabricLoader: the mods that the stand-in loader installed, by id,
 * and the client entrypoints named in fabric.mod.json.
 */
package net.fabricmc.loader.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new HashMap<>();
    private final List<String> clientEntrypoints = new ArrayList<>();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }

    /** Host side: installs a mod at a version, replacing any earlier one of that id. */
    public void install(String id, String version) {
        mods.put(id, () -> () -> () -> version);
    }

    public void addClientEntrypoint(String className) { clientEntrypoints.add(className); }

    public List<String> clientEntrypoints() { return clientEntrypoints; }
}
