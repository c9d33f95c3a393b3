/*
 * Mixin config plugin that applies each mixin only when a given mod is present at an exact
 * version. After a mixin is applied, it runs the LiteralPatch video plan for that class.
 */
package peltenix.cantonese.patch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class VideoPatchPlugin implements IMixinConfigPlugin {
	/**
	 * Read at construction, before onLoad; a missing resource throws from requireNonNull.
	 */
	private final Map<String, List<LiteralPatch.Site>> patches =
		LiteralPatch.loadPlan("/peltenix-cantonese-video-sites.tsv");
	private final Map<String, String[]> versions = new HashMap<>();

	@Override
	public void onLoad(String mixinPackage) {
		try (var stream = getClass().getResourceAsStream("/peltenix-cantonese-video-versions.tsv");
			 var reader = new BufferedReader(new InputStreamReader(Objects.requireNonNull(stream), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				var fields = line.split("\t");
				// Without a limit, trailing empty columns are dropped, so each line needs three
				// non-empty fields: target class, mod id and version.
				versions.put(fields[0], new String[]{fields[1], fields[2]});
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	@Override
	public String getRefMapperConfig() {
		return null;
	}

	@Override
	public boolean shouldApplyMixin(String targetClass, String mixinClass) {
		// The version string must match exactly and an absent mod gives false; every target class
		// needs a table entry, since a null entry throws.
		var required = versions.get(targetClass);
		return FabricLoader.getInstance().getModContainer(required[0])
			.map(ModContainer::getMetadata)
			.map(metadata -> metadata.getVersion().getFriendlyString().equals(required[1]))
			.orElse(false);
	}

	@Override
	public void acceptTargets(Set<String> ours, Set<String> theirs) {
	}

	@Override
	public List<String> getMixins() {
		return null;
	}

	@Override
	public void preApply(String targetClass, ClassNode node, String mixinClass, IMixinInfo mixinInfo) {
	}

	@Override
	public void postApply(String targetClass, ClassNode node, String mixinClass, IMixinInfo mixinInfo) {
		// Plan keys must use the internal slash-separated name; classes without a plan are left as
		// the mixin made them.
		var plan = patches.get(node.name);
		if (plan != null) LiteralPatch.apply(node, plan);
	}
}
