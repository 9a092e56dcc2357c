/*
 * Checks the settings screen's tabs and the player culling that picks which nearby players are
 * drawn as 3D models, which as shadow quads, and which get name tags. Before each test, five extra
 * players are placed 3, 6, 9, 12 and 40 blocks east of the viewer, with range 32. Tests set the
 * cap, the overrides and admin mode, render a frame, and compare the players and tags drawn, plus
 * the shadow texture's vertex count at four per shadow. Touched config values are saved before
 * each test, then restored and written to disk after it.
 */
package fox.org.mc.backyardlib.client;

import static org.junit.jupiter.api.Assertions.*;

import fox.org.mc.backyardlib.TestGame;
import fox.org.mc.backyardlib.client.gui.BackyardSettingsScreen;
import fox.org.mc.backyardlib.client.gui.PlayerListScreen;
import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.teams.BackyardToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.BufferUploader;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.StandinLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SettingsAndCullingTest {
    static final ResourceLocation SHADOW = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/entity/player_shadow.png");
    final Minecraft mc = TestGame.boot();
    final ServerPlayer dev = StandinLauncher.player();
    final double[] devPos = {dev.m_20185_(), dev.m_20186_(), dev.m_20189_()};
    /**
     * Restore writes values back by index, so this list and saved must stay aligned.
     */
    @SuppressWarnings("rawtypes")
    static final List<ForgeConfigSpec.ConfigValue> VALUES = List.of(ModConfiguration.HIDE_HUD_ONLY, ModConfiguration.MAX_RENDER_COUNT,
            ModConfiguration.ENABLE_RENDER_DISTANCE, ModConfiguration.RENDER_DISTANCE, ModConfiguration.SHOW_SHADOW_NAMES,
            ModConfiguration.PLAYER_OVERRIDES, ModConfiguration.ADMIN_MODE, ModConfiguration.ZOOM_MULTIPLIER);
    final List<Object> saved = new ArrayList<>();
    /** Players 3, 6, 9, 12 and 40 blocks east of the viewer. */
    static final List<ServerPlayer> near = new ArrayList<>();

    @BeforeEach
    void settings() {
        for (var v : VALUES) saved.add(v.get());
        ModConfiguration.ADMIN_MODE.set(false);
        ModConfiguration.ENABLE_RENDER_DISTANCE.set(true);
        ModConfiguration.RENDER_DISTANCE.set(32.0);
        ModConfiguration.SHOW_SHADOW_NAMES.set(true);
        ModConfiguration.PLAYER_OVERRIDES.set(List.of());
        // Joined farthest first, so the level lists them in the opposite order to their distance.
        if (near.isEmpty()) for (String n : List.of("CullFar", "CullD", "CullC", "CullB", "CullA")) near.add(0, StandinLauncher.addPlayer(n, false, GameType.SURVIVAL));
        // Each join inserts at index 0, so near runs CullA, CullB, CullC, CullD, CullFar, matching
        // dx 3, 6, 9, 12, 40. Only CullFar lies beyond range 32.
        dev.setPos(5000, 64, 5000);
        int[] dx = {3, 6, 9, 12, 40};
        for (int i = 0; i < dx.length; i++) near.get(i).setPos(5000 + dx[i], 64, 5000);
        mc.syncTwins();
    }

    @SuppressWarnings("unchecked")
    @AfterEach
    void restore() {
        for (int i = 0; i < VALUES.size(); i++) VALUES.get(i).set(saved.get(i));
        // Saving after the reset puts the on-disk config back, since the settings screens write to
        // it.
        ModConfiguration.SPEC.save();
        ModKeyBindings.ZOOM_KEY.m_90848_(InputConstants.Type.KEYSYM.m_84895_(90));
        KeyMapping.m_90854_();
        mc.f_91066_.m_92169_();
        mc.f_91066_.thirdPerson = false;
        near.get(1).m_6842_(false);
        dev.setPos(devPos[0], devPos[1], devPos[2]);
        mc.m_91152_(null);
        mc.syncTwins();
    }

    @Test
    void settingsTabsSaveWithAToastAndTheZoomKeyRebinds() throws Exception {
        // Starting with the limit off lets the toggle below turn it on and bring up the ring
        // preview.
        ModConfiguration.ENABLE_RENDER_DISTANCE.set(false);
        ClientPlay.openSettings();
        Screen settings = mc.f_91080_;
        assertInstanceOf(BackyardSettingsScreen.class, settings);
        int toasts = mc.m_91300_().history.size();
        ClientPlay.clickAt("ระยะซูม: ", 213);
        ClientPlay.click("ปุ่มกดซูม");
        // Key 75 binds directly, and a mouse click at (5, 5) binds mouse button 1. A third attempt
        // ended by Escape (256) must keep the screen open and leave mouse 1 bound.
        mc.keyPress(75);
        assertSame(InputConstants.Type.KEYSYM.m_84895_(75), ModKeyBindings.ZOOM_KEY.getKey());
        ClientPlay.click("ปุ่มกดซูม");
        mc.click(5, 5, 1);
        ClientPlay.click("ปุ่มกดซูม");
        mc.keyPress(256);
        assertSame(settings, mc.f_91080_, "Escape only cancels the rebind");
        assertSame(InputConstants.Type.MOUSE.m_84895_(1), ModKeyBindings.ZOOM_KEY.getKey());
        ClientPlay.click("บันทึกการซูม");
        assertEquals(0.45, ModConfiguration.ZOOM_MULTIPLIER.get(), 1e-9);
        // The binding is written to the options file as name, input type and code.
        assertTrue(Files.readAllLines(mc.f_91066_.getFile()).contains("key_key.backyardlib.zoom:MOUSE:1"));

        ClientPlay.click("หน้าจอ");
        ClientPlay.click("โหมดซ่อน HUD");
        ClientPlay.shown("โหมดซ่อน HUD: เปิด");
        ClientPlay.click("บันทึกหน้าจอ");
        assertTrue(ModConfiguration.HIDE_HUD_ONLY.get());

        ClientPlay.click("ลดแลค");
        ClientPlay.clickAt("จำกัดคน 3D: ", 105);
        // The vertex counter does not move on the toggle itself. The next frame adds the 65-vertex
        // range ring.
        long ring = BufferUploader.vertices;
        ClientPlay.click("จำกัดระยะมองเห็น");
        assertEquals(0, BufferUploader.vertices - ring, "no ring while the limit is off");
        mc.renderFrame();
        assertEquals(65, BufferUploader.vertices - ring, "the ring preview");
        // The cap slider at x 105 should give 2, and the distance slider at x 125.5 should give
        // 20.0.
        ClientPlay.clickAt("ระยะโหลดผู้เล่น: ", 125.5);
        ClientPlay.click("บันทึกการลดแลค");
        assertEquals(2, ModConfiguration.MAX_RENDER_COUNT.get());
        assertTrue(ModConfiguration.ENABLE_RENDER_DISTANCE.get());
        assertEquals(20.0, ModConfiguration.RENDER_DISTANCE.get(), 1e-9);
        // Three saves add three toasts, and the first of them is a BackyardToast.
        assertEquals(toasts + 3, mc.m_91300_().history.size());
        assertInstanceOf(BackyardToast.class, mc.m_91300_().history.get(toasts));
    }

    @Test
    void playerListCyclesOtherPlayersRenderModesAndDoneSaves() throws Exception {
        String a = near.get(0).m_20148_().toString();
        ClientPlay.openSettings();
        Screen settings = mc.f_91080_;
        ClientPlay.click("ลดแลค");
        ClientPlay.click("รายชื่อผู้เล่น");
        assertInstanceOf(PlayerListScreen.class, mc.f_91080_);
        StandinLauncher.tick(20);
        mc.click(213, 45, 0);
        mc.typeText("Dev");
        // Searching for the viewer's own name shows no AUTO button, so the viewer has no row.
        // Three Backspace presses (259) clear the three letters.
        assertFalse(mc.renderFrame().hasText("AUTO"), "no entry for the player's self");
        for (int i = 0; i < 3; i++) mc.keyPress(259);
        mc.typeText("culla");
        ClientPlay.shown("CullA");
        // Each click cycles the mode: AUTO to FORCE_VISIBLE, then FORCE_HIDDEN, then back to AUTO,
        // which removes the entry. A fourth click leaves FORCE_VISIBLE for the file check.
        ClientPlay.click("อัตโนมัติ (AUTO)");
        assertEquals(List.of(a + ":FORCE_VISIBLE"), ModConfiguration.PLAYER_OVERRIDES.get());
        ClientPlay.click("เห็นตลอด (3D)");
        assertEquals(List.of(a + ":FORCE_HIDDEN"), ModConfiguration.PLAYER_OVERRIDES.get());
        ClientPlay.click("ซ่อนตลอด (เงา)");
        assertEquals(List.of(), ModConfiguration.PLAYER_OVERRIDES.get());
        ClientPlay.click("อัตโนมัติ (AUTO)");
        ClientPlay.click("เสร็จสิ้น");
        assertSame(settings, mc.f_91080_);
        assertTrue(Files.readString(StandinLauncher.gameDir().resolve("config/backyardlib-common.toml")).contains(a + ":FORCE_VISIBLE"));
    }

    GuiGraphics frame() {
        mc.syncTwins();
        return mc.renderFrame();
    }

    /** Which of the players near the viewer the frame drew (in 3D, or their name tags). */
    static List<String> mine(List<Player> drawn) {
        // Follows the order of near, nearest first, not the order drawn, and skips the viewer and
        // anyone else.
        return near.stream().filter(p -> drawn.stream().anyMatch(d -> d.m_20148_().equals(p.m_20148_()))).map(p -> p.m_36316_().getName()).toList();
    }

    @Test
    void nearestTwoDrawnIn3DOthersAsShadowsWithOverridesAndFarTagsHidden() {
        // With a cap of 2, CullA and CullB get 3D and CullC and CullD become shadows: 2 × 4 = 8
        // vertices. CullFar gets nothing. All four in range keep tags while shadow names are on.
        ModConfiguration.MAX_RENDER_COUNT.set(2);
        GuiGraphics g = frame();
        assertEquals(List.of("CullA", "CullB"), mine(g.playersDrawn));
        assertEquals(8, g.worldBuffers.vertices(SHADOW), "two shadow quads");
        assertEquals(List.of("CullA", "CullB", "CullC", "CullD"), mine(g.nameTagsDrawn));
        ModConfiguration.SHOW_SHADOW_NAMES.set(false);
        assertEquals(List.of("CullA", "CullB"), mine(frame().nameTagsDrawn));
        // CullA forced hidden turns into a shadow, and CullB and the forced CullC take 3D. CullFar
        // is drawn although out of range. The shadows are CullA and CullD, again 8 vertices.
        ModConfiguration.PLAYER_OVERRIDES.set(List.of(near.get(0).m_20148_() + ":FORCE_HIDDEN",
                near.get(2).m_20148_() + ":FORCE_VISIBLE", near.get(4).m_20148_() + ":FORCE_VISIBLE"));
        g = frame();
        assertEquals(List.of("CullB", "CullC", "CullFar"), mine(g.playersDrawn));
        assertEquals(8, g.worldBuffers.vertices(SHADOW));
        assertEquals(List.of("CullB", "CullC", "CullFar"), mine(g.nameTagsDrawn));
    }

    @Test
    void capOfZeroOrLessDrawsShadowsAndAboveFiftyDrawsAllInRange() {
        // Cap 0 turns the four in range into shadows, 16 vertices. Cap 51 draws all four in 3D
        // with no shadows. CullFar stays out both times.
        ModConfiguration.MAX_RENDER_COUNT.set(0);
        GuiGraphics g = frame();
        assertEquals(List.of(), mine(g.playersDrawn));
        assertEquals(16, g.worldBuffers.vertices(SHADOW));
        ModConfiguration.MAX_RENDER_COUNT.set(51);
        g = frame();
        assertEquals(List.of("CullA", "CullB", "CullC", "CullD"), mine(g.playersDrawn));
        assertEquals(0, g.worldBuffers.vertices(SHADOW));
    }

    @Test
    void overridesTakeTheFirstParsableEntryAndSkipOthers() {
        ModConfiguration.MAX_RENDER_COUNT.set(51);
        String a = near.get(0).m_20148_().toString();
        // For CullA, BOGUS is skipped and FORCE_HIDDEN, the first entry that parses, beats the
        // later FORCE_VISIBLE. The lower-case entry and the entry with no mode are skipped, so
        // CullB and CullC stay AUTO. CullA is then one 4-vertex shadow.
        ModConfiguration.PLAYER_OVERRIDES.set(List.of(a + ":BOGUS", a + ":FORCE_HIDDEN", a + ":FORCE_VISIBLE",
                near.get(1).m_20148_() + ":force_hidden", near.get(2).m_20148_().toString()));
        GuiGraphics g = frame();
        assertEquals(List.of("CullB", "CullC", "CullD"), mine(g.playersDrawn));
        assertEquals(4, g.worldBuffers.vertices(SHADOW));
    }

    @Test
    void adminModeHidesTheAdminsOwnModelAndTagAndShowsInvisiblePlayersAsShadows() {
        ModConfiguration.MAX_RENDER_COUNT.set(51);
        ModConfiguration.ADMIN_MODE.set(true);
        mc.f_91066_.thirdPerson = true;
        // Shadow count before CullB's change, used as the baseline.
        int shadows = frame().worldBuffers.vertices(SHADOW);
        // CullB then leaves the 3D list for one extra 4-vertex shadow and keeps its tag. In admin
        // mode CullFar is drawn despite its 40 blocks.
        near.get(1).m_6842_(true);
        GuiGraphics g = frame();
        assertFalse(g.playersDrawn.contains(mc.f_91074_) || g.nameTagsDrawn.contains(mc.f_91074_));
        assertEquals(List.of("CullA", "CullC", "CullD", "CullFar"), mine(g.playersDrawn));
        assertEquals(shadows + 4, g.worldBuffers.vertices(SHADOW));
        assertTrue(mine(g.nameTagsDrawn).contains("CullB"));
    }
}
