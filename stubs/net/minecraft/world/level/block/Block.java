// Stand-in for the game's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import java.util.List;

public class Block extends BlockBehaviour implements ItemLike {
    public Item item;
    public Block(Properties properties) { super(properties); }
    /**
     * Builds a new state on each call, unlike the game, which always returns one cached default
     * state.
     */
    public BlockState defaultBlockState() { return new BlockState(this); }
    @Override public Item asItem() { return item; }
    /** A box given in sixteenths of a block. */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)));
    }
}
