// Stand-in for the game's FirstPersonHandsAndItemsRenderer, with the woven mixins' handlers.
package net.minecraft.client.renderer;

import org.spongepowered.asm.mixin.Weaver;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;

public class FirstPersonHandsAndItemsRenderer {
    /** Where no handler cancels, the vanilla hands and items are submitted: their state is kept. */
    public void submitHandsWithItems(float partialTicks, PoseStack poseStack, SubmitNodeCollector collector,
                                     PlayerRenderState playerState, FirstPersonHandsAndItemsRenderState state) {
        if (Weaver.head(this, "submitHandsWithItems", partialTicks, poseStack, collector, playerState, state)) return;
        collector.submitted.add(state);
    }
}
