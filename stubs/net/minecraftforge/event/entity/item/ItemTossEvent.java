// Stand-in for Forge's ItemTossEvent: a player threw an item out; canceling keeps the item out of the level.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class ItemTossEvent extends EntityEvent {
    public ItemTossEvent(ItemEntity entity) { super(entity); }

    @Override public ItemEntity getEntity() { return (ItemEntity) super.getEntity(); }
}
