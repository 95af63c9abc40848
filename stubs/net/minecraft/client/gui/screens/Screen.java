// Stand-in for the game's Screen: its widgets, size and the client it belongs to.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected final Font font = new Font();
    public int width, height;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }
    protected void init() {}
    protected <T extends Button> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }
    public List<Button> children() { return widgets; }
    public void tick() {}
    /**
     * Draws widgets only; the game's screen paints its background first.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) { widgets.forEach(widget -> widget.extractRenderState(graphics)); }
    /**
     * Stops at the first widget taking the click; the game also focuses it and sets dragging.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (Button widget : widgets) if (widget.mouseClicked(event)) return true;
        return false;
    }
    public void onClose() { minecraft.gui.setScreen(null); }
    public boolean isPauseScreen() { return true; }
    public boolean isInGameUi() { return false; }
}
