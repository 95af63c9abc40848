// Stand-in for the game's RegistryAccess: damage types read from the data packs on the classpath.
package net.minecraft.core;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
    @SuppressWarnings("unchecked")
    public <T> HolderGetter<T> lookupOrThrow(ResourceKey<? extends Registry<T>> registry) {
        // Only damage types exist here, reread from JSON on every lookup; the game holds every
        // dynamic registry, loaded once.
        if (!registry.equals(Registries.DAMAGE_TYPE)) throw new IllegalStateException("Missing registry " + registry);
        return key -> {
            JsonObject json = GsonHelper.read("data", "damage_type", key.identifier());
            if (json == null) throw new IllegalStateException("Missing key in " + registry + ": " + key);
            return new Holder<>(key, (T) new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
        };
    }
}
