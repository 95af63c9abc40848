// Stand-in for the game's ItemQuads: quads split by whether their layer is translucent.
package net.minecraft.client.resources.model.geometry;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public record ItemQuads(List<BakedQuad> solid, List<BakedQuad> translucent) {
    public static ItemQuads split(List<BakedQuad> quads) {
        var parts = quads.stream().collect(java.util.stream.Collectors.partitioningBy(
            quad -> quad.materialInfo().layer() == TextureAtlasSprite.Transparency.TRANSLUCENT));
        return new ItemQuads(parts.get(false), parts.get(true));
    }
}
