// Stand-in for Minecraft's Item: an item kind with a stack size and the use/tooltip hooks items override.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

public class Item {
    private final int maxStackSize;
    private String descriptionId;

    public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }

    public static class Properties {
        int maxStackSize = 64;

        public Properties m_41487_(int max) { maxStackSize = max; return this; }
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public int m_8105_(ItemStack stack) { return 0; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}

    public int getMaxStackSize() { return maxStackSize; }

    /** "item.<namespace>.<path>" from the item's registry id. */
    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
            if (id == null) return "item.unregistered";
            descriptionId = "item." + id.getNamespace() + "." + id.getPath();
        }
        return descriptionId;
    }
    public Component m_41466_() { return Component.m_237115_(getDescriptionId()); }

    /** What the player looks at: a BLOCK hit on {@code player.lookAt}, or a MISS when that is null. */
    public static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluidMode) {
        BlockPos pos = player.lookAt;
        // Minecraft casts a ray from the player's eyes out to their reach and honours fluidMode;
        // here level and fluidMode are ignored and the result comes from lookAt alone.
        return pos == null ? new BlockHitResult(player.m_20183_(), true) : new BlockHitResult(pos, false);
    }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.getPath();
    }
}
