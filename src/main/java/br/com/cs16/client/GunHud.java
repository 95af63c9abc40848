/*
 * Replaces the vanilla crosshair while GunPresentation reports a held gun in first person: a small
 * cross is drawn when not scoped, and nothing is drawn when scoped. When either condition fails,
 * the original crosshair renderer runs. A separate element after the crosshair draws the scope
 * overlay whenever scoped: black outside a centered circle, plus reticle lines.
 */
package br.com.cs16.client;

import br.com.cs16.Arsenal;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;

public final class GunHud {
    public static void register() {
        HudElementRegistry.replaceElement(VanillaHudElements.CROSSHAIR, original -> (graphics, tickCounter) -> {
            Minecraft client = Minecraft.getInstance();
            if (!GunPresentation.holding() || !client.options.getCameraType().isFirstPerson()) {
                original.extractRenderState(graphics, tickCounter);
                return;
            }
            // A scoped view draws no crosshair here; the scope element supplies the reticle.
            if (GunPresentation.scoped()) return;
            int x = graphics.guiWidth() / 2, y = graphics.guiHeight() / 2;
            int gap = 4, length = 6, color = 0xFF64D778;
            // With gap 4 and length 6, each arm is 6 pixels long and leaves 4 empty pixels before
            // the 1-pixel centre dot, so the left arm covers x-10 to x-5 and the right arm covers
            // x+5 to x+10.
            graphics.fill(x - gap - length, y, x - gap, y + 1, color);
            graphics.fill(x + gap + 1, y, x + gap + length + 1, y + 1, color);
            graphics.fill(x, y - gap - length, x + 1, y - gap, color);
            graphics.fill(x, y + gap + 1, x + 1, y + gap + length + 1, color);
            graphics.fill(x, y, x + 1, y + 1, color);
        });
        HudElementRegistry.attachElementAfter(VanillaHudElements.CROSSHAIR, Arsenal.id("scope"), (graphics, tickCounter) -> {
            if (!GunPresentation.scoped()) return;
            int width = graphics.guiWidth(), height = graphics.guiHeight();
            int centerX = width / 2, centerY = height / 2;
            // The clear circle's radius is half the shorter screen side.
            int radius = Math.min(width, height) / 2;
            int black = 0xFF000000;
            for (int y = 0; y < height; y++) {
                int dy = y - centerY;
                // Each row leaves a clear span of 2·sqrt(r²-dy²) centred on the screen, and rows
                // at or beyond the radius are black all the way across. For example, with radius
                // 135 the middle row is clear from centerX-135 to centerX+135.
                int halfWidth = Math.abs(dy) >= radius ? 0
                        : (int) Math.sqrt(radius * radius - dy * dy);
                graphics.fill(0, y, centerX - halfWidth, y + 1, black);
                graphics.fill(centerX + halfWidth, y, width, y + 1, black);
            }
            // Thin full-diameter cross lines come first, then 3-pixel-thick posts running from the
            // circle edge to half the radius on the left, right and bottom.
            graphics.fill(centerX - radius, centerY, centerX + radius, centerY + 1, black);
            graphics.fill(centerX, centerY - radius, centerX + 1, centerY + radius, black);
            graphics.fill(centerX - radius, centerY - 1, centerX - radius / 2, centerY + 2, black);
            graphics.fill(centerX + radius / 2, centerY - 1, centerX + radius, centerY + 2, black);
            graphics.fill(centerX - 1, centerY + radius / 2, centerX + 2, centerY + radius, black);
        });
    }
}
