/*
 * Overrides two camera field-of-view results at their return points, so vanilla computes each
 * value first and GunPresentation's state decides whether to replace it.
 */
package br.com.cs16.client.mixin;

import br.com.cs16.client.GunPresentation;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Camera.class)
public class CameraMixin {
    @Inject(method = "calculateFov", at = @At("RETURN"), cancellable = true)
    private void cs16$zoom(float partialTicks, CallbackInfoReturnable<Float> cir) {
        // When not scoped, the vanilla FOV passes through unchanged.
        if (GunPresentation.scoped()) cir.setReturnValue(GunPresentation.fov());
    }

    @Inject(method = "calculateHudFov", at = @At("RETURN"), cancellable = true)
    private void cs16$viewFov(float partialTicks, CallbackInfoReturnable<Float> cir) {
        // A fixed 74 replaces the HUD FOV whenever holding() is true, scoped or not.
        if (GunPresentation.holding()) cir.setReturnValue(74f);
    }
}
