// Stand-in for Minecraft's HitResult: what a ray hit (a block, an entity, or nothing).
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type { MISS, BLOCK }
}
