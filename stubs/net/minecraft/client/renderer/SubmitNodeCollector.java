// Stand-in for the game's SubmitNodeCollector: keeps what is submitted for drawing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.world.item.ItemDisplayContext;

public class SubmitNodeCollector {
    public record ItemSubmit(Matrix4f pose, ItemDisplayContext context, int light, ItemQuads quads) {}
    public final List<Object> submitted = new ArrayList<>();

    public void submitItem(PoseStack poseStack, ItemDisplayContext context, int light, int overlay, int outlineColor,
                           int[] tintLayers, ItemQuads quads, ItemStackRenderState.FoilType foil) {
        // This stub keeps only pose, context, light and quads, ignoring overlay, outline color,
        // tint layers and foil.
        submitted.add(new ItemSubmit(new Matrix4f(poseStack.pose()), context, light, quads));
    }
}
