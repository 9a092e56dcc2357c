/*
 * Mod entry point that hooks the mod's registries, config and network into Forge while it is being
 * built, then leaves the client screen hookups to later lifecycle phases. The constructor attaches
 * ModItems, ModCreativeTabs and the MENUS register to the mod event bus, registers the COMMON
 * config spec and calls BackyardNetwork.register, then adds the setup listeners. Client-only work
 * sits in the nested ClientOnly class and is reached only through DistExecutor, so a dedicated
 * server does not load the screen classes. The menu screen binding waits for client setup because
 * ADMIN_INV_MENU resolves only after the MENUS register has run.
 */
package fox.org.mc.backyardlib;

import com.mojang.logging.LogUtils;

import fox.org.mc.backyardlib.client.gui.AdminInventoryScreen;
import fox.org.mc.backyardlib.client.gui.ZoomConfigScreen;
import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.item.ModCreativeTabs;
import fox.org.mc.backyardlib.item.ModItems;
import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.server.AdminInventoryMenu;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

// 这是一个标准的 Forge 模组入口类
@Mod("backyardlib")
public class Backyardlib {

    // 将 MODID 公开，方便其他类通过 Backyardlib.MODID 获取
    public static final String MODID = "backyardlib";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Deferred register for menu types under the mod namespace; its entries are created only after
     * the constructor attaches it to the mod event bus.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);

    // 注册管理员背包菜单
    public static final RegistryObject<MenuType<AdminInventoryMenu>> ADMIN_INV_MENU = MENUS.register("admin_inventory",
            () -> IForgeMenuType.create(AdminInventoryMenu::new));
    public Backyardlib() {
        // 1. 获取加载上下文 (通过这些类连接到 Forge 底层)
        FMLJavaModLoadingContext modLoadingContext = FMLJavaModLoadingContext.get();
        ModLoadingContext context = ModLoadingContext.get(); // <--- 必须有这个

        // 2. 获取模组事件总线 (Mod Event Bus)
        // 我们的方块、物品注册都要挂载到这个总线上
        IEventBus modEventBus = modLoadingContext.getModEventBus();
        // 启用对应的“集中注册器”，将它们挂载到我们刚刚获取的总线上
        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        // Attaching the register here, before the registry events fire, is what lets
        // ADMIN_INV_MENU resolve later in clientSetup.
        MENUS.register(modEventBus);
        // Registered through the context from ModLoadingContext.get(), so the ModConfiguration
        // values that the thirst, HUD and zoom code read come from the common config file.
        context.registerConfig(ModConfig.Type.COMMON, ModConfiguration.SPEC);
        BackyardNetwork.register();
        // 5. 注册我们自己的事件监听器
        // 当游戏加载完成时，调用 setup 方法
        modEventBus.addListener(this::setup);
        modEventBus.addListener(this::clientSetup);
        // The mods list's Config button opens ZoomConfigScreen, registered on the client only.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientOnly.registerConfigScreen(context));

    }

    // 这是一个特殊方法，当 Forge 游戏加载完毕后被调用
    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("BACKYARD LIB: Setup Done");
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // enqueueWork moves the binding onto the main thread after the parallel setup work, and
        // the nested supplier keeps ClientOnly from loading anywhere but the client.
        event.enqueueWork(() -> {
            // 用 DistExecutor，保证只在客户端跑，崩也崩不到服务端
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientOnly::registerScreens);
        });
    }

    // 内部类，专门处理客户端注册
    private static class ClientOnly {
        private static void registerScreens() {
            MenuScreens.m_96206_(
                    ADMIN_INV_MENU.get(),
                    (menu, inventory, title) -> new AdminInventoryScreen(menu, inventory, title)
            );
        }

        private static void registerConfigScreen(ModLoadingContext context) {
            // A new ZoomConfigScreen is built each time, with the calling parent screen passed in;
            // the Minecraft argument is not used.
            context.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new ZoomConfigScreen(parent)));
        }
    }


}
