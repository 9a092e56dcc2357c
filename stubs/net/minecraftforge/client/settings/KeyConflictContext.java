// Stand-in for Forge's KeyConflictContext: UNIVERSAL always, GUI with a screen open, IN_GAME without one.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    @Override
    public boolean isActive() {
        if (this == UNIVERSAL) return true;
        Minecraft mc = Minecraft.m_91087_();
        boolean screen = mc != null && mc.f_91080_ != null;
        return this == GUI ? screen : !screen;
    }

    @Override
    public boolean conflicts(IKeyConflictContext other) { return this == other || this == UNIVERSAL || other == UNIVERSAL; }
}
