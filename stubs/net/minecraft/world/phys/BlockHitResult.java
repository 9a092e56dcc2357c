// Stand-in for Minecraft's BlockHitResult: a ray's hit on a block, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final boolean miss;
    private final BlockPos pos;

    public BlockHitResult(BlockPos pos, boolean miss) { this.pos = pos; this.miss = miss; }

    public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
    public BlockPos m_82425_() { return pos; }
}
