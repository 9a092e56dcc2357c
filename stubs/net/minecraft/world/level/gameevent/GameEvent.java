// Stand-in for Minecraft's GameEvent: a named world event (vibrations).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157816_ = new GameEvent();
}
