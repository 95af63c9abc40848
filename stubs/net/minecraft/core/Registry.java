// Stand-in for the game's Registry: keeps what is registered, by id, in order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    public final Identifier id;
    public final Map<Identifier, T> entries = new LinkedHashMap<>();

    public Registry(String path) { id = Identifier.fromNamespaceAndPath("minecraft", path); }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // This stub never freezes, so late registration succeeds; the game rejects new entries
        // once its registries freeze.
        if (registry.entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate " + id);
        return value;
    }
    public T getValue(Identifier id) { return entries.get(id); }
    public Identifier getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
    public Holder<T> wrap(T value) { return new Holder<>(new ResourceKey<>(id, getKey(value)), value); }
}
