// Stand-in for the game's BakedQuad.
package net.minecraft.client.resources.model.geometry;

import org.joml.Vector3fc;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;

public record BakedQuad(Vector3fc position0, Vector3fc position1, Vector3fc position2, Vector3fc position3,
                        long packedUV0, long packedUV1, long packedUV2, long packedUV3, Direction direction, MaterialInfo materialInfo) {
    public record MaterialInfo(Material.Baked sprite, TextureAtlasSprite.Transparency layer, RenderType renderType,
                               RenderType itemGlintRenderType, RenderType itemGlintSpecialRenderType, int tintIndex,
                               Direction shadeDirectionOverride, int lightEmission) {
        public static MaterialInfo of(Material.Baked material, TextureAtlasSprite.Transparency transparency, int tintIndex,
                                      Direction shadeDirectionOverride, int lightEmission) {
            RenderType type = new RenderType(transparency == TextureAtlasSprite.Transparency.NONE ? "item_cutout" : "item_translucent",
                material.sprite().atlasLocation());
            return new MaterialInfo(material, transparency, type, null, null, tintIndex, shadeDirectionOverride, lightEmission);
        }
    }
}
