// Stand-in for the game's PlayerRenderState.
package net.minecraft.client.renderer.state.level;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class PlayerRenderState { public AvatarRenderState avatarRenderState; }
