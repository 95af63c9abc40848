// Stand-in for the game's AABB: an axis-aligned box with the ray and overlap math.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
    public AABB inflate(double by) { return new AABB(minX - by, minY - by, minZ - by, maxX + by, maxY + by, maxZ + by); }
    public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /** Where the segment from start to end first enters the box (slab method), if it does. */
    public Optional<Vec3> clip(Vec3 start, Vec3 end) {
        double[] from = {start.x, start.y, start.z}, to = {end.x, end.y, end.z};
        double[] low = {minX, minY, minZ}, high = {maxX, maxY, maxZ};
        double enter = 0, exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            double delta = to[axis] - from[axis];
            if (Math.abs(delta) < 1e-12) {
                if (from[axis] < low[axis] || from[axis] > high[axis]) return Optional.empty();
                continue;
            }
            double a = (low[axis] - from[axis]) / delta, b = (high[axis] - from[axis]) / delta;
            enter = Math.max(enter, Math.min(a, b));
            exit = Math.min(exit, Math.max(a, b));
        }
        // A start inside the box gives the start itself, as enter stays 0; the game's clip returns
        // empty there.
        return enter > exit ? Optional.empty() : Optional.of(start.add(end.subtract(start).scale(enter)));
    }
}
