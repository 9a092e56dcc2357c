// Stand-in for Minecraft's GameEvent: a named world event (vibrations).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157816_ = new GameEvent("fluid_pickup");

    private final String name;

    public GameEvent(String name) { this.name = name; }

    public String getName() { return name; }
    @Override public String toString() { return "GameEvent[" + name + "]"; }
}
