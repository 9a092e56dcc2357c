// Stand-in for Forge's PlayerEvent with its Clone and PlayerRespawnEvent kinds.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    public PlayerEvent(Player player) { super(player); }

    @Override public Player getEntity() { return (Player) super.getEntity(); }

    /** A new player object replaces {@code original} (respawn after death, or return from the End). */
    public static class Clone extends PlayerEvent {
        private final Player original;
        private final boolean wasDeath;

        public Clone(Player fresh, Player original, boolean wasDeath) {
            super(fresh); this.original = original; this.wasDeath = wasDeath;
        }

        public Player getOriginal() { return original; }
        public boolean isWasDeath() { return wasDeath; }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        private final boolean endConquered;

        public PlayerRespawnEvent(Player player, boolean endConquered) { super(player); this.endConquered = endConquered; }

        public boolean isEndConquered() { return endConquered; }
    }
}
