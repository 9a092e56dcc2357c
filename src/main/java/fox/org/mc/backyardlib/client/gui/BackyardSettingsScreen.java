/*
 * Builds a three-tab settings screen that first plays a 20-tick logo intro over scrolling tiled
 * backgrounds, then shows sliders and toggle buttons whose edits go into temp fields copied from
 * ModConfiguration in the constructor. Each tab has its own save button, which writes only that
 * tab's fields to ModConfiguration, saves the spec and shows a toast. The widget set is rebuilt
 * through m_7856_ whenever the tab, a toggle or the zoom key changes, and the tick method re-runs
 * initialisation once the intro ends. While activeKeyButton is set, the next key or mouse button
 * is bound to ZOOM_KEY instead of reaching the widgets.
 */
package fox.org.mc.backyardlib.client.gui;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import fox.org.mc.backyardlib.client.ModKeyBindings;
import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.teams.BackyardToast;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.client.gui.widget.ForgeSlider;

public class BackyardSettingsScreen extends Screen {

    /**
     * Shares the key mapping from ModKeyBindings; the input handlers rebind it directly rather
     * than through a temp field, and each use here is guarded against null.
     */
    public static KeyMapping ZOOM_KEY = ModKeyBindings.ZOOM_KEY;

    private static final ResourceLocation LOGO_TEXTURE = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/server_logo.png");
    private static final ResourceLocation BG_0 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_0.png");
    private static final ResourceLocation BG_1 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_1.png");
    private static final ResourceLocation BG_2 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_2.png");

    /**
     * Values 0, 1 and 2 select the widgets saved by saveZoomTab, saveHudTab and saveOptiTab; any
     * other value shows only the tab row and the close button.
     */
    private int currentTab = 0;
    /**
     * Counts ticks since opening; the intro in rendering and the early return in m_7856_ both
     * compare it with LOADING_TIME.
     */
    private int ticksOpen = 0;
    private final int LOADING_TIME = 20;

    /**
     * Unsaved edits survive tab switches and rebuilds because they are only loaded in the
     * constructor, so nothing changes in ModConfiguration until a tab's save button is pressed.
     */
    private double tempZoomDist;
    private double tempSmooth;
    private double tempRotationSmooth;
    private int tempMaxRender;
    private boolean tempEnableRenderDistance;
    private double tempRenderDistance;
    private boolean tempHideHud;
    private boolean tempShowNames;
    /**
     * Non-null while waiting for a new zoom key; it makes the key and mouse handlers capture the
     * next input and makes that button draw in yellow.
     */
    private Button activeKeyButton = null;

    public BackyardSettingsScreen() {
        super(Component.m_237113_("BACKYARD SETTINGS"));
        refreshTempValues();
    }

    private void refreshTempValues() {
        this.tempZoomDist = ModConfiguration.ZOOM_MULTIPLIER.get();
        this.tempSmooth = ModConfiguration.ZOOM_SMOOTHNESS.get();
        this.tempRotationSmooth = ModConfiguration.ROTATION_SMOOTHNESS.get();
        this.tempMaxRender = ModConfiguration.MAX_RENDER_COUNT.get();
        this.tempEnableRenderDistance = ModConfiguration.ENABLE_RENDER_DISTANCE.get();
        this.tempRenderDistance = ModConfiguration.RENDER_DISTANCE.get();
        this.tempHideHud = ModConfiguration.HIDE_HUD_ONLY.get();
        this.tempShowNames = ModConfiguration.SHOW_SHADOW_NAMES.get();
    }

    /**
     * Expose the current tab and the unsaved render-distance values, before any save.
     */
    public int getCurrentTab() { return currentTab; }
    public boolean isTempRenderDistanceEnabled() { return tempEnableRenderDistance; }
    public double getTempRenderDistance() { return tempRenderDistance; }

