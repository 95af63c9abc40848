// Stand-in for the game's ModelBaker.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlas;

public record ModelBaker(TextureAtlas materials) {}
