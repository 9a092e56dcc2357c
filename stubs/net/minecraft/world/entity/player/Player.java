// Stand-in for Minecraft's Player: profile, inventory, game mode, abilities, food, menus and stats.
// World helpers: m_36176_ (drop) makes an ItemEntity at the player and posts ItemTossEvent; unless canceled
// it goes into the level. toss(slot) takes a whole slot out and drops it that way (the Q key).
// lookAt: the block the player looks at (null: nothing), read by Item.m_41435_.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private GameType gameMode = GameType.SURVIVAL;
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    @Nullable public BlockPos lookAt;

    public Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        setUUID(profile.getId());
        f_36095_ = new InventoryMenu(inventory);
        f_36096_ = f_36095_;
    }

    public GameProfile m_36316_() { return profile; }
    @Override public Component m_7755_() { return Component.m_237113_(profile.getName()); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }

    public GameType getGameMode() { return gameMode; }
    public void setGameMode(GameType mode) {
        gameMode = mode;
        // Only instabuild follows the mode here, where Minecraft's switch also grants flight and
        // invulnerability to creative and spectator players.
        abilities.f_35937_ = mode == GameType.CREATIVE;
    }
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    @Override public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }
    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.OFF_HAND) inventory.offhand.set(0, stack);
        else if (inventory.f_35977_ >= 0 && inventory.f_35977_ < 9) inventory.f_35974_.set(inventory.f_35977_, stack);
    }

    @Nullable public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        // includeThrower is ignored, and the entity gets no thrower, pickup delay or throw motion,
        // all of which Minecraft's drop sets.
        ItemEntity e = new ItemEntity(level, m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(e))) return null;
        level.addFreshEntity(e);
        return e;
    }
    @Nullable public ItemEntity toss(int slot) { return m_36176_(inventory.removeItemNoUpdate(slot), true); }

    public void m_36246_(Stat<?> stat) {}

    /** Closes the open menu: the player's own inventory menu is the open one again. */
    public void closeContainer() {
        if (f_36096_ != f_36095_) f_36096_.removed(this);
        f_36096_ = f_36095_;
    }

    @Override protected void collectDrops(List<ItemEntity> drops) {
        if (level != null && level.m_46469_().getBoolean(GameRules.KEEP_INVENTORY)) return;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack s = inventory.removeItemNoUpdate(i);
            // Each stack lands exactly at the player's feet here, with none of the random scatter
            // Minecraft gives a death drop.
            if (!s.m_41619_()) drops.add(new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), s));
        }
    }

    /** The player's data as saved in playerdata/<uuid>.dat, with each serializable capability under ForgeCaps. */
    @SuppressWarnings({"rawtypes"})
    public CompoundTag saveData() {
        CompoundTag t = new CompoundTag();
        // The keys are flat ones of this stub, unlike Minecraft's Pos and Rotation lists,
        // playerGameType, foodLevel and an Inventory list.
        t.putDouble("X", m_20185_()); t.putDouble("Y", m_20186_()); t.putDouble("Z", m_20189_());
        t.m_128350_("Yaw", m_146908_()); t.m_128350_("Pitch", getXRot());
        t.m_128350_("Health", m_21223_());
        t.m_128405_("GameType", gameMode.getId());
        t.m_128405_("Food", foodData.m_38702_());
        t.m_128365_("Inventory", inventory.save(new CompoundTag()));
        CompoundTag caps = new CompoundTag();
        for (var e : getCapabilityProviders().entrySet()) {
            if (e.getValue() instanceof INBTSerializable s) caps.m_128365_(e.getKey().toString(), s.serializeNBT());
        }
        t.m_128365_("ForgeCaps", caps);
        return t;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void loadData(CompoundTag t) {
        setPos(t.getDouble("X"), t.getDouble("Y"), t.getDouble("Z"));
        m_146922_(t.m_128457_("Yaw")); setXRot(t.m_128457_("Pitch"));
        if (t.m_128441_("Health")) m_21153_(t.m_128457_("Health"));
        setGameMode(GameType.byId(t.m_128451_("GameType")));
        if (t.m_128441_("Food")) foodData.m_38705_(t.m_128451_("Food"));
        inventory.load(t.m_128469_("Inventory"));
        CompoundTag caps = t.m_128469_("ForgeCaps");
        for (var e : getCapabilityProviders().entrySet()) {
            Tag saved = caps.get(e.getKey().toString());
            if (saved != null && e.getValue() instanceof INBTSerializable s) s.deserializeNBT(saved);
        }
    }
}
