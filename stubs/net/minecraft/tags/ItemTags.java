// Stand-in for the game's ItemTags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    /**
     * Only three plank items here; the game's tag lists every plank kind.
     */
    public static final TagKey<Item> PLANKS = new TagKey<>(Identifier.parse("planks"), Set.of(Items.OAK_PLANKS, Items.SPRUCE_PLANKS, Items.BIRCH_PLANKS));
}
