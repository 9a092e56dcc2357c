// Stand-in for Minecraft's DamageSource: a kind of damage and where it came from (null: nowhere in particular).
package net.minecraft.world.damagesource;

import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String msgId;
    @Nullable private final Vec3 sourcePos;

    public DamageSource(@Nullable Vec3 sourcePos) { this("generic", sourcePos); }
    public DamageSource(String msgId, @Nullable Vec3 sourcePos) { this.msgId = msgId; this.sourcePos = sourcePos; }

    @Nullable public Vec3 m_7270_() { return sourcePos; }
    public String getMsgId() { return msgId; }
}
