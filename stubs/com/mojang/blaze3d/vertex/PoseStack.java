// Stand-in for the game's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

import com.mojang.math.Axis;

/**
 * Keeps bare matrices, unlike the game's, whose entries also hold normal matrices.
 */
public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Matrix4f()); }
    public Matrix4f pose() { return poses.peek(); }
    public void pushPose() { poses.push(new Matrix4f(poses.peek())); }
    public void popPose() { poses.pop(); }
    public void translate(float x, float y, float z) { poses.peek().translate(x, y, z); }
    public void rotateDegrees(Axis axis, float degrees) { poses.peek().rotate(axis.rotation((float) Math.toRadians(degrees))); }
}
