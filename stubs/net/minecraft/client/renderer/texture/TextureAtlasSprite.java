// Stand-in for the game's TextureAtlasSprite: a sprite's area on its atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier atlasLocation, Identifier name, float u0, float u1, float v0, float v1, Transparency transparency) {
    public enum Transparency { NONE, TRANSLUCENT }
    /** u from 0 to 1 inside the sprite, on the atlas. */
    public float getU(float u) { return u0 + (u1 - u0) * u; }
    public float getV(float v) { return v0 + (v1 - v0) * v; }
}
