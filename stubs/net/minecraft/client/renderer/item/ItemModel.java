// Stand-in for the game's ItemModel.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public interface ItemModel {
    void update(ItemStackRenderState output, ItemStack item, ItemModelResolver resolver, ItemDisplayContext display,
                ClientLevel level, ItemOwner owner, int seed);

    /**
     * Holds only the block model baker here; the game's baking context carries more.
     */
    record BakingContext(ModelBaker blockModelBaker) {}
}
