// Stand-in for the game's LivingEntity: health, hurt frames and the hands.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20;
    public DamageSource lastDamageSource;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;

    public LivingEntity(Level level) { super(level); }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }
    /** Refused while hurt frames last, as in the game; otherwise takes the damage and starts 20 frames. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Every hit during the 20 frames is refused here; the game still applies damage above the
        // last hit's amount.
        if (invulnerableTime > 0 || !isAlive()) return false;
        health -= amount;
        lastDamageSource = source;
        invulnerableTime = 20;
        return true;
    }
    public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        useItemRemaining = useItem.isEmpty() ? 0 : useItem.getItem().getUseDuration(useItem, this);
    }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    /** While use is held on the main-hand stack the game calls the item's use tick. */
    @Override public void tick() {
        super.tick();
        if (isUsingItem() && useItem != getMainHandItem()) stopUsingItem();
        if (isUsingItem() && --useItemRemaining >= 0) useItem.getItem().onUseTick(level, this, useItem, useItemRemaining);
    }
}
