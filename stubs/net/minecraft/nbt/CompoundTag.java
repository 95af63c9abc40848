// Stand-in for the game's CompoundTag: named values in a map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public record CompoundTag(Map<String, Object> values) {
    public CompoundTag() { this(new HashMap<>()); }
    /**
     * Shallow here, so nested values are shared; the game's copy duplicates nested tags too.
     */
    public CompoundTag copy() { return new CompoundTag(new HashMap<>(values)); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public int getIntOr(String key, int fallback) { return values.get(key) instanceof Number n ? n.intValue() : fallback; }
    public long getLongOr(String key, long fallback) { return values.get(key) instanceof Number n ? n.longValue() : fallback; }
    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }
}
