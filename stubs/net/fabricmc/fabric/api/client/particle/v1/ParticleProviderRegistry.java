// Stand-in for Fabric API's ParticleProviderRegistry: each type's provider, made with the type's sprite set:
// the textures of its definition assets/<ns>/particles/<path>.json, none without one.
package net.fabricmc.fabric.api.client.particle.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;

public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public static ParticleProviderRegistry getInstance() { return INSTANCE; }
    public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleFactory<T> factory) {
        Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        JsonObject definition = GsonHelper.read("assets", "particles", id);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        if (definition != null) for (JsonElement texture : definition.getAsJsonArray("textures"))
            sprites.add(new TextureAtlasSprite(Identifier.parse("textures/atlas/particles.png"), Identifier.parse(texture.getAsString()),
                0, 1, 0, 1, TextureAtlasSprite.Transparency.TRANSLUCENT));
        // The provider is made at once; Fabric defers it until the particle engine loads its
        // sprites.
        providers.put(type, factory.create(new SpriteSet(sprites)));
    }

    public interface PendingParticleFactory<T extends ParticleOptions> { ParticleProvider<T> create(SpriteSet sprites); }
}
