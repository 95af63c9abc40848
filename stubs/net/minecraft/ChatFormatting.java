// Stand-in for the game's ChatFormatting.
package net.minecraft;

public enum ChatFormatting { GOLD, WHITE, GRAY, DARK_GRAY, YELLOW, GREEN }
