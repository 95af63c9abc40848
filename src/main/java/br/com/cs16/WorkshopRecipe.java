/*
 * Describes one workshop craft as an output item, a stack size and five ingredient counts, built
 * by weapon from a gun's spec or by ammunition from a caliber. craft first calls canCraft, which
 * totals each ingredient over the 36 main inventory slots, and then hasSpace, which simulates the
 * removal to see whether the output fits. Only when both pass does it take the ingredients and
 * hand over the output, dropping any overflow. lore turns the nonzero costs into tooltip lines for
 * the workshop menu.
 */
package br.com.cs16;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** One immediate, consuming workshop recipe. */
public record WorkshopRecipe(
        Item output,
        int amount,
        int iron,
        int wood,
        int gold,
        int diamonds,
        int gunpowder
) {
    /** Rounds produced by one ammunition recipe. */
    public static final int AMMO_BATCH = 64;

    public static WorkshopRecipe weapon(GunItem gun) {
        WeaponSpec spec = gun.spec;
        // Weapons cost no gunpowder and yield one item; the ak47 row, for example, costs 28 iron,
        // 4 planks and 3 diamonds.
        return new WorkshopRecipe(gun, 1, spec.iron(), spec.wood(), spec.gold(), spec.diamonds(), 0);
    }

    public static WorkshopRecipe ammunition(String caliber) {
        // The 556, 762 and 338 calibers cost 3 iron and 2 gunpowder per batch and the rest cost 2
        // iron and 1 gunpowder, with 338 adding 1 gold. So 9mm gives 64 rounds for 2 iron and 1
        // gunpowder.
        boolean heavy = List.of("556", "762", "338").contains(caliber);
        return new WorkshopRecipe(Arsenal.AMMO.get(caliber), AMMO_BATCH,
                heavy ? 3 : 2, 0, caliber.equals("338") ? 1 : 0, 0,
                heavy ? 2 : 1);
    }

    public static int count(Player player, Item ingredient) {
        int total = 0;
        // Slots 0 to 35 cover the hotbar and main inventory, so armor and offhand items never
        // count.
        for (int slot = 0; slot < 36; slot++) {
            if (player.getInventory().getItem(slot).is(ingredient)) {
                total += player.getInventory().getItem(slot).getCount();
            }
        }
        return total;
    }

    public static int planks(Player player) {
        int total = 0;
        for (int slot = 0; slot < 36; slot++) {
            if (player.getInventory().getItem(slot).is(ItemTags.PLANKS)) {
                total += player.getInventory().getItem(slot).getCount();
            }
        }
        return total;
    }

    public static void remove(Player player, Item ingredient, int amount) {
        // Takes from the lowest slot first and stops once the amount is met. With too few items it
        // removes whatever exists, which is why craft checks canCraft beforehand.
        for (int slot = 0; slot < 36 && amount > 0; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.is(ingredient)) {
                int used = Math.min(amount, stack.getCount());
                stack.shrink(used);
                amount -= used;
            }
        }
    }

    public boolean canCraft(Player player) {
        return count(player, Items.IRON_INGOT) >= iron
                && planks(player) >= wood
                && count(player, Items.GOLD_INGOT) >= gold
                && count(player, Items.DIAMOND) >= diamonds
                && count(player, Items.GUNPOWDER) >= gunpowder;
    }

    public boolean hasSpace(Player player) {
        ItemStack result = new ItemStack(output, amount);
        int remaining = amount;
        int[] ingredientCounts = {iron, wood, gold, diamonds, gunpowder};
        Item[] representative = {Items.IRON_INGOT, Items.OAK_PLANKS, Items.GOLD_INGOT,
                Items.DIAMOND, Items.GUNPOWDER};
        for (int slot = 0; slot < 36; slot++) {
            // Works on copies, so the check never changes the real inventory. Each ingredient is
            // used up from the lowest slots first, the same order as the later removal.
            ItemStack current = player.getInventory().getItem(slot).copy();
            for (int ingredient = 0; ingredient < ingredientCounts.length; ingredient++) {
                if (ingredient == 1 ? current.is(ItemTags.PLANKS) : current.is(representative[ingredient])) {
                    int used = Math.min(ingredientCounts[ingredient], current.getCount());
                    ingredientCounts[ingredient] -= used;
                    current.shrink(used);
                }
            }
            // A slot that is empty, either from the start or after the simulated removal, can take
            // the result, so the answer is yes at once.
            if (current.isEmpty()) {
                return true;
            }
            if (ItemStack.isSameItemSameComponents(current, result)) {
                // A partial stack of the output adds its free room: 40 rounds of the same
                // ammunition in a stack that holds 64 leave room for 24.
                remaining -= current.getMaxStackSize() - current.getCount();
            }
        }
        return remaining <= 0;
    }

    /** Returns false for a normal no-cost failure without mutating the inventory. */
    public boolean craft(Player player) {
        if (!canCraft(player) || !hasSpace(player)) {
            return false;
        }
        remove(player, Items.IRON_INGOT, iron);
        remove(player, Items.GOLD_INGOT, gold);
        remove(player, Items.DIAMOND, diamonds);
        remove(player, Items.GUNPOWDER, gunpowder);
        // Planks are taken here rather than through remove, because remove matches a single Item
        // while any plank type must count.
        int wanted = wood;
        for (int slot = 0; slot < 36 && wanted > 0; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.is(ItemTags.PLANKS)) {
                int used = Math.min(wanted, stack.getCount());
                stack.shrink(used);
                wanted -= used;
            }
        }
        ItemStack result = new ItemStack(output, amount);
        // add shrinks result by what it placed, so a result that is still nonempty afterwards is
        // the part that did not fit.
        player.getInventory().add(result);
        if (!result.isEmpty()) {
            // Whatever did not fit into the inventory is dropped.
            player.drop(result, false, Prediction.SERVER_ONLY);
        }
        player.getInventory().setChanged();
        return true;
    }

    public List<Component> lore() {
        List<Component> lines = new ArrayList<>();
        // Cost lines appear only for nonzero ingredients, in the fixed order iron, planks, gold,
        // diamonds, gunpowder, and the green click hint follows them.
        if (iron > 0) {
            lines.add(cost("item.minecraft.iron_ingot", iron));
        }
        if (wood > 0) {
            lines.add(cost("material.cs16.planks", wood));
        }
        if (gold > 0) {
            lines.add(cost("item.minecraft.gold_ingot", gold));
        }
        if (diamonds > 0) {
            lines.add(cost("item.minecraft.diamond", diamonds));
        }
        if (gunpowder > 0) {
            lines.add(cost("item.minecraft.gunpowder", gunpowder));
        }
        lines.add(Component.translatable("menu.cs16.click").withStyle(ChatFormatting.GREEN));
        return lines;
    }

    private static Component cost(String key, int amount) {
        return Component.literal(amount + " × ").append(Component.translatable(key))
                .withStyle(ChatFormatting.GRAY);
    }
}
