// Stand-in for the game's Direction.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    private final int x, y, z;
    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    /** The direction closest to the vector. */
    public static Direction getApproximateNearest(float x, float y, float z) {
        Direction best = NORTH;
        float most = -Float.MAX_VALUE;
        for (Direction d : values()) {
            float along = x * d.x + y * d.y + z * d.z;
            if (along > most) { most = along; best = d; }
        }
        return best;
    }
}
