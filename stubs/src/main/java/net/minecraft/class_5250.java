/*
 * Stand-in for Minecraft's MutableText (class_5250): literal or translatable content with a style
 * and siblings. Translatable content is looked up in the selected language (class_2477) each time
 * it is read; %s and %1$s take the arguments, and a missing key gives the fallback, else the key.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class class_5250 implements class_2561 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String literal;
    private final String key;
    private final String fallback;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, String fallback, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    /** Sets the colour, keeping the rest of the style. */
    public class_5250 method_54663(int color) {
        style = new class_2583(color & 0xFFFFFF, style.insertion());
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override public List<class_2561> method_10855() { return siblings; }

    @Override public class_2583 method_10866() { return style; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : format());
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    private String format() {
        String pattern = class_2477.method_10517().method_48307(key, fallback != null ? fallback : key);
        Matcher matcher = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            String value;
            if (matcher.group(2).equals("%")) value = "%";
            else {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                Object arg = index < args.length ? args[index] : "";
                value = arg instanceof class_2561 text ? text.getString() : String.valueOf(arg);
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        return matcher.appendTail(out).toString();
    }

    @Override public String toString() { return getString(); }
}
