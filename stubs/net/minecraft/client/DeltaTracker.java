// Stand-in for the game's DeltaTracker: the part of a tick that has passed at this frame.
package net.minecraft.client;

public class DeltaTracker {
    public float partialTick;
    public float getGameTimeDeltaPartialTick(boolean ignoreFreeze) { return partialTick; }
}
