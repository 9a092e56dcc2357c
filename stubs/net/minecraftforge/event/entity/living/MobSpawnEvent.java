// Stand-in for Forge's MobSpawnEvent: a mob is about to spawn; FinalizeSpawn can stop it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;

public class MobSpawnEvent extends LivingEvent {
    public MobSpawnEvent(Mob mob) { super(mob); }

    @Override public Mob getEntity() { return (Mob) super.getEntity(); }

    public static class FinalizeSpawn extends MobSpawnEvent {
        private boolean spawnCancelled;

        public FinalizeSpawn(Mob mob) { super(mob); }

        public void setSpawnCancelled(boolean cancel) { spawnCancelled = cancel; }
        public boolean isSpawnCancelled() { return spawnCancelled; }
    }
}
