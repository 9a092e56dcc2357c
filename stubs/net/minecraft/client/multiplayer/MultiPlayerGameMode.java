// Stand-in for Minecraft's MultiPlayerGameMode: the local player's game mode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    private final Minecraft mc;

    public MultiPlayerGameMode(Minecraft mc) { this.mc = mc; }

    /** getPlayerMode */
    public GameType m_105295_() { return mc.f_91074_ == null ? GameType.SURVIVAL : mc.f_91074_.getGameMode(); }
}
