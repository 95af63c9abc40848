// Stand-in for the game's Font: text is kept as strings by the graphics, so it measures nothing.
package net.minecraft.client.gui;

public class Font {}
