// Stand-in for the game's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    public static VoxelShape empty() { return new VoxelShape(List.of()); }
    public static VoxelShape block() { return new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1))); }
    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        List<AABB> boxes = new ArrayList<>(first.toAabbs());
        for (VoxelShape other : others) boxes.addAll(other.toAabbs());
        // Only concatenates boxes, keeping overlaps; the game merges them into one shape.
        return new VoxelShape(List.copyOf(boxes));
    }
}
