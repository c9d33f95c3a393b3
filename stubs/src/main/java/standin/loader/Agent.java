/*
 * Stand-in for Fabric Loader's start-up (not Fabric Loader itself): a java agent that reads the
 * mod's fabric.mod.json from the class path, installs the mod and the stand-in mods listed in
 * standin-mods.tsv for FabricLoader.getModContainer, hands every mixin config to the real Sponge
 * Mixin and runs each class of the system class loader through Mixin's transformer. A mixin error
 * is printed and makes the class load fail, so no failed mixin passes silently.
 */
package standin.loader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    private Agent() {}

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        JsonObject mod;
        try (InputStream in = resource("fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        loader.install(mod.get("id").getAsString(), mod.get("version").getAsString());
        mod.getAsJsonObject("entrypoints").getAsJsonArray("client")
                .forEach(entry -> loader.addClientEntrypoint(entry.getAsString()));
        try (BufferedReader mods = new BufferedReader(new InputStreamReader(resource("standin-mods.tsv"), StandardCharsets.UTF_8))) {
            mods.lines().map(line -> line.split("\t")).forEach(fields -> loader.install(fields[0], fields[1]));
        }

        System.setProperty("mixin.service", HostService.class.getName());
        MixinBootstrap.init();
        mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = HostService.factory.createTransformer();

        ClassLoader system = ClassLoader.getSystemClassLoader();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                if (classLoader != system || name == null) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable error) {
                    // The JVM would swallow the error and load the plain class: print it and hand
                    // back bytes that cannot load instead.
                    System.err.println("Mixin failed on " + name + ":");
                    error.printStackTrace();
                    return new byte[] {0};
                }
            }
        });
    }

    private static InputStream resource(String name) {
        InputStream in = ClassLoader.getSystemResourceAsStream(name);
        if (in == null) throw new IllegalStateException("Missing " + name + " on the class path");
        return in;
    }
}
