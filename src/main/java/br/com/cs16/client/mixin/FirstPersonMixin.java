/*
 * Replaces vanilla first-person hands-and-items rendering when the main-hand item is a GunItem for
 * which ClassicMeshModel.view returns a model. Other items, and guns without a model, fall through
 * to vanilla rendering. While scoped, vanilla rendering is still cancelled but nothing is drawn.
 */
package br.com.cs16.client.mixin;

import br.com.cs16.GunItem;
import br.com.cs16.client.AnimatedViewModel;
import br.com.cs16.client.ClassicMeshModel;
import br.com.cs16.client.GunPresentation;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.FirstPersonHandsAndItemsRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.FirstPersonHandsAndItemsRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FirstPersonHandsAndItemsRenderer.class)
public class FirstPersonMixin {
    @Inject(method = "submitHandsWithItems", at = @At("HEAD"), cancellable = true)
    private void cs16$view(
            float partialTicks,
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            PlayerRenderState playerState,
            FirstPersonHandsAndItemsRenderState state,
            CallbackInfo ci) {
        if (state.mainHandItem.getItem() instanceof GunItem gun) {
            AnimatedViewModel model = ClassicMeshModel.view(gun.spec.id());
            // Returning without cancelling lets vanilla draw this gun normally.
            if (model == null) return;
            ci.cancel();
            // Lighting comes from the avatar render state, so if that state is null the view stays
            // empty for this frame.
            if (!GunPresentation.scoped() && playerState.avatarRenderState != null) model.submit(poseStack, submitNodeCollector, playerState.avatarRenderState.lightCoords);
        }
    }
}
