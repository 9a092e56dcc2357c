// Stand-in for Minecraft's Camera: at the local player's eyes, facing its yaw.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;

    /** Plain: place the camera at the entity's eyes (1.62 above its feet). */
    public void setup(Entity e) {
        position = new Vec3(e.m_20185_(), e.m_20186_() + 1.62, e.m_20189_());
        yRot = e.m_146908_();
    }

    /** getPosition */
    public Vec3 m_90583_() { return position; }
    /** getYRot */
    public float m_90590_() { return yRot; }
}
