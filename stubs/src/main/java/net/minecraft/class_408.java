/* Stand-in for Minecraft's ChatScreen (class_408): a chat prompt prefilled with text. */
package net.minecraft;

public class class_408 extends class_437 {
    private final String field_18973;

    public class_408(String text) {
        super(class_2561.method_43471("chat_screen.title"));
        field_18973 = text;
    }

    /** Host side: the text the prompt opened with. */
    public String text() { return field_18973; }
}
