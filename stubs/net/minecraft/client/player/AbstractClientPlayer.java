// Stand-in for Minecraft's AbstractClientPlayer: a player on the client (the twin of a server player, copied each tick).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }
}
