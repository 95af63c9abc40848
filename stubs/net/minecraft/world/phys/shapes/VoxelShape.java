// Stand-in for the game's VoxelShape: a union of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public record VoxelShape(List<AABB> toAabbs) {
    /**
     * Gives itself; the game's version simplifies the shape.
     */
    public VoxelShape optimize() { return this; }
}
