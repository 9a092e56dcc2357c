/*
 * Client screen for an admin view of another player's inventory, built on AdminInventoryMenu. It
 * paints three scrolling tiled background layers behind a dark translucent panel, outlines every
 * menu slot with a hover highlight, and labels the panel with the player name taken from the
 * title. A tick counter drives the background animation. A back button to the left of the panel
 * closes this screen and opens AdminDashboardScreen.
 */
package fox.org.mc.backyardlib.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import fox.org.mc.backyardlib.server.AdminInventoryMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class AdminInventoryScreen extends AbstractContainerScreen<AdminInventoryMenu> {
    private static final ResourceLocation BG_0 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_0.png");
    private static final ResourceLocation BG_1 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_1.png");
    private static final ResourceLocation BG_2 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_2.png");

    // UI ปุ่มออกหน้าหลัก <-
    private static final ResourceLocation BUTTON_TEX = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/button.png");

    private int ticksOpen = 0;

    public AdminInventoryScreen(AdminInventoryMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // The panel is 200 by 222, and the third field is derived as 222 - 94 = 128.
        this.f_97726_ = 200;
        this.f_97727_ = 222;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // This is the top-left corner of the panel centered on screen. The back button sits at
        // centerX - 25, so its 20-pixel width leaves a 5-pixel gap.
        int centerX = (this.f_96543_ - this.f_97726_) / 2;
        int centerY = (this.f_96544_ - this.f_97727_) / 2;

        this.m_142416_(new ModernBackButton(centerX - 25, centerY, 20, 20, Component.m_237113_("<"), b -> {
            // Closing first ends the admin menu on the server as well, then the dashboard opens.
            this.m_7379_();
            this.f_96541_.m_91152_(new AdminDashboardScreen(null));
        }));
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
        // Counts ticks since opening; render adds partialTicks to this count so motion stays
        // smooth between ticks.
        this.ticksOpen++;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(g);

        float renderTime = this.ticksOpen + partialTicks;

        // Blend and a white shader color are set before the layers so the textures keep their own
        // transparency and colors.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The layers move at 0.15, 0.35 and 0.65 pixels per tick, so nearer layers scroll faster
        // and give a parallax look.
        drawAnimatedBG(g, BG_0, renderTime * 0.15f, 64);
        drawAnimatedBG(g, BG_1, renderTime * 0.35f, 64);
        drawAnimatedBG(g, BG_2, renderTime * 0.65f, 64);

        super.m_88315_(g, mouseX, mouseY, partialTicks);
        this.m_280072_(g, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTicks, int mouseX, int mouseY) {
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Draws a dark fill, a faint border, and a 1-pixel green rule at y + 17, inset 5 pixels
        // from each side.
        g.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, 0xD8000000);
        g.m_280637_(x, y, this.f_97726_, this.f_97727_, 0x44FFFFFF);
        g.m_280509_(x + 5, y + 17, x + this.f_97726_ - 5, y + 18, 0xFF2ECC71);

        for (Slot slot : this.f_97732_.f_38839_) {
            // Slot frames start 1 pixel up and left of the slot position so the 18-pixel box
            // surrounds the 16-pixel item area. The hover fill covers the inner 16 by 16.
            int slotX = x + slot.f_40220_ - 1;
            int slotY = y + slot.f_40221_ - 1;
            g.m_280509_(slotX, slotY, slotX + 18, slotY + 18, 0x15FFFFFF);
            g.m_280637_(slotX, slotY, 18, 18, 0x25FFFFFF);

            if (this.m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) {
                g.m_280509_(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0x40FFFFFF);
            }
        }
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        String rawTitle = this.f_96539_.getString();
        // Strips the title prefix so only the name remains; for example, "Inventory: <name>"
        // becomes "<name>".
        String playerName = rawTitle.replace("Inventory: ", "").replace("container.inventory", "");

        g.m_280056_(this.f_96547_, "จัดการกระเป๋า: ", 8, 6, 0xAAAAAA, false);
        g.m_280056_(this.f_96547_, playerName, 80, 6, 0xFF2ECC71, false);

        // Placed at f_97727_ - 92 = 130 from the panel top.
        g.m_280056_(this.f_96547_, "กระเป๋าของคุณ", 8, this.f_97727_ - 92, 0x66FFFFFF, false);
    }

    private void drawAnimatedBG(GuiGraphics g, ResourceLocation tex, float offset, int size) {
        RenderSystem.setShaderTexture(0, tex);
        // Both offsets use the same value, so the tiles drift diagonally. With offset 70 and size
        // 64 they start at -6 and repeat every 64 pixels until they pass the screen edge.
        int xOff = (int) (offset % size);
        int yOff = (int) (offset % size);
        for (int x = -xOff; x < this.f_96543_; x += size) {
            for (int y = -yOff; y < this.f_96544_; y += size) {
                g.m_280163_(tex, x, y, 0, 0, size, size, size, size);
            }
        }
    }

    //OOP: Inner Class ปุ่ม
    private class ModernBackButton extends Button {
        public ModernBackButton(int x, int y, int w, int h, Component text, OnPress press) {
            super(x, y, w, h, text, press, Button.f_252438_);
        }

        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            // Uses full alpha while f_93622_ is set and 0.8 otherwise, over a blue tint.
            float alpha = this.f_93622_ ? 1.0f : 0.8f;
            RenderSystem.setShaderColor(0.2f, 0.6f, 1.0f, alpha);

            drawNineSlice(g, BUTTON_TEX, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 4, 16);

            // The color is reset before the label so the text stays white and later drawing is not
            // tinted.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            g.m_280653_(AdminInventoryScreen.this.f_96547_, this.m_6035_(),
                    this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, 0xFFFFFFFF);
        }
    }

    /**
     * Draws tex as nine pieces: corners are copied 1:1, while edges and middle are stretched. With
     * slice 4 and fullSize 16 the source middle is 8 pixels. For the 20 by 20 back button, wMid
     * and hMid are 12, so an 8-pixel strip fills 12. Width and height must be at least 2 * slice,
     * or the middle sizes go negative.
     */
    private void drawNineSlice(GuiGraphics g, ResourceLocation tex, int x, int y, int width, int height, int slice, int fullSize) {
        RenderSystem.setShaderTexture(0, tex);
        int midSize = fullSize - (slice * 2);
        int wMid = width - (slice * 2);
        int hMid = height - (slice * 2);

        g.m_280163_(tex, x, y, 0, 0, slice, slice, fullSize, fullSize);
        g.m_280411_(tex, x + slice, y, wMid, slice, slice, 0, midSize, slice, fullSize, fullSize);
        g.m_280163_(tex, x + width - slice, y, fullSize - slice, 0, slice, slice, fullSize, fullSize);
        g.m_280411_(tex, x, y + slice, slice, hMid, 0, slice, slice, midSize, fullSize, fullSize);
        g.m_280411_(tex, x + slice, y + slice, wMid, hMid, slice, slice, midSize, midSize, fullSize, fullSize);
        g.m_280411_(tex, x + width - slice, y + slice, slice, hMid, fullSize - slice, slice, slice, midSize, fullSize, fullSize);
        g.m_280163_(tex, x, y + height - slice, 0, fullSize - slice, slice, slice, fullSize, fullSize);
        g.m_280411_(tex, x + slice, y + height - slice, wMid, slice, slice, fullSize - slice, midSize, slice, fullSize, fullSize);
        g.m_280163_(tex, x + width - slice, y + height - slice, fullSize - slice, fullSize - slice, slice, slice, fullSize, fullSize);
    }
}
