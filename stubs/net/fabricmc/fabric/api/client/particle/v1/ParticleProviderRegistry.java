// Stand-in for Fabric API's ParticleProviderRegistry: each type's provider, made with the type's sprite set.
package net.fabricmc.fabric.api.client.particle.v1;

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

public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public static ParticleProviderRegistry getInstance() { return INSTANCE; }
    public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleFactory<T> factory) {
        Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        providers.put(type, factory.create(new SpriteSet(List.of(new TextureAtlasSprite(Identifier.parse("textures/atlas/particles.png"),
            id, 0, 1, 0, 1, TextureAtlasSprite.Transparency.TRANSLUCENT)))));
    }

    public interface PendingParticleFactory<T extends ParticleOptions> { ParticleProvider<T> create(SpriteSet sprites); }
}
