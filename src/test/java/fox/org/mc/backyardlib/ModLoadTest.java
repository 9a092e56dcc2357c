/*
 * Boots the shared game once and checks what mod loading left behind. It checks the registry keys
 * of the seven items, the creative tab and the admin menu, and the channel's message classes and
 * their ids. It also checks which event bus each handler class listens on, the common config file
 * written at start, and the registered HUD overlay. assertListening does the per-class bus check
 * by listener name.
 */
package fox.org.mc.backyardlib;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import fox.org.mc.backyardlib.client.*;
import fox.org.mc.backyardlib.client.chat.*;
import fox.org.mc.backyardlib.client.gui.*;
import fox.org.mc.backyardlib.client.render.*;
import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.event.CombatEvents;
import fox.org.mc.backyardlib.item.*;
import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.network.admin.*;
import fox.org.mc.backyardlib.network.player.*;
import fox.org.mc.backyardlib.network.school.*;
import fox.org.mc.backyardlib.server.*;
import fox.org.mc.backyardlib.thirst.ThirstEventHandler;
import fox.org.mc.backyardlib.time.*;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.StandinLauncher;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void modLoadsThroughTheStart() throws Exception {
        TestGame.boot();
        // The item list and the expected ids match by position, so a new item has to go into both
        // lists at the same place.
        List<RegistryObject<?>> items = List.of(ModItems.FULL_WATER_BOTTLE, ModItems.EMPTY_WATER_BOTTLE, ModItems.PROPHECY_COIN,
                ModItems.SLOT_LOCK, ModItems.HEIGHT_CHANGER, ModItems.ADMIN_SCHEDULE_TABLET, ModItems.STUDENT_SCHEDULE_PAPER);
        List<String> ids = new ArrayList<>();
        for (RegistryObject<?> o : items) ids.add(ForgeRegistries.ITEMS.getKey((net.minecraft.world.item.Item) o.get()).toString());
        assertEquals(List.of("backyardlib:full_water_bottle", "backyardlib:empty_water_bottle", "backyardlib:prophecy_coin",
                "backyardlib:slot_lock", "backyardlib:height_changer", "backyardlib:admin_schedule_tablet",
                "backyardlib:student_schedule_paper"), ids);
        assertEquals("backyardlib:backyard_tab", ForgeRegistries.CREATIVE_MODE_TABS.getKey(ModCreativeTabs.BACKYARD_TAB.get()).toString());
        assertEquals("backyardlib:admin_inventory", ForgeRegistries.MENU_TYPES.getKey(Backyardlib.ADMIN_INV_MENU.get()).toString());

        // The messages must come out in exactly this order, and the next assertion needs their ids
        // to run 0 through 17 with no gaps. Inserting a packet anywhere but the end therefore
        // renumbers every packet after it, and both assertions have to change.
        assertEquals(List.of(PacketRequestRoomList.class, PacketOpenRoomList.class, PacketCreateRoom.class, PacketDeleteRoom.class,
                PacketGiveScheduleItem.class, PacketRequestScheduleData.class, PacketOpenScheduleEdit.class, PacketSaveSchedule.class,
                PacketOpenSchedule.class, ToastPacket.class, ScalePacket.class, PlayerPacket.class, AdminPacket.class,
                AdminOpenInvPacket.class, ThirstSyncPacket.class, GlobalSpawnPacket.class,
                BackyardNetwork.RequestWhitelistPacket.class, BackyardNetwork.SyncWhitelistPacket.class),
                new ArrayList<>(BackyardNetwork.CHANNEL.messages().values()));
        assertEquals(java.util.stream.IntStream.range(0, 18).boxed().toList(), new ArrayList<>(BackyardNetwork.CHANNEL.messages().keySet()));

        // Most handler classes must listen on the game bus only. The two registration classes
        // below are checked the other way round: on the mod bus and not the game bus.
        EventBus game = (EventBus) MinecraftForge.EVENT_BUS, mod = (EventBus) FMLJavaModLoadingContext.modBus("backyardlib");
        for (Class<?> c : List.of(ThirstEventHandler.class, CombatEvents.class, TimeHandler.class, TimeSyncHandler.class,
                EntitySpawnHandler.class, InventoryLockHandler.class, InventoryLockHandler.ClientHandler.class, TimeHUDHandler.class,
                InventoryButtonHandler.class, HudHideHandler.class, ClientRendererEvents.class, RenderStateManager.class,
                ChatScreenUI.class, ChatHandler.class, ZoomHandler.class))
            assertListening(c, game, mod);
        assertListening(ZoomHandler.KeyRegistration.class, mod, game);
        assertListening(CustomHudOverlay.Registration.class, mod, game);

        // The start writes backyardlib-common.toml into the game folder. Every public ConfigValue
        // field of ModConfiguration must have an entry at its path, so a value added to the spec
        // but not written out fails here.
        Path file = StandinLauncher.gameDir().resolve("config/backyardlib-common.toml");
        CommentedConfig toml;
        try (Reader r = Files.newBufferedReader(file)) { toml = new TomlParser().parse(r); }
        for (var f : ModConfiguration.class.getFields())
            if (f.get(null) instanceof ForgeConfigSpec.ConfigValue<?> v) assertNotNull(toml.get(v.getPath()), v.toString());
        // values no job changes keep the defaults the start wrote
        for (var v : List.of(ModConfiguration.GAME_START, ModConfiguration.GAME_END, ModConfiguration.MAX_THIRST))
            assertEquals(v.getDefault(), ((Number) toml.get(v.getPath())).intValue(), v.toString());
        // Checked on its own, outside the integer loop, because this value is read as a double.
        assertEquals(0.001, ((Number) toml.get(ModConfiguration.THIRST_DECAY_RATE.getPath())).doubleValue());

        assertTrue(RegisterGuiOverlaysEvent.OVERLAYS.stream().anyMatch(o -> o.id().toString().equals("backyardlib:custom_hud")
                && o.overlay() instanceof CustomHudOverlay));
    }

    /** Every @SubscribeEvent method of c listens on the bus it names, and not on the other one. */
    private static void assertListening(Class<?> c, EventBus on, EventBus off) {
        // n counts the annotated methods, so a class with none fails instead of passing with
        // nothing checked.
        int n = 0;
        for (Method m : c.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
            // The event type comes from the first parameter, so an annotated method without
            // parameters would throw an index exception here.
            @SuppressWarnings("unchecked") Class<? extends Event> type = (Class<? extends Event>) m.getParameterTypes()[0];
            // Listener names are the class's binary name, a dot, then the method name, so a nested
            // class shows up with a $ in its name.
            String name = c.getName() + "." + m.getName();
            assertTrue(on.listenerNames(type).contains(name), name + " on " + on);
            assertFalse(off.listenerNames(type).contains(name), name + " on " + off);
            n++;
        }
        assertTrue(n > 0, c.getName());
    }
}
