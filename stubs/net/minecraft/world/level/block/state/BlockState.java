// Stand-in for the game's BlockState: a block placed in a level, handing uses on to it.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block getBlock) {
    /**
     * Air is a state with a null block, so its getBlock gives null, unlike the game, where air has
     * its own block.
     */
    public static final BlockState AIR = new BlockState(null);

    public boolean isAir() { return getBlock == null; }
    public boolean is(Block block) { return getBlock == block; }
    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return isAir() ? Shapes.empty() : getBlock.getShape(this, level, pos, CollisionContext.empty());
    }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return getBlock.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }
    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return getBlock.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }
}
