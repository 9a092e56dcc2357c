// Stand-in for Mojang's Axis: rotations about the unit axes as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** ZP: about +z */
    Axis f_252403_ = r -> new Quaternionf().rotationZ(r);
    /** YP: about +y */
    Axis f_252436_ = r -> new Quaternionf().rotationY(r);

    /** rotation(radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) { return m_252961_((float) Math.toRadians(degrees)); }
}
