// Stand-in for the game's FirstPersonHandsAndItemsRenderState.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.item.ItemStack;

public class FirstPersonHandsAndItemsRenderState { public ItemStack mainHandItem = ItemStack.EMPTY; }