    /**
     * Queues a BackyardToast with the given title and message; used after each save.
     */
    private void popup(String title, String message) {
        Minecraft.m_91087_().m_91300_().m_94922_(new BackyardToast(Component.m_237113_(title), Component.m_237113_(message)));
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();
        // A rebuild during key capture restores the waiting button's gold label and ends capture,
        // covering rebuilds that do not come from the key handlers, such as a tab click.
        if (activeKeyButton != null) {
            activeKeyButton.m_93666_(Component.m_237113_("ปุ่มกดซูม: " + ZOOM_KEY.m_90863_().getString()).m_130940_(ChatFormatting.GOLD));
            activeKeyButton = null;
        }
        // Widgets appear only after the logo intro has finished
        if (ticksOpen < LOADING_TIME) return; 
        
        // Sliders and wide buttons start at cx - 120 with width 240, inside the 270-wide panel
        // drawn in rendering with 15 pixels to spare on each side.
        int cx = this.f_96543_ / 2;
        int wPanel = 240;
        int startY = 80;
        int saveBtnY = this.f_96544_ - 75;

        // Three 48-wide tabs at cx - 75, cx - 25 and cx + 25 leave 2-pixel gaps; with width 400,
        // cx = 200 gives 125–173, 175–223 and 225–273.
        addTabBtnFixed(cx - 75, 15, "การซูม", 0);
        addTabBtnFixed(cx - 25, 15, "หน้าจอ", 1);
        addTabBtnFixed(cx + 25, 15, "ลดแลค", 2);

        if (currentTab == 0) {
            // Each slider's change hook copies the new value into its temp field and does nothing
            // more.
            this.m_142416_(new WhiteSlider(cx - 120, startY, wPanel, 18, Component.m_237113_("ระยะซูม: "), 0.1, 0.8, tempZoomDist, 0.05) {
                @Override protected void m_5697_() { tempZoomDist = getValue(); }
            });
            this.m_142416_(new WhiteSlider(cx - 120, startY + 22, wPanel, 18, Component.m_237113_("ความนุ่มนวล: "), 0.01, 0.3, tempSmooth, 0.01) {
                @Override protected void m_5697_() { tempSmooth = getValue(); }
            });
            this.m_142416_(new WhiteSlider(cx - 120, startY + 44, wPanel, 18, Component.m_237113_("ความหน่วงเมาส์: "), 0.0, 1.0, tempRotationSmooth, 0.1) {
                @Override protected void m_5697_() { tempRotationSmooth = getValue(); }
            });
            
            // Clicking this button only enters capture mode; the new binding arrives through the
            // key or mouse handler.
            String keyName = (ZOOM_KEY != null) ? ZOOM_KEY.m_90863_().getString() : "Unknown";
            this.m_142416_(new ModernWhiteButton(cx - 120, startY + 66, wPanel, 20, Component.m_237113_("ปุ่มกดซูม: " + keyName).m_130940_(ChatFormatting.GOLD), b -> {
                this.activeKeyButton = b;
                b.m_93666_(Component.m_237113_("> กดปุ่มที่ต้องการ <").m_130940_(ChatFormatting.YELLOW));
            }));
            this.m_142416_(new ModernWhiteButton(cx - 50, saveBtnY, 100, 20, Component.m_237113_("บันทึกการซูม"), b -> saveZoomTab()));
        } else if (currentTab == 1) {
            // Toggles flip the temp flag and rebuild at once so the label's on/off text and colour
            // are refreshed.
            this.m_142416_(new ModernWhiteButton(cx - 120, startY, wPanel, 20, Component.m_237113_("โหมดซ่อน HUD: ").m_7220_(tempHideHud ? Component.m_237113_("เปิด").m_130940_(ChatFormatting.GREEN) : Component.m_237113_("ปิด").m_130940_(ChatFormatting.RED)), b -> { tempHideHud = !tempHideHud; m_7856_(); }));
            // This screen is not passed to BackyardScaleScreen, unlike PlayerListScreen below.
            this.m_142416_(new ModernWhiteButton(cx - 120, startY + 22, wPanel, 20, Component.m_237113_("ปรับส่วนสูง"), b -> this.f_96541_.m_91152_(new BackyardScaleScreen())));
            this.m_142416_(new ModernWhiteButton(cx - 50, saveBtnY, 100, 20, Component.m_237113_("บันทึกหน้าจอ"), b -> saveHudTab()));
        } else if (currentTab == 2) {
            // Step 1 over 0 to 60 together with getValueInt keeps the count whole.
            this.m_142416_(new WhiteSlider(cx - 120, startY, wPanel, 18, Component.m_237113_("จำกัดคน 3D: "), 0, 60, tempMaxRender, 1) {
                @Override protected void m_5697_() { tempMaxRender = getValueInt(); }
            });
            this.m_142416_(new ModernWhiteButton(cx - 120, startY + 22, wPanel, 20, Component.m_237113_("จำกัดระยะมองเห็น: ").m_7220_(tempEnableRenderDistance ? Component.m_237113_("เปิด").m_130940_(ChatFormatting.GREEN) : Component.m_237113_("ปิด").m_130940_(ChatFormatting.RED)), b -> { tempEnableRenderDistance = !tempEnableRenderDistance; m_7856_(); }));
            // The distance slider exists only while the flag is on, which is why its toggle
            // rebuilds the widgets; the hidden value is still saved by saveOptiTab.
            if (tempEnableRenderDistance) {
                this.m_142416_(new WhiteSlider(cx - 120, startY + 44, wPanel, 18, Component.m_237113_("ระยะโหลดผู้เล่น: "), 5, 128, tempRenderDistance, 1) {
                    @Override protected void m_5697_() { tempRenderDistance = getValue(); }
                });
            }
            this.m_142416_(new ModernWhiteButton(cx - 120, startY + 64, wPanel, 20, Component.m_237113_("รายชื่อผู้เล่น"), b -> this.f_96541_.m_91152_(new PlayerListScreen(this))));
            this.m_142416_(new ModernWhiteButton(cx - 50, saveBtnY, 100, 20, Component.m_237113_("บันทึกการลดแลค"), b -> saveOptiTab()));
        }
        this.m_142416_(new ModernWhiteButton(cx - 50, this.f_96544_ - 35, 100, 20, Component.m_237113_("ปิดหน้าต่าง"), b -> this.m_7379_()));
    }

