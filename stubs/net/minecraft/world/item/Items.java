// Stand-in for the game's Items: the vanilla items the mod and its data name, registered by id.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item IRON_INGOT = item("iron_ingot"), GOLD_INGOT = item("gold_ingot"), DIAMOND = item("diamond"),
        GUNPOWDER = item("gunpowder"), OAK_PLANKS = item("oak_planks"), SPRUCE_PLANKS = item("spruce_planks"),
        BIRCH_PLANKS = item("birch_planks"), IRON_BARS = item("iron_bars"), BOOK = item("book"), PAPER = item("paper"),
        EMERALD = item("emerald");

    /**
     * Registers only these few items; the game registers every vanilla item.
     */
    private static Item item(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", name);
        return Registry.register(BuiltInRegistries.ITEM, id, new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
