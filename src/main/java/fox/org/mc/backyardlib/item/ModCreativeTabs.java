/*
 * Creates one creative tab under "backyardlib" whose icon and contents come from ModItems. Each
 * lambda reads a RegistryObject's get, so the tab's contents depend on those items having been
 * registered.
 */
package fox.org.mc.backyardlib.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    /**
     * Entries queue here until register hands this register to an event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "backyardlib");

    public static final RegistryObject<CreativeModeTab> BACKYARD_TAB = CREATIVE_MODE_TABS.register("backyard_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.PROPHECY_COIN.get()))
                    .m_257941_(Component.m_237115_("creativetab.backyard_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Items show in the tab in the order of these calls, seven in all.
                        pOutput.m_246326_(ModItems.PROPHECY_COIN.get());
                        pOutput.m_246326_(ModItems.SLOT_LOCK.get());
                        pOutput.m_246326_(ModItems.HEIGHT_CHANGER.get());

                        pOutput.m_246326_(ModItems.ADMIN_SCHEDULE_TABLET.get());
                        pOutput.m_246326_(ModItems.STUDENT_SCHEDULE_PAPER.get());
                        pOutput.m_246326_(ModItems.FULL_WATER_BOTTLE.get());
                        pOutput.m_246326_(ModItems.EMPTY_WATER_BOTTLE.get());
                    }).m_257652_());

    /**
     * Must be called with the same bus the mod registers on, or BACKYARD_TAB never gets a value.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
