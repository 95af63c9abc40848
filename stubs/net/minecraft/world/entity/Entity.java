// Stand-in for the game's Entity: a box in a level, with position, look and eyes.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    protected Level level;
    public RandomSource random = RandomSource.create(0);
    public double x, y, z;
    public float yRot, xRot, width = 0.6f, height = 1.8f, eyeHeight = 1.62f;
    public boolean removed, shiftKeyDown;
    public int invulnerableTime;

    /** The entity joins its level at once. */
    public Entity(Level level) { this.level = level; level.entities.add(this); }
    public Level level() { return level; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public AABB getBoundingBox() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public float getBbHeight() { return height; }
    public BlockPos blockPosition() { return BlockPos.containing(new Vec3(x, y, z)); }
    public Vec3 getEyePosition() { return new Vec3(x, y + eyeHeight, z); }
    public float getYRot() { return yRot; }
    public RandomSource getRandom() { return random; }
    /** The unit vector of the look, from pitch and yaw in degrees, as the game computes it. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public boolean isSpectator() { return false; }
    public boolean isAlive() { return !removed; }
    public double distanceToSqr(double x, double y, double z) { return new Vec3(this.x, this.y, this.z).distanceToSqr(new Vec3(x, y, z)); }
    public void setInvulnerableTime(int ticks) { invulnerableTime = ticks; }
    /**
     * Every entity plays under PLAYERS at its block position here, whereas the game uses the
     * entity's own sound source and exact coordinates.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(this instanceof Player player ? player : null, blockPosition(), sound, SoundSource.PLAYERS, volume, pitch);
    }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Ticking only counts down hurt frames here; the game's entity tick also runs its full base
     * tick, such as fire and fluid updates.
     */
    public void tick() { if (invulnerableTime > 0) invulnerableTime--; }
}
