// Stand-in for Minecraft's ClientLevel: the client's world; its players, and time and blocks as the server's overworld has them.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FluidState;

public class ClientLevel extends Level {
    private final Minecraft mc;
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel(Minecraft mc) {
        super(true);
        this.mc = mc;
    }

    private Level server() { return mc.getServer().m_129783_(); }

    /** players */
    public List<AbstractClientPlayer> m_6907_() { return players; }

    // Blocks and dimension: what the server's overworld has.
    @Override public FluidState m_6425_(BlockPos pos) { return server().m_6425_(pos); }
    @Override public boolean m_7966_(Player player, BlockPos pos) { return server().m_7966_(player, pos); }
    @Override public DimensionType m_6042_() { return server().m_6042_(); }

    /** Plain: take the time of the server level. */
    public void copyTimeFrom(Level server) { m_8615_(server.m_46468_()); setGameTime(server.m_46467_()); }
}
