// Stand-in for the game's TooltipDisplay.
package net.minecraft.world.item.component;

public record TooltipDisplay() {}
