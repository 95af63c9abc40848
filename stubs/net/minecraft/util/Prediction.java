// Stand-in for the game's Prediction.
package net.minecraft.util;

public enum Prediction { SERVER_ONLY }
