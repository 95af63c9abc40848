// Stand-in for the game's AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    /** Client and server share one menu and inventory here, so there is nothing to send. */
    public void broadcastChanges() {}
    public abstract boolean stillValid(Player player);
    /**
     * Clicks move nothing here, unlike the game's slot handling.
     */
    public void clicked(int slot, int button, ContainerInput input, Player player) {}
    public boolean clickMenuButton(Player player, int id) { return false; }
    public abstract ItemStack quickMoveStack(Player player, int slot);
}
