/*
 * Right-clicking fills an empty bottle from a water source the player looks at. The player must be
 * allowed to act at that position. The filled item is swapped in through ItemUtils.m_41813_; every
 * other case returns m_19098_ with the held stack.
 */
package fox.org.mc.backyardlib.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class EmptyBackyardBottleItem extends Item {
    public EmptyBackyardBottleItem(Properties pProperties) { super(pProperties); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        // SOURCE_ONLY makes the ray trace stop only on source fluid blocks, not on flowing fluid.
        BlockHitResult blockHit = m_41435_(pLevel, pPlayer, ClipContext.Fluid.SOURCE_ONLY);
        ItemStack stack = pPlayer.m_21120_(pHand);
        if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos pos = blockHit.m_82425_();
            // When m_7966_ refuses the player at that position, the method returns before reading
            // the fluid, and nothing plays or changes.
            if (!pLevel.m_7966_(pPlayer, pos)) return InteractionResultHolder.m_19098_(stack);
            FluidState fs = pLevel.m_6425_(pos);
            // Only fluids with the f_13131_ tag go on to fill. A hit block with any other fluid
            // falls through to the final return.
            if (fs.m_205070_(FluidTags.f_13131_)) {
                pLevel.m_6263_(pPlayer, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), SoundEvents.f_11770_, SoundSource.NEUTRAL, 1f, 1f);
                pLevel.m_142346_(pPlayer, GameEvent.f_157816_, pos);
                // m_41813_ gets the held stack, the player and a fresh full bottle. Its result is
                // wrapped together with m_5776_ of the level.
                return InteractionResultHolder.m_19092_(ItemUtils.m_41813_(stack, pPlayer, new ItemStack(ModItems.FULL_WATER_BOTTLE.get())), pLevel.m_5776_());
            }
        }
        return InteractionResultHolder.m_19098_(stack);
    }
}
