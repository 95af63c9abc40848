// Stand-in for Fabric API's KeyMappingHelper.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        if (KeyMapping.ALL.putIfAbsent(mapping.getName(), mapping) != null) throw new IllegalArgumentException("Duplicate key " + mapping.getName());
        return mapping;
    }
}
