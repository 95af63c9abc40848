// Stand-in for the game's KeyMapping: presses of its key count clicks until consumed.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private final String name;
    private final int key;
    public final Category category;
    private int clickCount;

    public KeyMapping(String name, int key, Category category) { this.name = name; this.key = key; this.category = category; }
    public String getName() { return name; }
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
    /** A press of a key: each registered mapping bound to it counts a click. */
    public static void click(int key) { ALL.values().stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.clickCount++); }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }
    }
}
