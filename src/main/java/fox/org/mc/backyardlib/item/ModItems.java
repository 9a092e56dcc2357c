/*
 * Registers the mod's seven items under the "backyardlib" namespace through one DeferredRegister.
 * Each supplier builds its item only when registration runs, not when this class loads. Other
 * classes then reach the item instances through the RegistryObject fields.
 */
package fox.org.mc.backyardlib.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "backyardlib");

    /**
     * The full bottle gets m_41487_(1) and the empty bottle m_41487_(16). These are the only two
     * entries here given m_41487_.
     */
    public static final RegistryObject<Item> FULL_WATER_BOTTLE = ITEMS.register("full_water_bottle", () -> new BackyardBottleItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> EMPTY_WATER_BOTTLE = ITEMS.register("empty_water_bottle", () -> new EmptyBackyardBottleItem(new Item.Properties().m_41487_(16)));
    /**
     * Prophecy coin, slot lock and height changer are plain Item instances with no behaviour of
     * their own in this class.
     */
    public static final RegistryObject<Item> PROPHECY_COIN = ITEMS.register("prophecy_coin", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SLOT_LOCK = ITEMS.register("slot_lock", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> HEIGHT_CHANGER = ITEMS.register("height_changer", () -> new Item(new Item.Properties()));

    /**
     * The tablet and paper are built as AdminScheduleItem and StudentScheduleItem.
     */
    public static final RegistryObject<Item> ADMIN_SCHEDULE_TABLET = ITEMS.register("admin_schedule_tablet", () -> new AdminScheduleItem(new Item.Properties()));
    public static final RegistryObject<Item> STUDENT_SCHEDULE_PAPER = ITEMS.register("student_schedule_paper", () -> new StudentScheduleItem(new Item.Properties()));

    /**
     * Like ModCreativeTabs.register, this must be given the mod event bus before registration
     * runs.
     */
    public static void register(IEventBus eventBus) { ITEMS.register(eventBus); }
}
