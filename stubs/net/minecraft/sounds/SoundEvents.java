// Stand-in for the game's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    /**
     * Not registered in the sound registry in this stub, unlike the game's constant.
     */
    public static final SoundEvent VILLAGER_WORK_WEAPONSMITH = new SoundEvent(Identifier.parse("entity.villager.work_weaponsmith"));
}
