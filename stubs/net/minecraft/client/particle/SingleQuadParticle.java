// Stand-in for the game's SingleQuadParticle: a particle drawn as one sprite quad.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class SingleQuadParticle extends Particle {
    public enum Layer { OPAQUE, TRANSLUCENT }
    public float quadSize = 0.1f;
    public TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) { super(level, x, y, z); this.sprite = sprite; }
    public float getQuadSize(float partial) { return quadSize; }
    protected abstract Layer getLayer();
    public void setSpriteFromAge(SpriteSet sprites) { if (isAlive()) sprite = sprites.get(age, lifetime); }
}
