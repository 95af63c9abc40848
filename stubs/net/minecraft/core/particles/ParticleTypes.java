// Stand-in for the game's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Unregistered here, unlike the game's types in the particle registry.
     */
    public static final SimpleParticleType CRIT = new SimpleParticleType(), SMOKE = new SimpleParticleType();
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>() {};
}
