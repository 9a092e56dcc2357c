// Stand-in for Minecraft's DamageSource: where damage came from (null: nowhere in particular).
package net.minecraft.world.damagesource;

import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    @Nullable private final Vec3 sourcePos;

    public DamageSource(@Nullable Vec3 sourcePos) { this.sourcePos = sourcePos; }

    @Nullable public Vec3 m_7270_() { return sourcePos; }
}
