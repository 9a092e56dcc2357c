/*
 * Drives the booted client and its server through rendered frames to check the mod's HUD and zoom.
 * It covers the clock shown around the configured class hours, the atlas-drawn bars, hotbar and
 * crosshair, and the easing of the health bars. It also covers the zoom key's FOV easing and
 * scroll clamp, and the config screen reached from the mods list. Each test reads back what a
 * frame drew: texts with colour and position, atlas blits with u, v and width, or the last frame's
 * FOV modifier. Setup records the game mode and thirst maximum, and teardown puts them back along
 * with the hide-HUD option.
 */
package fox.org.mc.backyardlib.client;

import static org.junit.jupiter.api.Assertions.*;

import fox.org.mc.backyardlib.TestGame;
import fox.org.mc.backyardlib.client.gui.ZoomConfigScreen;
import fox.org.mc.backyardlib.config.ModConfiguration;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.StandinLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudAndZoomTest {
    /**
     * HUD pieces are told apart by where their blit sits in this texture, for example v 48 with u
     * 0 for a hotbar slot and u 40 for the crosshair.
     */
    static final ResourceLocation ATLAS = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/hud_atlas.png");
    final Minecraft mc = TestGame.boot();
    final ServerPlayer dev = StandinLauncher.player();
    /**
     * Read before each test and written back after it, so a test that changes the game mode or
     * thirst maximum leaves the next one unaffected.
     */
    GameType mode;
    int maxThirst;

    @BeforeEach
    void survival() {
        mode = dev.getGameMode();
        maxThirst = ModConfiguration.MAX_THIRST.get();
        dev.setGameMode(GameType.SURVIVAL);
        dev.m_6858_(false);
        ModConfiguration.HIDE_HUD_ONLY.set(false);
        mc.m_91152_(null);
        mc.syncTwins();
    }

    @AfterEach
    void restore() {
        ModConfiguration.HIDE_HUD_ONLY.set(false);
        ModConfiguration.MAX_THIRST.set(maxThirst);
        mc.f_91066_.f_92062_ = false;
        // Releases the zoom key even when a zoom test failed while holding it.
        mc.setKeyDown(ModKeyBindings.ZOOM_KEY, false);
        mc.m_91152_(null);
        dev.setGameMode(mode);
        dev.m_21153_(dev.m_21233_());
        StandinLauncher.tick(1);
    }

    /**
     * Sets the server level's day time, syncs and renders one frame. With the game's 1000 ticks
     * per hour and 06:00 at time 0, 14000 is 20:00 and 13000 is 19:00.
     */
    GuiGraphics frameAt(long dayTime) {
        StandinLauncher.server().m_129783_().m_8615_(dayTime);
        mc.syncTwins();
        return mc.renderFrame();
    }

    /**
     * Matches any hh:mm:ss text, so it finds the clock whatever time it shows.
     */
    static boolean clock(GuiGraphics g) {
        return g.texts().stream().anyMatch(s -> s.matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    void timeHudShowsTheClockInClassAndTheHalfHourBefore() {
        // Class runs 19:30 to 22:30 and the clock shows from 19:00. So 20:00 (14000) is in class
        // and 19:00 (13000) is in the half hour before, each in its own colour, while 18:00
        // (12000) and 23:00 (17000) show no clock.
        ModConfiguration.REAL_START.set(19.5);
        ModConfiguration.REAL_END.set(22.5);
        GuiGraphics.Text t = frameAt(14000).findText("20:00:00");
        assertEquals(0xFFFFFF, t.color());
        // Position is checked loosely: x above 380 and y above 220 put it at the bottom right.
        assertTrue(t.screenX() > 380 && t.screenY() > 220, "bottom right");
        assertEquals(0xFFFF55, frameAt(13000).findText("19:00:00").color());
        assertFalse(clock(frameAt(12000)));
        assertFalse(clock(frameAt(17000)));
        // Key 84 (T) opens chat. Key 290 (F1) is pressed twice, to hide the HUD and then to show
        // it again.
        mc.keyPress(84);
        assertFalse(clock(frameAt(14000)), "chat screen open");
        mc.m_91152_(null);
        mc.keyPress(290);
        assertFalse(clock(frameAt(14000)), "F1");
        mc.keyPress(290);
        ModConfiguration.HIDE_HUD_ONLY.set(true);
        assertFalse(clock(frameAt(14000)), "hideHudOnly");
    }

    @Test
    void customHudDrawsBarsHotbarWithItemsAndCrosshair() {
        // An apple stack in hotbar slot 0, with slot 0 selected, must be drawn at the first slot's
        // x of -92.
        dev.m_150109_().m_6836_(0, new ItemStack(Items.APPLE, 3));
        dev.m_150109_().f_35977_ = 0;
        ModConfiguration.MAX_THIRST.set(100);
        mc.syncTwins();
        GuiGraphics g = mc.renderFrame();
        List<GuiGraphics.Blit> b = g.blitsOf(ATLAS);
        // The three bar backgrounds sit at v 0, 16 and 32 with u 0. The nine hotbar slots follow,
        // and the crosshair is at (203, 110).
        for (int v : new int[] {0, 16, 32}) assertTrue(b.stream().anyMatch(x -> x.v() == v && x.u() == 0), "bar background v " + v);
        assertEquals(9, b.stream().filter(x -> x.v() == 48 && x.u() == 0).count());
        assertTrue(b.stream().anyMatch(x -> x.v() == 48 && x.u() == 40 && x.screenX() == 203 && x.screenY() == 110), "crosshair");
        assertTrue(g.items().stream().anyMatch(i -> i.x() == -92 && i.stack().m_41720_() == Items.APPLE), "apple in the first slot");
        // A thirst maximum of 0 must remove both thirst pieces, v 32 and v 40. The apple is
        // cleared from slot 0 afterwards.
        ModConfiguration.MAX_THIRST.set(0);
        assertTrue(mc.renderFrame().blitsOf(ATLAS).stream().noneMatch(x -> x.v() == 32 || x.v() == 40), "no thirst bar");
        dev.m_150109_().m_6836_(0, ItemStack.f_41583_);
    }

    @Test
    void hideHudOnlyCancelsTheOverlays() {
        ModConfiguration.HIDE_HUD_ONLY.set(true);
        assertTrue(mc.renderFrame().blitsOf(ATLAS).isEmpty());
        ModConfiguration.HIDE_HUD_ONLY.set(false);
        // Turning the option back off brings the atlas blits back, so the empty result above comes
        // from the option and not from a HUD that never draws.
        assertFalse(mc.renderFrame().blitsOf(ATLAS).isEmpty());
    }

    @Test
    void barsEaseGainsSnapLossesAndTheDelayBarDrains() throws Exception {
        // The displayed and delayed health values are static and carry over between frames and
        // tests. Resetting them makes frame 0 already show 86.
        for (String f : new String[] {"dispHp", "delayHp"}) {
            Field field = CustomHudOverlay.class.getDeclaredField(f);
            field.setAccessible(true);
            field.setFloat(null, -1F); // as on the first frame after the start
        }
        dev.setMaxHealth(20);
        float[] health = {10, 20, 20, 4, 4};
        // {delay fill, main fill} widths of the 172 wide health bar; frames 100 ms apart.
        int[][] widths = {{86, 86}, {129, 129}, {151, 151}, {146, 35}, {141, 35}};
        // With max health 20 and a bar 172 wide, health 10 gives 86. At 20, both fills close half
        // the gap per frame: 86 to 129, then 150.5, drawn as 151. At 4 the main fill drops at once
        // to 35 (34.4 of 172), while the delay fill drains 5 a frame, 151 to 146 to 141.
        for (int i = 0; i < health.length; i++) {
            dev.m_21153_(health[i]);
            mc.syncTwins();
            // A 120 ms wait lets one 100 ms step pass between frames.
            if (i > 0) Thread.sleep(120);
            // Both health fills are blits at v 8, the delay fill first.
            List<Integer> w = mc.renderFrame().blitsOf(ATLAS).stream().filter(x -> x.v() == 8).map(GuiGraphics.Blit::width).toList();
            assertEquals(List.of(widths[i][0], widths[i][1]), w, "frame " + i);
        }
    }

    /**
     * Binds zoom to key 90 (Z) with target 0.25 and smoothness 0.5. It waits 40 ticks so the FOV
     * rests at 1.0 with the key up, then presses Z and runs one tick.
     */
    void holdZoom() {
        assertTrue(RegisterKeyMappingsEvent.REGISTERED.contains(ModKeyBindings.ZOOM_KEY));
        ModKeyBindings.ZOOM_KEY.m_90848_(InputConstants.Type.KEYSYM.m_84895_(90));
        KeyMapping.m_90854_();
        ModConfiguration.ZOOM_MULTIPLIER.set(0.25);
        ModConfiguration.ZOOM_SMOOTHNESS.set(0.5);
        ModConfiguration.ROTATION_SMOOTHNESS.set(1.0);
        StandinLauncher.tick(40);
        assertEquals(1.0, mc.lastFrame.fovModifier, 1e-6);
        mc.setKeyDown(90, true);
        StandinLauncher.tick(1);
    }

    @Test
    void holdingZEasesTheFovAndScrollingZoomsWithSmoothCameraWhileHeld() {
        mc.f_91066_.f_92067_ = false;
        holdZoom();
        // Each tick moves halfway to the target: 1 + (0.25 - 1) * 0.5 = 0.625, then 0.625 + (0.25
        // - 0.625) * 0.5 = 0.4375. Smooth camera, cleared at the start, is on while the key is
        // held.
        assertEquals(0.625, mc.lastFrame.fovModifier, 1e-6);
        assertTrue(mc.f_91066_.f_92067_);
        StandinLauncher.tick(1);
        assertEquals(0.4375, mc.lastFrame.fovModifier, 1e-6);
        int slot = dev.m_150109_().f_35977_;
        // While zooming, a scroll changes the zoom instead of the hotbar slot. One step up lowers
        // the target by 0.05, so the FOV settles at 0.2.
        mc.scroll(1);
        assertEquals(slot, dev.m_150109_().f_35977_, "the scroll does not reach the hotbar");
        StandinLauncher.tick(40);
        assertEquals(0.2, mc.lastFrame.fovModifier, 1e-6);
        mc.setKeyDown(90, false);
        StandinLauncher.tick(1);
        // On release it eases toward 1: 0.2 + 0.8 * 0.5 = 0.6.
        assertEquals(0.6, mc.lastFrame.fovModifier, 1e-6);
        assertFalse(mc.f_91066_.f_92067_);
    }

    @Test
    void zoomLevelIsClampedBetweenOneHundredthAndOnePointTwo() {
        holdZoom();
        // Each step is 0.05 from 0.25. 100 steps in clamp to 0.01, one step out gives 0.06, 100
        // out clamp to 1.2, and two in give 1.1.
        double[][] scrollThenLevel = {{100, 0.01}, {-1, 0.06}, {-100, 1.2}, {2, 1.1}};
        for (double[] s : scrollThenLevel) {
            mc.scroll(s[0]);
            StandinLauncher.tick(40);
            assertEquals(s[1], mc.lastFrame.fovModifier, 1e-6, "after scrolling " + s[0]);
        }
    }

    @Test
    void modsListConfigButtonOpensZoomConfigAndDoneSavesAndReturns() throws Exception {
        // This screen is passed as parent, so Done must return to this very instance.
        Screen mods = new Screen(Component.m_237113_("Mods")) {};
        mc.m_91152_(mods);
        mc.m_91152_(ConfigScreenHandler.getScreenFor("backyardlib", mc, mods).orElseThrow());
        assertInstanceOf(ZoomConfigScreen.class, mc.f_91080_);
        // Slider clicks at x 213 and 165 should land on multiplier 0.45 and smoothness 0.13.
        ClientPlay.clickAt("ระยะซูม: ", 213);
        ClientPlay.clickAt("ความนุ่มนวล: ", 165);
        assertEquals(0.45, ModConfiguration.ZOOM_MULTIPLIER.get(), 1e-9);
        assertEquals(0.13, ModConfiguration.ZOOM_SMOOTHNESS.get(), 1e-9);
        // Done must both write the values to the common config file and reopen the parent.
        ClientPlay.click("เสร็จสิ้น");
        assertSame(mods, mc.f_91080_);
        String file = Files.readString(StandinLauncher.gameDir().resolve("config/backyardlib-common.toml"));
        assertTrue(file.contains("zoomMultiplier = 0.45") && file.contains("zoomSmoothness = 0.13"), file);
    }
}
