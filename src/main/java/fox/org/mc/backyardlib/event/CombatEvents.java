/*
 * Two Forge event handlers change how a player fares when hit while m_6117_ is true and the item
 * from m_21211_ is a SwordItem. One plays a sound for certain hits and the other halves incoming
 * damage.
 */
package fox.org.mc.backyardlib.event;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "backyardlib", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CombatEvents {

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player player) {
            // The sound path needs all three conditions. It also needs the item from m_21206_ to
            // not be a ShieldItem.
            if (player.m_6117_() && player.m_21211_().m_41720_() instanceof SwordItem && !(player.m_21206_().m_41720_() instanceof ShieldItem)) {
                Vec3 hitVec = event.getSource().m_7270_();
                // A damage source whose m_7270_ gives null skips the direction check and plays no
                // sound.
                if (hitVec != null) {
                    Vec3 lookVec = player.m_20252_(1.0f);
                    Vec3 hitDir = hitVec.m_82546_(player.m_20182_()).m_82541_();
                    // The sound plays only when m_82526_ of the two vectors is positive.
                    if (hitDir.m_82526_(lookVec) > 0.0) {
                        player.m_5496_(SoundEvents.f_12314_, 1.0f, 1.0f);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Unlike onLivingAttack, there is no shield check here. The halving applies whatever
            // m_21206_ holds, for example 8.0 damage becomes 4.0.
            if (player.m_6117_() && player.m_21211_().m_41720_() instanceof SwordItem) {
                float reducedDamage = event.getAmount() * 0.5f;
                event.setAmount(reducedDamage);
            }
        }
    }
}
