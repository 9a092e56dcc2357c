/*
 * Draws a class-schedule card for one room. A full-window static image comes first. Over it goes a
 * card that grows from nothing with an overshooting ease and is tilted two degrees. The card holds
 * three alpha-blended scrolling texture layers, a header with the room id, a day-by-period grid
 * and a faint rotated seal. The grid shows five day rows from pageOffset and nine period columns,
 * merging neighbouring periods that share subject and teacher. The pointer is mapped back into the
 * card's transformed space so the grid can report the hovered entry, whose tooltip is drawn after
 * the transform is popped. time and ticksOpen, advanced in m_86600_, drive the scroll and the
 * opening animation.
 */
package fox.org.mc.backyardlib.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import fox.org.mc.backyardlib.school.ScheduleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ScheduleScreen extends Screen {

    private static final ResourceLocation STATIC_BG = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/bg.png");
    
    private static final ResourceLocation BG_0 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_0.png");
    private static final ResourceLocation BG_1 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_1.png");
    private static final ResourceLocation BG_2 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_2.png");

    private static final ResourceLocation SCHOOL_SEAL = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/school_seal.png");

    /**
     * Built once and applied to the card's pose every frame as a fixed two-degree tilt about the Z
     * axis.
     */
    private static final Quaternionf TILT_ROTATION = new Quaternionf().rotateZ((float) Math.toRadians(-2)); 
    /**
     * Used for rows whose day index is at or past getTotalDays, so the grid loop can read subject
     * without a null check; this relies on a fresh Entry having a non-null subject.
     */
    private static final ScheduleData.Entry EMPTY_ENTRY = new ScheduleData.Entry();

    /**
     * Keyed by teacherIgn and filled lazily through resolveSkin while the grid is drawn; m_7856_
     * clears it, so a name that fell back to the default skin is looked up again after that.
     */
    private final Map<String, ResourceLocation> skinCache = new HashMap<>();

    private final String roomId;
    private final ScheduleData data;
    /**
     * Day index drawn in the top grid row; the five visible rows cover pageOffset to pageOffset +
     * 4.
     */
    private int pageOffset = 0; 
    
    /**
     * Counts up on every m_86600_ call without a cap and feeds the background scroll; ticksOpen
     * stops at 20, which covers the 15-tick opening scale.
     */
    private float time = 0;
    private float ticksOpen = 0;

    private final int cardWidth = 420;
    private final int cardHeight = 260;

    public ScheduleScreen(String roomId, boolean isAdmin, ScheduleData data) {
        super(Component.m_237113_("ตารางเรียน: " + roomId));
        this.roomId = roomId;
        this.data = data;
        
        // Starting at the active day makes it the top row; a negative activeDayIndex leaves the
        // grid starting at day 0.
        if (data.activeDayIndex >= 0) {
            this.pageOffset = data.activeDayIndex;
        }
    }

    @Override
    protected void m_7856_() {
        // Resetting ticksOpen replays the grow-in animation.
        this.ticksOpen = 0;
        this.skinCache.clear();
    }

    @Override
    public void m_86600_() {
        this.time++;
        // openProgress already reaches 1 at 15, so the cap only keeps the counter bounded.
        if (this.ticksOpen < 20) this.ticksOpen++; 
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(g);
        renderStaticBackground(g);

        // ------------------------------------------
        // 1. Transform Setup
        // ------------------------------------------
        float openProgress = Mth.m_14036_((ticksOpen + partialTicks) / 15.0f, 0f, 1f);
        // easeOutBack runs 0 to 1 but overshoots in between: at openProgress 0.5 the scale is
        // about 1.088, so the card briefly exceeds full size before settling.
        float scale = easeOutBack(openProgress);

        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        int x = centerX - (cardWidth / 2);
        int y = centerY - (cardHeight / 2);

        // Translate to the centre, scale, rotate, then translate back, so the card grows and tilts
        // about its middle; without the final translate it would scale about the window's top-left
        // corner.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(centerX, centerY, 0);
        g.m_280168_().m_85841_(scale, scale, 1.0f);
        g.m_280168_().m_252781_(TILT_ROTATION);
        g.m_280168_().m_252880_(-centerX, -centerY, 0);
        // The hover test works in the grid's own coordinates, so the pointer is taken back
        // through the scale and the tilt.
        Vector3f mouse = new Matrix4f(g.m_280168_().m_85850_().m_252922_()).invert().transformPosition(new Vector3f(mouseX, mouseY, 0));

        // ------------------------------------------
        // 2. Draw Window Components
        // ------------------------------------------

        // 2.1 Shadow
        fillRoundedRect(g, x - 5, y - 5, cardWidth + 10, cardHeight + 10, 12, 0x60000000);

        // 2.2 Main Body Background
        // ส่ง Partial Ticks ไปคำนวณ Scroll แบบนุ่มนวล
        renderCardAnimatedBG(g, x, y, cardWidth, cardHeight, partialTicks);

        // Dark translucent overlay over the animated background
        fillRoundedRect(g, x, y, cardWidth, cardHeight, 10, 0xE6121212);
        
        // Inner Accent Lines
        g.m_280509_(x, y, x + cardWidth, y + 1, 0x50FFFFFF); 
        // A light line on the top edge and a dark one on the bottom edge give the card a bevel.
        g.m_280509_(x, y + cardHeight - 1, x + cardWidth, y + cardHeight, 0x50000000); 

        // 2.3 Header
        int headerH = 30;
        fillRoundedRect(g, x + 10, y + 10, cardWidth - 20, headerH, 6, 0xFF1E1E1E);
        
        // Accent Bar
        g.m_280509_(x + 20, y + 18, x + 23, y + 18 + 14, 0xFF00E676);
        
        g.m_280488_(this.f_96547_, "ตารางเรียน", x + 30, y + 21, 0xFFAAAAAA);
        // Subtracting the font width right-aligns the room id 30 px inside the card's right edge.
        g.m_280056_(this.f_96547_, this.roomId, x + cardWidth - 30 - this.f_96547_.m_92895_(this.roomId), y + 21, 0xFFFFFFFF, true);

        // 2.4 Main Grid System
        int gridX = x + 15;
        // The grid sits 15 px in from each side and 50 px below the top, under the header that
        // spans y + 10 to y + 40; with the fixed card size it is 390 by 195.
        int gridY = y + 50; 
        int gridW = cardWidth - 30;
        int gridH = cardHeight - 65; 
        
        // The pointer is passed as whole card-space coordinates; the result is the hovered
        // non-empty entry or null.
        ScheduleData.Entry hovered = renderGridSystem(g, gridX, gridY, gridW, gridH, (int) mouse.x, (int) mouse.y);

        // 2.5 Seal (Bottom Right)
        int sealSize = 150;
        // The seal is centred 70 px in from the right and 80 px up from the bottom, so at size 150
        // it spills past the card's edges.
        int sealX = x + cardWidth - 70; 
        int sealY = y + cardHeight - 80;
        
        renderSchoolSeal(g, sealX, sealY, sealSize);

        // Popping before the tooltip lets the tooltip be drawn upright and unscaled at the real
        // screen pointer.
        g.m_280168_().m_85849_(); // Restore Transform

        if (hovered != null) {
            renderEntryTooltip(g, hovered, mouseX, mouseY);
        }
        
        // super runs last so its content is drawn above the card.
        super.m_88315_(g, mouseX, mouseY, partialTicks);
    }


    private void renderStaticBackground(GuiGraphics g) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, STATIC_BG);
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Region size and texture size both equal the window size, so the whole image is stretched
        // once across the window.
        g.m_280163_(STATIC_BG, 0, 0, 0, 0, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
    }

    private void renderCardAnimatedBG(GuiGraphics g, int x, int y, int w, int h, float pt) {
        // With time 100 and pt 0 the scroll is 50, and the layers get offsets 10, 25 and 40, so
        // each moves at its own speed.
        float scroll = (this.time + pt) * 0.5f; // ช้าๆ ให้ดูนิ่ง
        
        drawTiledTexture(g, BG_0, x, y, w, h, 0.8F, scroll * 0.2F);
        drawTiledTexture(g, BG_1, x, y, w, h, 0.7F, scroll * 0.5F);
        drawTiledTexture(g, BG_2, x, y, w, h, 0.9F, scroll * 0.8F);
    }

    private void renderSchoolSeal(GuiGraphics g, int cx, int cy, int size) {
        // The tint is red-shifted at alpha 0.2 and reset at the end so later draws are not tinted.
        RenderSystem.setShaderTexture(0, SCHOOL_SEAL);
        RenderSystem.enableBlend();
        
        // เพิ่มความโปร่งแสง (Alpha 0.2)
        RenderSystem.setShaderColor(0.8F, 0.2F, 0.2F, 0.2F);

        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(cx, cy, 0);
        // Rotating at the seal centre and then shifting by half the size keeps the image centred
        // on (cx, cy) while tilted 15 degrees.
        g.m_280168_().m_252781_(new Quaternionf().rotateZ((float)Math.toRadians(-15))); 
        g.m_280168_().m_252880_(-size / 2f, -size / 2f, 0);
        g.m_280163_(SCHOOL_SEAL, 0, 0, 0, 0, size, size, size, size);
        g.m_280168_().m_85849_();

        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * With the grid at 390 by 195, cells come out 36 wide ((390 - 35) / 9 - 3) and 32 high ((195 -
     * 20) / 5 - 3). Each column and row steps by cell size plus gap. When several blocks are
     * hovered, the last one drawn is returned.
     */
    private ScheduleData.Entry renderGridSystem(GuiGraphics g, int startX, int startY, int totalW, int totalH, int mx, int my) {
        ScheduleData.Entry hovered = null;
        int headerH = 20;
        int rowHeaderW = 35;
        int gap = 3; 
        int totalCols = 9; 
        int visibleRows = 5;

        int cellW = (totalW - rowHeaderW) / totalCols - gap;
        int cellH = (totalH - headerH) / visibleRows - gap;

        // 1. Draw Header (Time)
        int refDay = Math.max(0, data.activeDayIndex);
        // Header labels come from the active day's entries (day 0 if none is active); a blank time
        // is shown as the 1-based column number.
        for (int c = 0; c < totalCols; c++) {
            int hx = startX + rowHeaderW + c * (cellW + gap) + gap;
            String t = data.getEntry(refDay, c).time;
            if (t == null || t.isEmpty()) t = String.valueOf(c + 1);
            
            fillRoundedRect(g, hx, startY, cellW, headerH, 3, 0x20FFFFFF);
            g.m_280137_(this.f_96547_, t, hx + cellW/2, startY + 6, 0xFF888888);
        }

        // 2. Draw Rows & Cells
        int totalDays = data.getTotalDays();
        
        for (int r = 0; r < visibleRows; r++) {
            // Rows past the last day are still drawn, labelled D<n>, but filled with empty cells;
            // only a valid row matching activeDayIndex gets the green label.
            int currentDayIndex = pageOffset + r;
            boolean isValidDay = currentDayIndex < totalDays;
            boolean isActive = isValidDay && (currentDayIndex == data.activeDayIndex);
            
            int ry = startY + headerH + gap + r * (cellH + gap);

            // Row Header (Day)
            fillRoundedRect(g, startX, ry, rowHeaderW, cellH, 4, isActive ? 0xFF00E676 : 0x30303030);
            String dTxt = "D" + (currentDayIndex + 1);
            g.m_280137_(this.f_96547_, dTxt, startX + rowHeaderW/2, ry + cellH/2 - 4, isActive ? 0xFF000000 : 0xFF666666);

            // Columns
            for (int c = 0; c < totalCols; ) {
                int cx = startX + rowHeaderW + c * (cellW + gap) + gap;
                // The column index advances by span at the end of the loop, so merged columns are
                // not revisited.
                ScheduleData.Entry cur = isValidDay ? data.getEntry(currentDayIndex, c) : EMPTY_ENTRY;
                
                // Merging Logic
                int span = 1;
                if (!cur.subject.isEmpty()) {
                    // The span grows while the next period has the same subject and teacher and
                    // stops at the first difference; empty cells never merge.
                    for (int n = c + 1; n < totalCols; n++) {
                        ScheduleData.Entry ne = data.getEntry(currentDayIndex, n);
                        if (cur.subject.equals(ne.subject) && cur.teacher.equals(ne.teacher)) span++;
                        else break;
                    }
                }
                
                // A merged block covers the gaps between its cells: span 3 gives 36 * 3 + 3 * 2 =
                // 114 px.
                int blockW = (cellW * span) + (gap * (span - 1));

                if (!cur.subject.isEmpty()) {
                    // The bounds are half-open, so a pointer on a shared edge matches only one
                    // block.
                    boolean isHover = mx >= cx && mx < cx + blockW && my >= ry && my < ry + cellH;
                    
                    // Cell Background (Card Style)
                    int bg = isHover ? 0xFF448AFF : 0xFF2962FF;
                    fillRoundedRect(g, cx, ry, blockW, cellH, 4, bg);

                    boolean hasHead = !cur.teacherIgn.isEmpty();
                    if (hasHead) {
                        // resolveSkin runs once per teacher name until the cache is cleared.
                        ResourceLocation skin = skinCache.computeIfAbsent(cur.teacherIgn, this::resolveSkin);
                        RenderSystem.setShaderTexture(0, skin);
                        RenderSystem.enableBlend();
                        
                        // Center head if single, else offset
                        float hx = (span == 1) ? (cx + (blockW - 16) / 2f) : (cx + 6);
                        float hy = ry + (cellH - 16) / 2f;

                        // The 8x8 face at (8, 8) of a 64x64 skin is drawn at 16x16, and then the
                        // overlay layer at (40, 8) is drawn over it.
                        g.m_280411_(skin, (int) hx, (int) hy, 16, 16, 8, 8, 8, 8, 64, 64);
                        g.m_280411_(skin, (int) hx, (int) hy, 16, 16, 40, 8, 8, 8, 64, 64);
                    }

                    // Text Render
                    if (span >= 2 || !hasHead) {
                        g.m_280168_().m_85836_();
                        // 24 px reserves the head's 6 px inset, its 16 px width and a 2 px gap.
                        int txtOffset = (hasHead && span >= 2) ? 24 : 0;
                        
                        float padding = 4.0f;
                        float availW = blockW - txtOffset - (padding * 2);
                        int strW = this.f_96547_.m_92895_(cur.subject);
                        // The scale is capped at 0.8 and shrinks to fit: a 114 px block with a
                        // head leaves 114 - 24 - 8 = 82 px, so a 120 px subject is drawn at about
                        // 0.68.
                        float sc = Math.min(0.8F, availW / strW);
                        
                        // The scaled text is centred within the width left after the head offset.
                        float textX = cx + txtOffset + (blockW - txtOffset - strW * sc) / 2f;
                        float textY = ry + (cellH / 2f) - 4 * sc + 1; // vertical center
                        
                        g.m_280168_().m_252880_(textX, textY, 0);
                        g.m_280168_().m_85841_(sc, sc, 1.0f);
                        g.m_280056_(this.f_96547_, cur.subject, 0, 0, 0xFFFFFFFF, true);
                        g.m_280168_().m_85849_();
                    }
                    if (isHover) hovered = cur;
                } else {
                    // Empty Cell
                    fillRoundedRect(g, cx, ry, blockW, cellH, 4, 0x10FFFFFF);
                }
                c += span;
            }
        }
        return hovered;
    }

    /**
     * Falls back to DefaultPlayerSkin when f_96541_.m_91403_() is null or has no PlayerInfo for
     * the name.
     */
    private ResourceLocation resolveSkin(String name) {
        if (this.f_96541_.m_91403_() == null) return DefaultPlayerSkin.m_118626_();
        PlayerInfo info = this.f_96541_.m_91403_().m_104938_(name);
        return info != null ? info.m_105337_() : DefaultPlayerSkin.m_118626_();
    }

    private void renderEntryTooltip(GuiGraphics g, ScheduleData.Entry e, int mx, int my) {
        List<Component> t = new ArrayList<>();
        t.add(Component.m_237113_(e.subject).m_130940_(ChatFormatting.GOLD));
        t.add(Component.m_237113_("อาจารย์: ").m_130940_(ChatFormatting.AQUA).m_7220_(Component.m_237113_(e.teacher).m_130940_(ChatFormatting.WHITE)));
        t.add(Component.m_237113_("เวลา: ").m_130940_(ChatFormatting.AQUA).m_7220_(Component.m_237113_(e.time).m_130940_(ChatFormatting.WHITE)));
        // The note line is added only when the note is non-empty; subject, teacher and time are
        // always listed.
        if (!e.note.isEmpty()) t.add(Component.m_237113_("ห้อง: ").m_130940_(ChatFormatting.AQUA).m_7220_(Component.m_237113_(e.note).m_130940_(ChatFormatting.YELLOW)));
        g.m_280666_(this.f_96547_, t, mx, my);
    }

    // --- Rendering Utils ---

    private void fillRoundedRect(GuiGraphics g, int x, int y, int w, int h, int r, int color) {
        // The seven fills do not overlap, so translucent colours such as 0x60000000 blend evenly.
        // The corners are cut only by 1-px steps, not by a true radius.
        g.m_280509_(x + r, y, x + w - r, y + h, color);
        g.m_280509_(x, y + r, x + r, y + h - r, color);
        g.m_280509_(x + w - r, y + r, x + w, y + h - r, color);
        g.m_280509_(x + 1, y + 1, x + r, y + r, color);
        g.m_280509_(x + w - r, y + 1, x + w - 1, y + r, color);
        g.m_280509_(x + 1, y + h - r, x + r, y + h - 1, color);
        g.m_280509_(x + w - r, y + h - r, x + w - 1, y + h - 1, color);
    }

    private void drawTiledTexture(GuiGraphics g, ResourceLocation tex, int x, int y, int w, int h, float alpha, float off) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, tex);
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        
        Matrix4f mat = g.m_280168_().m_85850_().m_252922_();
        // The UV span is the size divided by 256, so one copy of the texture covers 256 GUI
        // pixels. offNorm adds the same shift to u and v, so the layer drifts diagonally; for
        // example, off 10 gives 0.05.
        float u = w / 256.0F; 
        float v = h / 256.0F; 
        float offNorm = off / 200.0F; // Scroll speed factor

        BufferBuilder b = Tesselator.m_85913_().m_85915_();
        b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // The quad's vertices run bottom-left, bottom-right, top-right, top-left, each transformed
        // by the current pose matrix so the tilt and scale apply.
        b.m_252986_(mat, x, y + h, 0).m_7421_(offNorm, v + offNorm).m_5752_();
        b.m_252986_(mat, x + w, y + h, 0).m_7421_(u + offNorm, v + offNorm).m_5752_();
        b.m_252986_(mat, x + w, y, 0).m_7421_(u + offNorm, offNorm).m_5752_();
        b.m_252986_(mat, x, y, 0).m_7421_(offNorm, offNorm).m_5752_();
        BufferUploader.m_231202_(b.m_231175_());
        
        // The colour is reset so the alpha does not leak into the next layer or later draws.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private float easeOutBack(float x) { 
        // f(0) = 0 and f(1) = 1, with a peak above 1 in between; f(0.5) = 1 - 2.70158 * 0.125 +
        // 1.70158 * 0.25, about 1.088.
        float c1 = 1.70158f; 
        float c3 = c1 + 1; 
        return 1 + c3 * (float)Math.pow(x - 1, 3) + c1 * (float)Math.pow(x - 1, 2); 
    }
}
