// Stand-in for the game's SpriteSet: a particle's sprites, picked by age.
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public record SpriteSet(List<TextureAtlasSprite> sprites) {
    public TextureAtlasSprite first() { return sprites.getFirst(); }
    public TextureAtlasSprite get(int age, int lifetime) { return sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime)); }
}
