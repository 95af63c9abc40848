// Stand-in for the game's Axis.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis XP = radians -> new Quaternionf().rotationX(radians);
    Quaternionf rotation(float radians);
}
