// Stand-in for the game's Button: runs its action when clicked with the left button while active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button {
    public final Component message;
    private final OnPress onPress;
    public int x, y, width, height;
    public boolean active = true;

    private Button(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
    public static Builder builder(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }
    /**
     * No click sound plays here, unlike the game's buttons.
     */
    public boolean mouseClicked(MouseButtonEvent event) {
        if (!active || event.button() != 0 || event.x() < x || event.x() >= x + width || event.y() < y || event.y() >= y + height) return false;
        onPress.onPress(this);
        return true;
    }
    /**
     * A flat fill with text, where the game draws its button sprites.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.fill(x, y, x + width, y + height, active ? 0xFF404040 : 0xFF202020);
        graphics.text(null, message, x + 4, y + 4, active ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }

    public interface OnPress { void onPress(Button button); }

    public record Builder(Button button) {
        public Builder bounds(int x, int y, int width, int height) {
            button.x = x; button.y = y; button.width = width; button.height = height;
            return this;
        }
        public Button build() { return button; }
    }
}
