// Stand-in for the game's Inventory: 36 slots (hotbar 0 to 8), then 4 armour slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[41];
    public int selected;

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }
    public int getSelectedSlot() { return selected; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    /**
     * Does nothing here; the game counts the change.
     */
    public void setChanged() {}

    /** Fills matching stacks first, then empty slots; shrinks the stack by what it stored. */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        // Matching stacks fill from slot 0 upward here; the game tries the selected slot and the
        // offhand first.
        for (int slot = 0; slot < 36 && !stack.isEmpty(); slot++) {
            ItemStack held = items[slot];
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.setCount(held.getCount() + Math.max(0, moved));
                stack.shrink(Math.max(0, moved));
            }
        }
        for (int slot = 0; slot < 36 && !stack.isEmpty(); slot++) {
            if (!items[slot].isEmpty()) continue;
            items[slot] = stack.copy();
            items[slot].setCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
            stack.shrink(items[slot].getCount());
        }
        return stack.getCount() < before;
    }
}
