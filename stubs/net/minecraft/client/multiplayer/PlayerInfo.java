// Stand-in for Minecraft's PlayerInfo: one entry of the client's player list.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) { this.profile = profile; }

    /** getProfile */
    public GameProfile m_105312_() { return profile; }
    /** getSkinLocation */
    public ResourceLocation m_105337_() { return DefaultPlayerSkin.m_118626_(); }
}
