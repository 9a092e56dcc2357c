// Stand-in for Minecraft's ClipContext: ray-trace options (which fluids stop the ray).
package net.minecraft.world.level;

public class ClipContext {
    public enum Fluid { SOURCE_ONLY }
}
