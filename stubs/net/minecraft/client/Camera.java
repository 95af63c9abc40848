// Stand-in for the game's Camera, with the woven mixins' handlers.
package net.minecraft.client;

import org.spongepowered.asm.mixin.Weaver;

public class Camera {
    /** The world's field of view: the options' value. */
    public float calculateFov(float partialTicks) {
        return Weaver.returning(this, "calculateFov", (float) Minecraft.getInstance().options.fov, partialTicks);
    }
    /** The hands' field of view: 70, as in the game. */
    public float calculateHudFov(float partialTicks) { return Weaver.returning(this, "calculateHudFov", 70f, partialTicks); }
}
