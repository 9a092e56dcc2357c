// Stand-in for Mojang's Axis: rotations about the unit axes as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis XP = r -> new Quaternionf().rotationX(r);
    Axis XN = r -> new Quaternionf().rotationX(-r);
    Axis YP = r -> new Quaternionf().rotationY(r);
    Axis YN = r -> new Quaternionf().rotationY(-r);
    Axis ZP = r -> new Quaternionf().rotationZ(r);
    Axis ZN = r -> new Quaternionf().rotationZ(-r);
    Axis f_252403_ = ZP;
    Axis f_252436_ = YP;

    /** rotation(radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) { return m_252961_((float) Math.toRadians(degrees)); }
}
