// Stand-in for the game's ItemCooldowns: per item, until a game time.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class ItemCooldowns {
    private final Player owner;
    private final Map<Item, Long> until = new HashMap<>();
    public ItemCooldowns(Player owner) { this.owner = owner; }
    public boolean isOnCooldown(ItemStack stack) { return until.getOrDefault(stack.getItem(), 0L) > owner.level().getGameTime(); }
    /**
     * Keyed by item here; the game keys by cooldown group.
     */
    public void addCooldown(ItemStack stack, int ticks) { until.put(stack.getItem(), owner.level().getGameTime() + ticks); }
}
