// Stand-in for Minecraft's LivingEntity: health, held items and item use, with the world helpers below.
//   hurt(source, amount): posts LivingAttackEvent (canceled: nothing happens), then LivingHurtEvent, and takes
//     its getAmount() off the health; at 0 health the entity dies.
//   heal(amount): posts LivingHealEvent; unless canceled adds its getAmount() (up to the max health).
//   die(source): posts LivingDropsEvent with the drops as ItemEntities (a player's whole inventory, taken out of
//     it); unless canceled, the drops left in the collection go into the level. A dead non-player is removed.
//   m_6672_(hand) starts using the held stack for its m_8105_ ticks; tick() counts down and then puts the
//     item's m_5922_ (finish using) result in that hand. Switching the held stack stops the use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.jetbrains.annotations.Nullable;

public class LivingEntity extends Entity {
    private float maxHealth = 20f, health = 20f;
    private boolean dead;
    private ItemStack mainHand = ItemStack.f_41583_, offHand = ItemStack.f_41583_;
    private ItemStack useItem = ItemStack.f_41583_;
    @Nullable private InteractionHand usedHand;
    private int useTicksLeft;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public float m_21223_() { return health; }
    public float m_21233_() { return maxHealth; }
    public void m_21153_(float h) { health = Math.max(0f, Math.min(h, maxHealth)); }
    public void setMaxHealth(float max) { maxHealth = max; m_21153_(health); }
    public boolean isDeadOrDying() { return dead || health <= 0f; }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack; usedHand = hand;
        useTicksLeft = stack.m_41720_().m_8105_(stack);
    }
    public boolean m_6117_() { return usedHand != null && !useItem.m_41619_(); }
    public ItemStack m_21211_() { return m_6117_() ? useItem : ItemStack.f_41583_; }
    public void stopUsingItem() { useItem = ItemStack.f_41583_; usedHand = null; useTicksLeft = 0; }

    @Override public void tick() {
        super.tick();
        if (usedHand == null) return;
        if (m_21120_(usedHand) != useItem || useItem.m_41619_()) { stopUsingItem(); return; }
        if (--useTicksLeft <= 0) {
            InteractionHand hand = usedHand;
            ItemStack result = useItem.m_41720_().m_5922_(useItem, level, this);
            stopUsingItem();
            setItemInHand(hand, result);
        }
    }

    public boolean hurt(DamageSource source, float amount) {
        if (isDeadOrDying()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0f) return false;
        m_21153_(health - hurt.getAmount());
        if (health <= 0f) die(source);
        return true;
    }

    public void heal(float amount) {
        LivingHealEvent heal = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(heal) || heal.getAmount() <= 0f) return;
        m_21153_(health + heal.getAmount());
    }

    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        health = 0f;
        List<ItemEntity> drops = new ArrayList<>();
        collectDrops(drops);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops)) && level != null) {
            for (ItemEntity drop : drops) level.addFreshEntity(drop);
        }
        if (!(this instanceof Player)) m_146870_();
    }

    /** The items this entity drops on death, taken from it (here: what it holds). */
    protected void collectDrops(List<ItemEntity> drops) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack s = m_21120_(hand);
            if (!s.m_41619_()) drops.add(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), s));
            setItemInHand(hand, ItemStack.f_41583_);
        }
    }
}
