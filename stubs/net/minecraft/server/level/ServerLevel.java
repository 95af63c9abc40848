// Stand-in for the game's ServerLevel: ticks its entities and keeps the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public record Sent(ParticleOptions options, Vec3 at, int count) {}
    public final List<Sent> particles = new ArrayList<>();

    @Override public boolean isClientSide() { return false; }
    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        // Returns count here; the game returns how many players it was sent to.
        particles.add(new Sent(options, new Vec3(x, y, z), count));
        return count;
    }
    /** One game tick: the clock advances, then every entity ticks. */
    public void tick() {
        time++;
        for (Entity entity : List.copyOf(entities)) entity.tick();
    }
}
