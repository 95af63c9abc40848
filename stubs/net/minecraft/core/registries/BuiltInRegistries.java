// Stand-in for the game's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    /**
     * All start empty in this stub; the game fills them with every vanilla entry at bootstrap.
     */
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>("particle_type");
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>("sound_event");
    public static final Registry<Item> ITEM = new Registry<>("item");
    public static final Registry<Block> BLOCK = new Registry<>("block");
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = new Registry<>("point_of_interest_type");
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = new Registry<>("villager_profession");
}
