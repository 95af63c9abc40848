// Stand-in for the game's EntityHitResult.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    public final Entity entity;
    public EntityHitResult(Entity entity) { super(new Vec3(entity.x, entity.y, entity.z)); this.entity = entity; }
    @Override public Type getType() { return Type.ENTITY; }
}
