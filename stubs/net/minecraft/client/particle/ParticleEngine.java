// Stand-in for the game's ParticleEngine: creates particles from the registered providers and ticks them.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();
    private final RandomSource random = RandomSource.create(0);

    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xs, double ys, double zs) {
        var provider = (ParticleProvider<ParticleOptions>) ParticleProviderRegistry.getInstance().providers.get(options.getType());
        Particle particle = provider == null ? null : provider.createParticle(options, Minecraft.getInstance().level, x, y, z, xs, ys, zs, random);
        // The stub adds the particle to the live list at once with no cap; the game queues it for
        // the next tick and caps counts.
        if (particle != null) particles.add(particle);
        return particle;
    }
    public void tick() {
        particles.forEach(Particle::tick);
        particles.removeIf(particle -> !particle.isAlive());
    }
}
