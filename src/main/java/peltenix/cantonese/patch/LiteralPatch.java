/*
 * Rewrites string literals in loaded classes into run-time lookups through LocalText. loadPlan
 * reads a tab-separated resource into per-class lists of Site records. apply then locates every
 * site in a class before changing any, and patch swaps each literal or concatenation call site for
 * a keyed lookup carrying the English fallback. In "-text" modes, the following text factory call
 * is dropped so the lookup yields a class_5250 instead of a String.
 */
package peltenix.cantonese.patch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

public final class LiteralPatch {
	private static final String HELPER = "peltenix/cantonese/text/LocalText";
	private static final String TEXT = "Lnet/minecraft/class_5250;";
	private static final String STRING = "Ljava/lang/String;";

	/**
	 * One plan line: the method to search, which occurrence (counting from 1) of the source text
	 * to replace, the mode, the key, and the fallback passed with it.
	 */
	public record Site(
		String method,
		String descriptor,
		int ordinal,
		String mode,
		String source,
		String key,
		String fallback
	) {
	}

	private static final Handle BOOTSTRAP = new Handle(
		Opcodes.H_INVOKESTATIC,
		HELPER,
		"concat",
		"(Ljava/lang/invoke/MethodHandles$Lookup;Ljava/lang/String;Ljava/lang/invoke/MethodType;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/invoke/CallSite;",
		false
	);

	private LiteralPatch() {
	}

	public static Map<String, List<Site>> loadPlan() {
		return loadPlan("/peltenix-cantonese-sites.tsv");
	}

	public static Map<String, List<Site>> loadPlan(String resource) {
		try (var stream = LiteralPatch.class.getResourceAsStream(resource);
			 var reader = new BufferedReader(new InputStreamReader(Objects.requireNonNull(stream), StandardCharsets.UTF_8))) {
			var plan = new HashMap<String, List<Site>>();
			String line;
			while ((line = reader.readLine()) != null) {
				// Limit -1 keeps trailing empty columns. Each line needs eight fields, fields[0]
				// names the target class, and columns five and seven are Base64 UTF-8.
				var fields = line.split("\t", -1);
				plan.computeIfAbsent(fields[0], ignored -> new ArrayList<>())
					.add(new Site(
						fields[1],
						fields[2],
						Integer.parseInt(fields[3]),
						fields[4],
						decode(fields[5]),
						fields[6],
						decode(fields[7])
					));
			}
			return plan;
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	private static String decode(String value) {
		return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
	}

	public static int apply(ClassNode node, List<Site> sites) {
		record Match(Site site, MethodNode method, AbstractInsnNode location) {
		}
		// Every site is resolved before any is patched, so a missing method, text or factory call
		// throws and leaves the class untouched rather than half rewritten.
		var matches = new ArrayList<Match>();
		for (var site : sites) {
			var method = node.methods.stream()
				.filter(candidate -> candidate.name.equals(site.method()) && candidate.desc.equals(site.descriptor()))
				.findFirst()
				.orElseThrow(() -> new IllegalStateException("Missing method " + node.name + "." + site.method()));

			int seen = 0;
			AbstractInsnNode location = null;
			for (var instruction : method.instructions) {
				if (!site.source().equals(source(instruction))) continue;
				// With ordinal 2, the second instruction whose source text equals the site's
				// source is chosen; ordinal 0, or one past the last match, finds nothing and
				// throws.
				if (++seen == site.ordinal()) {
					location = instruction;
					break;
				}
			}
			if (location == null) {
				throw new IllegalStateException("Missing text in " + node.name + ": " + site.key());
			}
			if (site.mode().endsWith("-text") && !isTextLiteral(location.getNext())) {
				throw new IllegalStateException("Changed text call in " + node.name + ": " + site.key());
			}
			matches.add(new Match(site, method, location));
		}

		for (var match : matches) {
			patch(match.site(), match.method(), match.location());
		}
		return matches.size();
	}

	/**
	 * Yields a String constant's value, or the recipe of a StringConcatFactory call with only that
	 * one static argument; anything else gives null, which never equals a site's source.
	 */
	private static String source(AbstractInsnNode instruction) {
		if (instruction instanceof LdcInsnNode ldc && ldc.cst instanceof String value) {
			return value;
		}
		if (instruction instanceof InvokeDynamicInsnNode indy
			&& indy.bsm.getOwner().equals("java/lang/invoke/StringConcatFactory")
			&& indy.bsmArgs.length == 1
			&& indy.bsmArgs[0] instanceof String value) {
			return value;
		}
		return null;
	}

	private static boolean isTextLiteral(AbstractInsnNode instruction) {
		return instruction instanceof MethodInsnNode call
			&& call.owner.equals("net/minecraft/class_2561")
			&& call.name.equals("method_43470")
			&& call.desc.equals("(Ljava/lang/String;)Lnet/minecraft/class_5250;");
	}

	private static void patch(Site site, MethodNode method, AbstractInsnNode location) {
		boolean text = site.mode().endsWith("-text");
		// The dynamic arguments stay on the stack; only the bootstrap, its key and fallback
		// arguments, and in text mode the return type, change.
		if (location instanceof InvokeDynamicInsnNode indy) {
			if (text) method.instructions.remove(indy.getNext());
			indy.bsm = BOOTSTRAP;
			indy.bsmArgs = new Object[]{site.key(), site.fallback()};
			if (text) {
				indy.desc = Type.getMethodDescriptor(
					Type.getType(TEXT),
					Type.getArgumentTypes(indy.desc)
				);
			}
			return;
		}

		if (text) method.instructions.remove(location.getNext());
		((LdcInsnNode) location).cst = site.fallback();

		// The literal now pushes the fallback, the key goes on top, and label or component
		// consumes both; its result takes the place the literal or text call had.
		var lookup = new InsnList();
		lookup.add(new LdcInsnNode(site.key()));
		lookup.add(new MethodInsnNode(
			Opcodes.INVOKESTATIC,
			HELPER,
			text ? "component" : "label",
			"(" + STRING + STRING + ")" + (text ? TEXT : STRING),
			false
		));
		method.instructions.insert(location, lookup);
		// The extra key on the stack needs one more slot.
		method.maxStack++;
	}
}
