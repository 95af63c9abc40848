// Stand-in for the game's item atlas: each texture asked for gets the next cell of a 16 by 16 grid; a
// texture missing from the classpath gets the missing sprite.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;

public class TextureAtlas {
    public static final Identifier LOCATION = Identifier.parse("textures/atlas/items.png");
    private final Map<Identifier, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public Material.Baked get(Material material, Supplier<String> debugName) {
        Identifier texture = material.texture();
        Identifier name = TextureAtlas.class.getResource("/assets/" + texture.getNamespace() + "/textures/" + texture.getPath() + ".png") != null
            ? texture : Identifier.parse("missingno");
        TextureAtlasSprite sprite = sprites.computeIfAbsent(name, key -> {
            int cell = sprites.size();
            // The cell is the request order, not the game's stitching: cell 17 spans u and v from
            // 1/16 to 2/16.
            return new TextureAtlasSprite(LOCATION, key, cell % 16 / 16f, (cell % 16 + 1) / 16f, cell / 16 / 16f, (cell / 16 + 1) / 16f,
                TextureAtlasSprite.Transparency.NONE);
        });
        return new Material.Baked(material, sprite);
    }
}
