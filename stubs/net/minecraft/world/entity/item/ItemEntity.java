// Stand-in for Minecraft's ItemEntity: an item stack lying in the level.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    @Nullable private UUID thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        item = stack;
    }

    public ItemStack m_32055_() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
    @Nullable public UUID getThrower() { return thrower; }
    public void setThrower(@Nullable UUID thrower) { this.thrower = thrower; }
}
