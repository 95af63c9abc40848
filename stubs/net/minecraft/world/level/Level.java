// Stand-in for the game's Level: blocks, entities, game time, the ray through blocks and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public long time;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final RegistryAccess registries = new RegistryAccess();

    public abstract boolean isClientSide();
    public long getGameTime() { return time; }
    @Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }
    /**
     * Flags are ignored and the result is always true; the game's setBlock returns false when
     * nothing changed and notifies neighbours according to the flags.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }
    /**
     * Only records the sound here, ignoring position, volume, pitch and the excluded player,
     * whereas the game sends it to nearby players.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    public RegistryAccess registryAccess() { return registries; }

    /** The nearest block box the segment enters, or a miss at its end. */
    public BlockHitResult clip(ClipContext context) {
        BlockHitResult best = BlockHitResult.miss(context.to());
        double nearest = Double.MAX_VALUE;
        for (var entry : blocks.entrySet()) {
            BlockPos pos = entry.getKey();
            for (AABB box : entry.getValue().getShape(this, pos).toAabbs()) {
                Optional<Vec3> hit = box.move(pos.getX(), pos.getY(), pos.getZ()).clip(context.from(), context.to());
                if (hit.isPresent() && context.from().distanceToSqr(hit.get()) < nearest) {
                    nearest = context.from().distanceToSqr(hit.get());
                    best = new BlockHitResult(hit.get(), pos);
                }
            }
        }
        return best;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }
}
