// Stand-in for the game's GuiGraphicsExtractor: keeps the fills, text, items and tooltips it is given.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public final List<Fill> fills = new ArrayList<>();
    public final List<String> texts = new ArrayList<>(), tooltips = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();
    private final int width, height;

    public GuiGraphicsExtractor(int width, int height) { this.width = width; this.height = height; }
    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    public void fill(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }
    public void outline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }
    /**
     * Only the string is kept; font, position, colour and shadow are ignored.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) { texts.add(text); }
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { texts.add(text.getString()); }
    /**
     * Position is ignored; only the stack is kept.
     */
    public void item(ItemStack stack, int x, int y) { items.add(stack); }
    public void setTooltipForNextFrame(Font font, Component text, int x, int y) { tooltips.add(text.getString()); }
}
