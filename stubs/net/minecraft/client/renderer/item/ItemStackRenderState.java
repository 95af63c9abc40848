// Stand-in for the game's ItemStackRenderState: the layers a model fills, kept for drawing.
package net.minecraft.client.renderer.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;

import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.client.resources.model.sprite.Material;

public class ItemStackRenderState {
    public enum FoilType { NONE }
    public final List<LayerRenderState> layers = new ArrayList<>();
    public final List<Object> modelIdentity = new ArrayList<>();

    /**
     * Each call allocates and appends a fresh layer that is never cleared in this stub; the game
     * reuses pooled layers and resets them between updates.
     */
    public LayerRenderState newLayer() { LayerRenderState layer = new LayerRenderState(); layers.add(layer); return layer; }
    public void appendModelIdentityElement(Object element) { modelIdentity.add(element); }

    public static class LayerRenderState {
        public ItemQuads quads;
        public Material.Baked particle;
        public boolean usesBlockLight;
        public ItemTransform transform;
        public Supplier<Vector3fc[]> extents;
        public Matrix4fc localTransform;
        public void setQuads(ItemQuads quads) { this.quads = quads; }
        public void setParticleMaterial(Material.Baked particle) { this.particle = particle; }
        public void setUsesBlockLight(boolean usesBlockLight) { this.usesBlockLight = usesBlockLight; }
        public void setItemTransform(ItemTransform transform) { this.transform = transform; }
        public void setExtents(Supplier<Vector3fc[]> extents) { this.extents = extents; }
        public void setLocalTransform(Matrix4fc localTransform) { this.localTransform = localTransform; }
    }
}
