// Stand-in for the game's Particle: moves, slows and ages each tick until its lifetime ends.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    public double x, y, z, xd, yd, zd;
    public int age, lifetime = 20;
    public float gravity, friction = 0.98f, rCol = 1, gCol = 1, bCol = 1, alpha = 1;
    public boolean hasPhysics = true;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) { this.level = level; this.x = x; this.y = y; this.z = z; }
    public void tick() {
        if (age++ >= lifetime) { remove(); return; }
        yd -= 0.04 * gravity;
        // hasPhysics is ignored; the game collides particles with blocks.
        x += xd; y += yd; z += zd;
        xd *= friction; yd *= friction; zd *= friction;
    }
    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    public void setColor(float r, float g, float b) { rCol = r; gCol = g; bCol = b; }
    /** No light is modelled here: every place is dark. */
    protected int getLightCoords(float partial) { return 0; }
}
