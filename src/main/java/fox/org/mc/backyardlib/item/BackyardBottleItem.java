/*
 * A drinkable bottle that, when finished by a ServerPlayer, refills thirst and then syncs it to
 * that player. Use starts in m_7203_ and lasts the duration from m_8105_; m_5922_ then applies the
 * effect. Unless m_150110_().f_35937_ is set, it consumes the bottle and hands back an empty one.
 */
package fox.org.mc.backyardlib.item;

import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.network.player.ThirstSyncPacket;
import fox.org.mc.backyardlib.thirst.ThirstCapabilityProvider;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class BackyardBottleItem extends Item {
    public BackyardBottleItem(Properties p) { super(p); }

    @Override public ItemStack m_5922_(ItemStack s, Level l, LivingEntity e) {
        // All effects, stats and stack changes happen only when f_46443_ is false. In the other
        // case the stack is returned untouched.
        if (!l.f_46443_ && e instanceof ServerPlayer sp) {
            CriteriaTriggers.f_10592_.m_23682_(sp, s);
            sp.m_36246_(Stats.f_12982_.m_12902_(this));
            sp.getCapability(ThirstCapabilityProvider.PLAYER_THIRST).ifPresent(thirst -> {
                thirst.drink(30.0f, 5.0f);
                // Sent inside the ifPresent, so a player without the thirst capability gets no
                // drink and no packet.
                BackyardNetwork.sendToPlayer(new ThirstSyncPacket(thirst.getThirst()), sp);
            });
            // When f_35937_ is true, s is returned without m_41774_ and no empty bottle is made.
            if (!sp.m_150110_().f_35937_) {
                s.m_41774_(1);
                ItemStack emptyBottle = new ItemStack(ModItems.EMPTY_WATER_BOTTLE.get());
                // If s reports empty after m_41774_(1), the empty bottle replaces it as the
                // result. Otherwise the bottle goes to the inventory, or to m_36176_ when m_36054_
                // returns false.
                if (s.m_41619_()) return emptyBottle;
                if (!sp.m_150109_().m_36054_(emptyBottle)) sp.m_36176_(emptyBottle, false);
            }
        }
        return s;
    }

    /**
     * Every stack gets the same value, 32.
     */
    @Override public int m_8105_(ItemStack s) { return 32; }
    @Override public UseAnim m_6164_(ItemStack s) { return UseAnim.DRINK; }
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p, InteractionHand h) {
        // m_6672_ is called before the result is built from the same hand's stack.
        p.m_6672_(h);
        return InteractionResultHolder.m_19096_(p.m_21120_(h));
    }
}
