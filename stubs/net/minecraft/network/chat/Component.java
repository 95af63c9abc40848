// Stand-in for the game's Component: literal or translated text with its siblings and one style.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.util.GsonHelper;

public final class Component {
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;
    private final boolean literal;
    public final List<Component> siblings = new ArrayList<>();
    public ChatFormatting style;

    private Component(String text, Object[] args, boolean literal) { this.text = text; this.args = args; this.literal = literal; }
    public static Component literal(String text) { return new Component(text, new Object[0], true); }
    public static Component translatable(String key, Object... args) { return new Component(key, args, false); }
    public static Component empty() { return literal(""); }
    /**
     * A new style replaces the old one in this stub; the game merges styles, so formats stack.
     */
    public Component withStyle(ChatFormatting style) { this.style = style; return this; }
    public Component append(Component sibling) { siblings.add(sibling); return this; }
    public String key() { return literal ? null : text; }
    public List<Object> args() { return Arrays.asList(args); }

    /** The text as shown, with keys resolved from every assets/<namespace>/lang/en_us.json. */
    public String getString() {
        // String.format here throws on a bad pattern or a missing argument; the game parses only
        // %s and %n$s and shows the unformatted text when formatting fails.
        StringBuilder out = new StringBuilder(literal ? text : String.format(language().getOrDefault(text, text),
            Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : String.valueOf(arg)).toArray()));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            for (URL root : java.util.Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                if (!root.getProtocol().equals("file")) continue;
                try (Stream<Path> spaces = Files.list(Path.of(root.toURI()))) {
                    for (Path space : spaces.toList()) {
                        JsonObject lang = GsonHelper.read("assets/" + space.getFileName() + "/lang/en_us.json");
                        if (lang != null) lang.entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return language;
    }
}
