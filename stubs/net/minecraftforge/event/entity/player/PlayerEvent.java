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
        public Clone(Player fresh, Player original) { super(fresh); this.original = original; }

        public Player getOriginal() { return original; }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent(Player player) { super(player); }
    }
}
