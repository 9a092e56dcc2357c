// Stand-in for Minecraft's BlockHitResult: a ray's hit on a block, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final boolean miss;
    private final Direction direction;
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean miss) {
        super(location);
        this.direction = direction; this.pos = pos; this.miss = miss;
    }

    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) {
        return new BlockHitResult(location, direction, pos, true);
    }

    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
    public BlockPos m_82425_() { return pos; }
    public Direction getDirection() { return direction; }
}
