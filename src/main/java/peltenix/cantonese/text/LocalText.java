/*
 * Turns a translation key plus fallback text into a component or plain string, either directly or
 * through an invokedynamic bootstrap that fills call-site arguments into the translation via
 * formatComponent or formatLabel.
 */
package peltenix.cantonese.text;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public final class LocalText {
    private LocalText() {}

    /**
     * Parameters arrive fallback first, key second, and are passed to method_48321 in the opposite
     * order.
     */
    public static class_5250 component(String defaultValue, String key) {
        return class_2561.method_48321(key, defaultValue);
    }

    public static String label(String defaultValue, String key) {
        return component(defaultValue, key).getString();
    }

    // Bootstrap for dynamic call sites: collects all call arguments and formats them into the translation
    // under key (falling back to defaultValue), returning a String or a component depending on the call type.
    public static CallSite concat(MethodHandles.Lookup lookup, String name, MethodType type, String key, String defaultValue) throws ReflectiveOperationException {
        // A String return type binds formatLabel; any other return type binds formatComponent.
        boolean string = type.returnType() == String.class;
        MethodType helper = MethodType.methodType(type.returnType(), String.class, String.class, Object[].class);
        MethodHandle format = MethodHandles.lookup().findStatic(LocalText.class, string ? "formatLabel" : "formatComponent", helper);
        // For a site typed (int, String)String, key and fallback are bound first, both arguments
        // are packed into an Object[2], and asType boxes the int.
        MethodHandle target = MethodHandles.insertArguments(format, 0, key, defaultValue)
            .asCollector(Object[].class, type.parameterCount())
            .asType(type);
        return new ConstantCallSite(target);
    }

    private static class_5250 formatComponent(String key, String defaultValue, Object[] args) {
        // Each argument becomes String.valueOf of itself, so a null argument prints as null.
        for (int i = 0; i < args.length; i++) args[i] = String.valueOf(args[i]);
        return class_2561.method_48322(key, defaultValue, args);
    }

    private static String formatLabel(String key, String defaultValue, Object[] args) {
        return formatComponent(key, defaultValue, args).getString();
    }
}
