/*
 * Edits one room's timetable, shown a day at a time as nine rows of five text fields (time,
 * subject, teacher, in-game name, place) filled from ScheduleData. Day tabs are paged five at a
 * time. The fields are rebuilt from data whenever the day, the page or the window size changes, so
 * each of those actions first calls saveCurrentPage to write the typed text back into data for
 * currentDay. The save button does the same, then sends the whole ScheduleData with roomId to the
 * server in a PacketSaveSchedule. Cancel closes without sending, though data may already hold
 * edits written during earlier switches.
 */
package fox.org.mc.backyardlib.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.network.school.PacketSaveSchedule;
import fox.org.mc.backyardlib.school.ScheduleData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ScheduleEditScreen extends Screen {
    private static final ResourceLocation BG_0 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_0.png");
    private static final ResourceLocation BG_1 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_1.png");
    private static final ResourceLocation BG_2 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_2.png");

    private final String roomId;
    private final ScheduleData data;
    /**
     * Index of the day whose rows fill the fields; saveCurrentPage writes to this index, so it may
     * change only after a save.
     */
    private int currentDay = 0;
    /**
     * First day index in the tab strip; it starts at 0 and moves only in steps of five, clamped at
     * 0, so it stays a multiple of five.
     */
    private int pageOffset = 0;
    
    /**
     * Counted up once per tick by m_86600_ and used only to scroll the background layers.
     */
    private int ticksOpen = 0;
    /**
     * Indexed [row][column], nine rows by five columns; it holds nulls until the first layout,
     * which saveCurrentPage checks for.
     */
    private final EditBox[][] inputs = new EditBox[9][5]; 

    public ScheduleEditScreen(String roomId, ScheduleData data) {
        super(Component.m_237113_("แก้ไข: " + roomId));
        this.roomId = roomId;
        this.data = data;
    }

    @Override
    protected void m_7856_() {
        if (this.f_96541_ == null) return;
        int centerX = this.f_96543_ / 2;
        int left = centerX - 200;
        int top = 50;
        int maxTabs = 5; 
        // totalDays bounds the tab loop; the two loops after it move pageOffset a whole page at a
        // time until currentDay is inside it, e.g. currentDay 7 moves pageOffset from 0 to 5, so
        // the tabs show Day 6 to Day 10.
        int totalDays = data.getTotalDays();
        while (currentDay >= pageOffset + maxTabs) pageOffset += maxTabs;
        while (currentDay < pageOffset) pageOffset -= maxTabs;

        if (pageOffset > 0) {
            // Steps back one page, clamped at 0, and selects that page's first day.
            this.m_142416_(new ColoredOutlineButton(left - 25, top - 25, 20, 20, Component.m_237113_("<"), 0xFFFFFF, b -> {
                saveCurrentPage(); pageOffset -= maxTabs; if(pageOffset < 0) pageOffset = 0; currentDay = pageOffset; refresh();
            }));
        }

        for (int i = 0; i < maxTabs; i++) {
            int dayIndex = pageOffset + i;
            // The last page can hold fewer than five tabs, e.g. with 7 days the page at offset 5
            // shows only Day 6 and Day 7.
            if (dayIndex >= totalDays) break;
            boolean isSelected = (dayIndex == currentDay);
            // Green marks the day being edited and wins over the yellow star of activeDayIndex
            // when both apply to the same tab.
            boolean isActive = (dayIndex == data.activeDayIndex);
            String label = "Day " + (dayIndex + 1) + (isActive ? " ★" : "");
            int color = isSelected ? 0x2ECC71 : (isActive ? 0xF1C40F : 0xAAAAAA);
            // dayIndex is a fresh local on each pass, so every tab's lambda selects its own day;
            // tabs are 65 px wide, placed 70 px apart.
            ColoredOutlineButton btn = new ColoredOutlineButton(left + (i * 70), top - 25, 65, 20, Component.m_237113_(label), color, b -> { saveCurrentPage(); currentDay = dayIndex; refresh(); });
            if (isSelected) btn.f_93623_ = false;
            this.m_142416_(btn);
        }

        // Shown only while days remain past this page, e.g. 12 days with offset 5 gives 10 < 12,
        // so the arrow appears.
        if (pageOffset + maxTabs < totalDays) {
            this.m_142416_(new ColoredOutlineButton(left + (maxTabs * 70) + 5, top - 25, 20, 20, Component.m_237113_(">"), 0xFFFFFF, b -> {
                saveCurrentPage(); pageOffset += maxTabs; currentDay = pageOffset; refresh();
            }));
        }

        this.m_142416_(new ColoredOutlineButton(centerX + 160, top - 45, 40, 16, Component.m_237113_("+ วัน"), 0x3498DB, b -> {
            // The new last day is selected, and the paging loops at the top of the layout then
            // move pageOffset to the page that holds it.
            saveCurrentPage(); data.addNewDay(); currentDay = data.getTotalDays() - 1; refresh();
        }));

        // Offered only when the edited day is not already activeDayIndex.
        if (currentDay != data.activeDayIndex) {
            this.m_142416_(new ColoredOutlineButton(centerX - 200, top - 45, 100, 16, Component.m_237113_("ใช้วันนี้แสดงผล"), 0xF1C40F, b -> {
                saveCurrentPage(); data.activeDayIndex = currentDay; refresh();
            }));
        }

        int startY = top + 20;
        int rowHeight = 22;
        // Row p sits at y 70 + 22*p, so rows run from 70 to 246; the columns start at left, +38,
        // +131, +194 and +257, each 3 px narrower than its step, and the copy arrow follows at
        // +330.
        for (int p = 0; p < 9; p++) {
            ScheduleData.Entry entry = data.getEntry(currentDay, p);
            int x = left;
            inputs[p][0] = new EditBox(this.f_96547_, x, startY + p * rowHeight, 35, 18, Component.m_237119_());
            inputs[p][0].m_94144_(entry.time);
            x += 38; 
            inputs[p][1] = new EditBox(this.f_96547_, x, startY + p * rowHeight, 90, 18, Component.m_237119_());
            inputs[p][1].m_94144_(entry.subject);
            inputs[p][1].m_257771_(Component.m_237113_("วิชา"));
            x += 93;
            inputs[p][2] = new EditBox(this.f_96547_, x, startY + p * rowHeight, 60, 18, Component.m_237119_());
            inputs[p][2].m_94144_(entry.teacher);
            inputs[p][2].m_257771_(Component.m_237113_("ชื่อครู"));
            x += 63;
            inputs[p][3] = new EditBox(this.f_96547_, x, startY + p * rowHeight, 60, 18, Component.m_237119_());
            inputs[p][3].m_94144_(entry.teacherIgn);
            inputs[p][3].m_257771_(Component.m_237113_("ชื่อในเกม"));
            x += 63;
            inputs[p][4] = new EditBox(this.f_96547_, x, startY + p * rowHeight, 70, 18, Component.m_237119_());
            inputs[p][4].m_94144_(entry.note);
            inputs[p][4].m_257771_(Component.m_237113_("สถานที่"));
            x += 73;
            
            for (int c = 0; c < 5; c++) this.m_142416_(inputs[p][c]);
            // Row 8 has no row below it, so it gets no arrow. The arrow copies columns 1 to 4 into
            // the next row's fields only, and data picks them up at the next saveCurrentPage.
            if (p < 8) {
                int currentP = p;
                // Copy every column except the time down to the next row
                this.m_142416_(new ColoredOutlineButton(x, startY + p * rowHeight, 15, 18, Component.m_237113_("↓"), 0xF1C40F, b -> {
                    for(int c = 1; c < 5; c++) inputs[currentP+1][c].m_94144_(inputs[currentP][c].m_94155_());
                }));
            }
        }

        this.m_142416_(new ColoredOutlineButton(centerX - 105, this.f_96544_ - 30, 100, 20, Component.m_237113_("บันทึก"), 0x2ECC71, b -> {
            // Saving the page first puts the visible edits into data before the whole object is
            // sent.
            saveCurrentPage(); BackyardNetwork.sendToServer(new PacketSaveSchedule(roomId, data)); m_7379_();
        }));
        this.m_142416_(new ColoredOutlineButton(centerX + 5, this.f_96544_ - 30, 100, 20, Component.m_237113_("ยกเลิก"), 0xE74C3C, b -> m_7379_()));
    }

    /**
     * Lays the screen out again at the current size; every caller saves first because the new
     * fields are read from data.
     */
    private void refresh() { if (this.f_96541_ != null) this.m_6575_(this.f_96541_, this.f_96543_, this.f_96544_); }

    // A window resize lays the screen out again from data too, so the typed text is stored first.
    @Override public void m_6574_(Minecraft mc, int w, int h) { saveCurrentPage(); super.m_6574_(mc, w, h); }

    private void saveCurrentPage() {
        for (int p = 0; p < 9; p++) {
            // Skipped before the first layout; once column 0 of a row exists, all five columns of
            // that row exist.
            if (inputs[p][0] != null)
                data.setEntry(currentDay, p, inputs[p][0].m_94155_(), inputs[p][1].m_94155_(), inputs[p][2].m_94155_(), inputs[p][3].m_94155_(), inputs[p][4].m_94155_());
        }
    }

    @Override public void m_86600_() { super.m_86600_(); ticksOpen++; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // ticksOpen plus partialTick gives a time between ticks; the layers move 0.15, 0.35 and
        // 0.65 px per tick, e.g. at 200 ticks they are shifted 30, 70 and 130 px.
        float renderTime = ticksOpen + partialTick;
        drawAnimatedBG(g, BG_0, renderTime * 0.15f, 64);
        drawAnimatedBG(g, BG_1, renderTime * 0.35f, 64);
        drawAnimatedBG(g, BG_2, renderTime * 0.65f, 64);

        int centerX = this.f_96543_ / 2;
        int left = centerX - 200;
        int top = 50;

        // Dark panel 420 px wide, centred on centerX, from y 20 down to 40 px above the bottom,
        // with a faint outline.
        g.m_280509_(centerX - 210, 20, centerX + 210, this.f_96544_ - 40, 0xCC000000);
        g.m_280637_(centerX - 210, 20, 420, this.f_96544_ - 60, 0x44FFFFFF);

        // The headers sit at y=top, above the first row at top+20, lined up roughly with their
        // columns.
        g.m_280488_(this.f_96547_, "เวลา", left, top, 0xAAAAAA);
        g.m_280488_(this.f_96547_, "วิชา", left + 40, top, 0xAAAAAA);
        g.m_280488_(this.f_96547_, "ชื่อครู", left + 135, top, 0xAAAAAA);
        g.m_280488_(this.f_96547_, "ID สกิน", left + 198, top, 0xAAAAAA);
        g.m_280488_(this.f_96547_, "สถานที่", left + 260, top, 0xAAAAAA);
        
        g.m_280137_(this.f_96547_, "แก้ไข: " + roomId + " (Day " + (currentDay + 1) + ")", centerX, 10, 0xFFFFFF);
        // Called last so the widgets are drawn over the background and the panel.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void drawAnimatedBG(GuiGraphics g, ResourceLocation tex, float offset, int size) {
        RenderSystem.setShaderTexture(0, tex);
        RenderSystem.enableBlend();
        // The shift wraps at one tile, so with offset 100 and size 64 the tiles start at -36; x
        // and y share the same shift, so the pattern moves diagonally while the loops still cover
        // the whole screen.
        int xOff = (int)(offset % size);
        int yOff = (int)(offset % size);
        for (int x = -xOff; x < this.f_96543_; x += size) {
            for (int y = -yOff; y < this.f_96544_; y += size) {
                g.m_280163_(tex, x, y, 0.0F, 0.0F, size, size, size, size);
            }
        }
    }

    /**
     * Outline button: the border is drawn in borderColor at alpha 0x44, or fully opaque with an
     * extra 0x22FFFFFF fill while m_198029_ is true, and the white label is centred and placed
     * (h-8)/2 px down, e.g. 6 for a 20 px button.
     */
    private class ColoredOutlineButton extends Button {
        private final int borderColor;
        public ColoredOutlineButton(int x, int y, int w, int h, Component text, int color, OnPress press) {
            super(x, y, w, h, text, press, Button.f_252438_); this.borderColor = color;
        }
        @Override public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            RenderSystem.enableBlend();
            int finalColor = m_198029_() ? (0xFF000000 | borderColor) : (0x44000000 | borderColor);
            g.m_280637_(m_252754_(), m_252907_(), f_93618_, f_93619_, finalColor);
            if (m_198029_()) g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0x22FFFFFF); 
            g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2, 0xFFFFFFFF);
        }
    }
}