    /**
     * ZOOM_KEY has no temp field; capture changes it immediately, and the final client call
     * follows the config save.
     */
    private void saveZoomTab() {
        ModConfiguration.ZOOM_MULTIPLIER.set(tempZoomDist);
        ModConfiguration.ZOOM_SMOOTHNESS.set(tempSmooth);
        ModConfiguration.ROTATION_SMOOTHNESS.set(tempRotationSmooth);
        finishSave("การซูม");
        Minecraft.m_91087_().f_91066_.m_92169_();
    }

    private void saveHudTab() {
        ModConfiguration.HIDE_HUD_ONLY.set(tempHideHud);
        finishSave("หน้าจอ");
    }

    private void saveOptiTab() {
        ModConfiguration.MAX_RENDER_COUNT.set(tempMaxRender);
        ModConfiguration.ENABLE_RENDER_DISTANCE.set(tempEnableRenderDistance);
        ModConfiguration.RENDER_DISTANCE.set(tempRenderDistance);
        finishSave("การลดแลค");
    }

    /**
     * Shared tail of every tab save: writes the spec once after that tab's set calls, then reports
     * success.
     */
    private void finishSave(String tabName) {
        ModConfiguration.SPEC.save();
        popup("บันทึกสำเร็จ", "ตั้งค่า " + tabName + " เรียบร้อยแล้ว");
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float p) {
        this.m_280273_(g); 
        // Opaque black base under the tiled layers.
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000); 
        // Adding the partial tick keeps motion smooth between ticks.
        float anim = ticksOpen + p;
        RenderSystem.enableBlend();
        // Three scrolling background layers at different speeds
        drawAnimatedBG(g, BG_0, anim * 0.15f, 64);
        // At anim 100 the three offsets are 15, 35 and 65, so the later layers move faster.
        drawAnimatedBG(g, BG_1, anim * 0.35f, 64);
        drawAnimatedBG(g, BG_2, anim * 0.65f, 64);

