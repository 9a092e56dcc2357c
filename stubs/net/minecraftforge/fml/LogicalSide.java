// Stand-in for Forge's LogicalSide: the logical client or server (written by H2 for TickEvent).
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isServer() { return this == SERVER; }
}
