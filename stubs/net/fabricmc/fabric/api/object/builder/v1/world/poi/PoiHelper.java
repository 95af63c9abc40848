// Stand-in for Fabric API's PoiHelper: registers a point of interest on the blocks' states.
package net.fabricmc.fabric.api.object.builder.v1.world.poi;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.Block;

public final class PoiHelper {
    /**
     * Only default states count; Fabric's takes each block's every state.
     */
    public static PoiType register(Identifier id, int ticketCount, int searchDistance, Block... blocks) {
        return Registry.register(BuiltInRegistries.POINT_OF_INTEREST_TYPE, id, new PoiType(
            Arrays.stream(blocks).map(Block::defaultBlockState).collect(Collectors.toUnmodifiableSet()), ticketCount, searchDistance));
    }
}
