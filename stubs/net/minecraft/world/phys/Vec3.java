// Stand-in for the game's Vec3: an immutable vector with the math the mod and the level use.
package net.minecraft.world.phys;

public class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vec3 add(Vec3 other) { return new Vec3(x + other.x, y + other.y, z + other.z); }
    public Vec3 subtract(Vec3 other) { return new Vec3(x - other.x, y - other.y, z - other.z); }
    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }
    public double dot(Vec3 other) { return x * other.x + y * other.y + z * other.z; }
    public Vec3 cross(Vec3 o) { return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }
    public double length() { return Math.sqrt(dot(this)); }
    public Vec3 normalize() { double length = length(); return length < 1e-4 ? new Vec3(0, 0, 0) : scale(1 / length); }
    public double distanceToSqr(Vec3 other) { Vec3 d = subtract(other); return d.dot(d); }
    public double distanceTo(Vec3 other) { return Math.sqrt(distanceToSqr(other)); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
