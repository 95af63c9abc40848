// Stand-in for the game's ChestMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    public ChestMenu(MenuType<?> type, int id, Inventory inventory, Container container, int rows) {
        super(id);
        this.container = container;
        this.rows = rows;
    }
    public Container getContainer() { return container; }
    public int getRowCount() { return rows; }
    /**
     * Always true here; the game asks the container.
     */
    @Override public boolean stillValid(Player player) { return true; }
    /**
     * Moves nothing here; the game shift-moves the stack.
     */
    @Override public ItemStack quickMoveStack(Player player, int slot) { return ItemStack.EMPTY; }
}
