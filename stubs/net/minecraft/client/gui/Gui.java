// Stand-in for the game's Gui: the open screen and the HUD pass over the registered HUD elements.
package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;
    /**
     * Fixed size here; the game takes it from the window and GUI scale.
     */
    public int width = 427, height = 240;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }
    public Screen screen() { return screen; }
    /** Opens a screen at the gui's size, or closes the open one with null. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(minecraft, width, height);
    }
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        HudElementRegistry.ELEMENTS.values().forEach(element -> element.extractRenderState(graphics, delta));
    }
    /** The vanilla crosshair: a white cross at the centre. */
    public static void extractCrosshair(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        int x = graphics.guiWidth() / 2, y = graphics.guiHeight() / 2;
        graphics.fill(x - 4, y, x + 5, y + 1, 0xFFFFFFFF);
        graphics.fill(x, y - 4, x + 1, y + 5, 0xFFFFFFFF);
    }
}
