// Stand-in for the game's Player: inventory, abilities, cooldowns, open menu and team.
package net.minecraft.world.entity.player;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class Player extends LivingEntity {
    protected Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns(this);
    public AbstractContainerMenu containerMenu;
    public boolean spectator;
    public String team;

    public Player(Level level) { super(level); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    @Override public boolean isSpectator() { return spectator; }
    @Override public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : 40);
    }
    /** Players of one team may not harm each other. */
    public boolean canHarmPlayer(Player other) { return team == null || !team.equals(other.team); }
    /**
     * The randomly and prediction arguments are ignored, so the stack starts with no motion,
     * whereas the game throws it with velocity.
     */
    public ItemEntity drop(ItemStack stack, boolean randomly, Prediction prediction) {
        return new ItemEntity(level, x, y + eyeHeight - 0.3, z, stack.copy());
    }
    /**
     * Leaves no menu here; the game falls back to the player's own inventory menu.
     */
    public void closeContainer() { containerMenu = null; }
    /** A use on an entity: Fabric's listeners first, then the entity's own interaction where they pass. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        for (UseEntityCallback listener : UseEntityCallback.EVENT.listeners) {
            InteractionResult result = listener.interact(this, level, hand, entity, new EntityHitResult(entity));
            if (result != InteractionResult.PASS) return result;
        }
        return entity.interact(this, hand);
    }
}