        if (ticksOpen < LOADING_TIME) {
            // Intro: the logo grows and spins in the centre
            float progress = anim / LOADING_TIME;
            float scale = Mth.m_14179_(progress, 0.0f, 1.0f);
            // Push and pop keep the translate, scale and rotate out of later drawing; the logo is
            // drawn 100 by 100 around the origin so it turns about the screen centre.
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(this.f_96543_ / 2f, this.f_96544_ / 2f, 0);
            g.m_280168_().m_85841_(scale, scale, scale);
            g.m_280168_().m_252781_(Axis.f_252403_.m_252977_(anim * 18f));
            g.m_280163_(LOGO_TEXTURE, -50, -50, 0, 0, 100, 100, 100, 100);
            g.m_280168_().m_85849_();
            // Returning here skips the panel and super rendering, so no widgets are drawn during
            // the intro.
            return; 
        }

        int cx = this.f_96543_ / 2;
        // The panel spans 270 pixels from y 40 to 50 above the bottom; the outline's height of
        // height - 90 ends on the same line.
        g.m_280509_(cx - 135, 40, cx + 135, this.f_96544_ - 50, 0xD8000000); 
        g.m_280637_(cx - 135, 40, 270, this.f_96544_ - 90, 0x44FFFFFF); 
        g.m_280653_(this.f_96547_, Component.m_237113_("ตั้งค่าผู้ใช้งาน"), cx, 48, 0xFFFFFFFF);
        super.m_88315_(g, mx, my, p);
    }

    private void addTabBtnFixed(int x, int y, String name, int id) {
        this.m_142416_(new CustomTabButton(x, y, 48, 20, Component.m_237113_(name), id));
    }

    /**
     * Tiles one texture over the screen, shifted up and left by offset modulo size; offset 65 with
     * size 64 gives 1, so tiles start at -1. Equal x and y shifts make the layer move diagonally.
     */
    private void drawAnimatedBG(GuiGraphics g, ResourceLocation tex, float offset, int size) {
        RenderSystem.setShaderTexture(0, tex);
        int xOff = (int)(offset % size);
        int yOff = (int)(offset % size);
        for (int x = -xOff; x < this.f_96543_; x += size) {
            for (int y = -yOff; y < this.f_96544_; y += size) {
                g.m_280163_(tex, x, y, 0, 0, size, size, size, size);
            }
        }
    }

    @Override
    public void m_86600_() { 
        // The count keeps rising past LOADING_TIME, so the equality holds on one tick only and
        // initialisation is re-run once, now building the widgets.
        ticksOpen++; 
        if (ticksOpen == LOADING_TIME) this.m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Capture mode consumes every key, so widgets and shortcuts see nothing until a key is
        // chosen or Escape (GLFW code 256) cancels.
        if (this.activeKeyButton != null && ZOOM_KEY != null) {
            // Escape cancels rebinding
            if (keyCode == 256) { this.activeKeyButton = null; m_7856_(); return true; }
            // Binds the pressed key, runs the KeyMapping static update, then ends capture and
            // rebuilds so the button shows the new key name.
            ZOOM_KEY.m_90848_(InputConstants.m_84827_(keyCode, scanCode));
            KeyMapping.m_90854_(); 
            this.activeKeyButton = null; m_7856_(); return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double x, double y, int b) {
        if (this.activeKeyButton != null && ZOOM_KEY != null) {
            // Any mouse button while waiting becomes the zoom key, and the click is swallowed
            // rather than passed to the widget under the cursor.
            ZOOM_KEY.m_90848_(InputConstants.Type.MOUSE.m_84895_(b));
            KeyMapping.m_90854_();
            this.activeKeyButton = null; m_7856_(); return true;
        }
        return super.m_6375_(x, y, b);
    }

    /**
     * Draws only an outline and a centred label; the outline colour is picked from the label text
     * on every frame.
     */
    private class ModernWhiteButton extends Button {
        public ModernWhiteButton(int x, int y, int w, int h, Component msg, OnPress press) { 
            super(x, y, w, h, msg, press, Button.f_252438_); 
        }
        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float p) {
            RenderSystem.enableBlend();
            String label = this.m_6035_().getString();
            // Border colour follows the label: green for on/save, red for off/close
            int color = 0x44FFFFFF; 
            // This test must stay ahead of the next because the second branch's text also occurs
            // inside the first's; hovering raises alpha from 0xAA to 0xFF.
            if (label.contains("เปิด") || label.contains("ON") || label.contains("บันทึก")) {
                color = this.m_198029_() ? 0xFF2ECC71 : 0xAA2ECC71;
            } else if (label.contains("ปิด") || label.contains("OFF")) {
                color = this.m_198029_() ? 0xFFE74C3C : 0xAAE74C3C;
            } else {
                color = this.m_198029_() ? 0xCCFFFFFF : 0x44FFFFFF;
            }
            // The button awaiting a key overrides every other colour with yellow, for border and
            // text alike.
            if (this == activeKeyButton) color = 0xFFF1C40F; 
            g.m_280637_(this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, color);
            int textCol = (this == activeKeyButton) ? 0xFFF1C40F : 0xFFFFFFFF; 
            // (h - 8) / 2 centres an 8-pixel line: 6 for a 20-high button.
            g.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, textCol);
        }
    }

    /**
     * Draws no box, only the label and, for the selected tab, a green underline; unselected labels
     * are dimmer, brighter when hovered.
     */
    private class CustomTabButton extends Button {
        private final int tabId;
        public CustomTabButton(int x, int y, int w, int h, Component msg, int id) {
            // The press handler takes the screen currently shown, sets its tab and re-runs
            // initialisation so that tab's widgets are built.
            super(x, y, w, h, msg, b -> { 
                BackyardSettingsScreen s = (BackyardSettingsScreen)Minecraft.m_91087_().f_91080_; 
                if (s != null) {
                    s.currentTab = id;
                    s.m_6575_(s.f_96541_, s.f_96543_, s.f_96544_);
                }
            }, Button.f_252438_);
            this.tabId = id;
        }
        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float p) {
            boolean active = (BackyardSettingsScreen.this.currentTab == tabId);
            int textCol = active ? 0xFFFFFFFF : (this.f_93622_ ? 0xDDFFFFFF : 0x88FFFFFF);
            if (active) {
                // The underline is 2 pixels tall and inset 4 on each side: x + 4 to x + 44 for a
                // 48-wide tab.
                g.m_280509_(this.m_252754_() + 4, this.m_252907_() + this.f_93619_ - 2, this.m_252754_() + this.f_93618_ - 4, this.m_252907_() + this.f_93619_, 0xFF2ECC71);
            }
            g.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, textCol);
        }
    }

    private class WhiteSlider extends ForgeSlider {
        public WhiteSlider(int x, int y, int w, int h, Component prefix, double min, double max, double current, double step) {
            // Empty suffix, two decimal places and drawn value text, so each label reads prefix
            // plus value.
            super(x, y, w, h, prefix, Component.m_237119_(), min, max, current, step, 2, true);
        }
        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float p) {
            g.m_280637_(this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 0x44FFFFFF);
            // Scales the slider's fraction by width minus knob width so the 8-pixel knob stays
            // inside: 0.5 on a 240 width gives 116.
            int knobX = (int) (this.f_93577_ * (this.f_93618_ - 8));
            g.m_280509_(this.m_252754_() + knobX, this.m_252907_(), this.m_252754_() + knobX + 8, this.m_252907_() + this.f_93619_, 0xFFFFFFFF);
            g.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, 0xFFFFFFFF);
        }
    }
}
