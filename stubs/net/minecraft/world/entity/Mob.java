// Stand-in for Minecraft's Mob: a living entity of a spawnable kind (zombie, cow...).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
}
