/*
 * Client particle for muzzle effects in two variants set by the smoke flag: a bright warm spark
 * living 2 ticks at fixed size, and a grey smoke puff living 6 ticks that rises slowly, grows and
 * fades while stepping through its sprites. register() binds each particle type to a provider that
 * builds the matching variant.
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;

public final class MuzzleParticle extends SingleQuadParticle {
    public static final float SPARK_SIZE = 0.006f, SMOKE_SIZE = 0.008f;
    public static final int SPARK_TICKS = 2, SMOKE_TICKS = 6;
    private final boolean smoke;
    private final SpriteSet sprites;

    public MuzzleParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, boolean smoke) {
        super(level, x, y, z, sprites.first());
        this.sprites = sprites;
        this.smoke = smoke;
        lifetime = smoke ? SMOKE_TICKS : SPARK_TICKS;
        quadSize = smoke ? SMOKE_SIZE : SPARK_SIZE;
        hasPhysics = false;
        gravity = 0;
        friction = 0.85f;
        xd = 0;
        // Only smoke gets upward speed, which friction 0.85 shrinks each tick.
        yd = smoke ? 0.004 : 0;
        zd = 0;
        setColor(smoke ? 0.65f : 1, smoke ? 0.65f : 0.83f, smoke ? 0.65f : 0.38f);
        alpha = smoke ? 0.18f : 1;
    }

    @Override
    public float getQuadSize(float partial) {
        // Smoke grows linearly to double size over its life: at age 3 of 6 it is 1.5 times 0.008,
        // or 0.012.
        return quadSize * (smoke ? 1 + Math.clamp((age + partial) / lifetime, 0, 1) : 1);
    }

    @Override
    public void tick() {
        super.tick();
        if (smoke) {
            setSpriteFromAge(sprites);
            // Smoke alpha falls linearly from 0.18 to zero, 0.09 at age 3 of 6.
            alpha = 0.18f * (1 - age / (float) lifetime);
        }
    }

    /**
     * Sparks use full-bright light so they glow in the dark; smoke takes the world light.
     */
    @Override protected int getLightCoords(float partial) { return smoke ? super.getLightCoords(partial) : 0xf000f0; }
    @Override protected Layer getLayer() { return Layer.TRANSLUCENT; }

    public static void register() {
        ParticleProviderRegistry.getInstance().register(Arsenal.MUZZLE_SPARK,
            set -> (type, level, x, y, z, xs, ys, zs, random) -> new MuzzleParticle(level, x, y, z, set, false));
        ParticleProviderRegistry.getInstance().register(Arsenal.MUZZLE_SMOKE,
            set -> (type, level, x, y, z, xs, ys, zs, random) -> new MuzzleParticle(level, x, y, z, set, true));
    }
}
