// Stand-in for the game's AvatarRenderState.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState { public int lightCoords; }
