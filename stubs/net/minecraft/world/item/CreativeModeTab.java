// Stand-in for the game's CreativeModeTab: its display items are built by the listeners for its key.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public record CreativeModeTab(ResourceKey<CreativeModeTab> key) {
    public interface Output { void accept(ItemLike item); }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(key).listeners.forEach(listener -> listener.modifyOutput(item -> items.add(new ItemStack(item))));
        return items;
    }
}
