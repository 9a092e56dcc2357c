// Stand-in for Forge's KeyConflictContext: IN_GAME is live while no screen is open.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    IN_GAME;

    @Override
    public boolean isActive() {
        Minecraft mc = Minecraft.m_91087_();
        return mc == null || mc.f_91080_ == null;
    }
}
