// Stand-in for the game's Item: the hooks the game calls, with their plain defaults.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    public final int maxStackSize;
    private final String descriptionId;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        descriptionId = (properties.blockPrefix ? "block." : "item.") + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath();
    }
    @Override public Item asItem() { return this; }
    public String getDescriptionId() { return descriptionId; }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.NONE; }
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {}
    /**
     * Always false here; the game shows the bar for damaged stacks.
     */
    public boolean isBarVisible(ItemStack stack) { return false; }
    /**
     * These are fixed values here, whereas the game works out the width and colour from damage.
     */
    public int getBarWidth(ItemStack stack) { return 13; }
    public int getBarColor(ItemStack stack) { return 0xFFFFFF; }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> text, TooltipFlag flag) {}
    @Override public String toString() { return descriptionId; }

    public interface TooltipContext {}

    public static class Properties {
        ResourceKey<Item> id;
        int maxStackSize = 64;
        boolean blockPrefix;
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        public Properties useBlockDescriptionPrefix() { blockPrefix = true; return this; }
    }
}
