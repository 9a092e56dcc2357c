/*
 * Lists the room names held in rooms as rows; each row has buttons that send a request to the
 * server: PacketRequestScheduleData to edit, PacketGiveScheduleItem to give the item, and
 * PacketDeleteRoom to delete. The field and button at the top send PacketCreateRoom. None of these
 * change the list on this screen; it changes only through updateRooms, which replaces the contents
 * of rooms and rebuilds the rows. The background scroll and the panel are drawn the same way as on
 * the schedule editor.
 */
package fox.org.mc.backyardlib.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.network.school.PacketCreateRoom;
import fox.org.mc.backyardlib.network.school.PacketDeleteRoom;
import fox.org.mc.backyardlib.network.school.PacketGiveScheduleItem;
import fox.org.mc.backyardlib.network.school.PacketRequestScheduleData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ScheduleListScreen extends Screen {
    private static final ResourceLocation BG_0 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_0.png");
    private static final ResourceLocation BG_1 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_1.png");
    private static final ResourceLocation BG_2 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_2.png");

    /**
     * The same list object the constructor received; updateRooms changes it in place, and RoomList
     * reads it when it rebuilds.
     */
    private final List<String> rooms;
    private EditBox newRoomInput;
    /**
     * Null until the first layout, which updateRooms checks for before rebuilding rows.
     */
    private RoomList roomListWidget;
    private int ticksOpen = 0;

    public ScheduleListScreen(List<String> rooms) {
        super(Component.m_237113_("จัดการห้องเรียน"));
        this.rooms = rooms;
    }

    /**
     * Keeps the list object and swaps its contents, so the rows rebuilt by refreshList see the new
     * names.
     */
    public void updateRooms(List<String> newRooms) {
        this.rooms.clear();
        this.rooms.addAll(newRooms);
        if (this.roomListWidget != null) this.roomListWidget.refreshList();
    }

    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        int panelY = 40;
        int panelH = this.f_96544_ - 80;

        // สร้างห้องใหม่
        this.newRoomInput = new EditBox(this.f_96547_, centerX - 130, panelY + 10, 150, 20, Component.m_237113_(""));
        this.newRoomInput.m_257771_(Component.m_237113_("ตั้งชื่อห้องเรียนใหม่..."));
        this.m_142416_(this.newRoomInput);

        // An empty name sends nothing; the field is cleared only after a send, and the room
        // appears only once updateRooms delivers a new list.
        this.m_142416_(new ColoredOutlineButton(centerX + 30, panelY + 10, 60, 20, Component.m_237113_("สร้าง"), 0x2ECC71, b -> {
            String name = this.newRoomInput.m_94155_();
            if (!name.isEmpty()) {
                BackyardNetwork.sendToServer(new PacketCreateRoom(name));
                this.newRoomInput.m_94144_("");
            }
        }));

        // 340 px wide starting at centerX-170, so the list is centred; 24 is passed as the row
        // height, and the list spans from panelY+40 to 10 px above the panel's end.
        this.roomListWidget = new RoomList(this.f_96541_, 340, panelH - 50, panelY + 40, panelY + panelH - 10, centerX - 170);
        this.m_142416_(this.roomListWidget);
        // Filled from rooms at once, because each layout creates a new widget.
        this.roomListWidget.refreshList();

        this.m_142416_(new ColoredOutlineButton(centerX - 50, this.f_96544_ - 30, 100, 20, Component.m_237113_("ปิดหน้าต่าง"), 0xE74C3C, b -> this.m_7379_()));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Same three layer speeds as the editor, e.g. 20 ticks gives shifts of 3, 7 and 13 px.
        float renderTime = ticksOpen + partialTick;
        drawAnimatedBG(g, BG_0, renderTime * 0.15f, 64);
        drawAnimatedBG(g, BG_1, renderTime * 0.35f, 64);
        drawAnimatedBG(g, BG_2, renderTime * 0.65f, 64);

        int centerX = this.f_96543_ / 2;
        // Panel 360 px wide, centred, from y 30 to 40 px above the bottom.
        g.m_280509_(centerX - 180, 30, centerX + 180, this.f_96544_ - 40, 0xCC000000);
        g.m_280637_(centerX - 180, 30, 360, this.f_96544_ - 70, 0x44FFFFFF);

        g.m_280137_(this.f_96547_, "ระบบจัดการตารางเรียน", centerX, 15, 0xFFFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);

        // Drawn after super so the message lies on top, centred on the screen, only when there are
        // no rows.
        if (this.roomListWidget.isEmpty()) {
            g.m_280137_(this.f_96547_, "ยังไม่มีห้องเรียน", centerX, this.f_96544_ / 2, 0x88FFFFFF);
        }
    }
    
    @Override public void m_86600_() { super.m_86600_(); ticksOpen++; }

    private void drawAnimatedBG(GuiGraphics g, ResourceLocation tex, float offset, int size) {
        RenderSystem.setShaderTexture(0, tex);
        RenderSystem.enableBlend();
        int xOff = (int)(offset % size);
        int yOff = (int)(offset % size);
        for (int x = -xOff; x < this.f_96543_; x += size) {
            for (int y = -yOff; y < this.f_96544_; y += size) {
                g.m_280163_(tex, x, y, 0.0F, 0.0F, size, size, size, size);
            }
        }
    }

    /**
     * Inner class, so refreshList reads the enclosing screen's rooms, and RoomEntry uses the
     * screen's font and buttons.
     */
    class RoomList extends ObjectSelectionList<RoomList.RoomEntry> {
        public RoomList(Minecraft mc, int w, int h, int y0, int y1, int x) {
            super(mc, w, h, y0, y1, 24);
            this.m_93507_(x);
            this.m_93488_(false);
            this.m_93496_(false);
        }

        @Override protected int m_5756_() { return this.f_93393_ + this.f_93388_ - 5; }
        @Override public int m_5759_() { return this.f_93388_ - 15; }
        public boolean isEmpty() { return this.m_5773_() == 0; }

        /**
         * Rebuilds from rooms on each call, one RoomEntry per name in list order; duplicate names
         * give duplicate rows.
         */
        public void refreshList() {
            this.m_93516_();
            for (String room : rooms) {
                this.m_7085_(new RoomEntry(room));
            }
        }

        /**
         * Each row owns its three buttons; the name captured by their lambdas is what is sent to
         * the server.
         */
        class RoomEntry extends ObjectSelectionList.Entry<RoomEntry> {
            private final String name;
            private final Button btnEdit, btnGive, btnDel;

            public RoomEntry(String name) {
                this.name = name;
                // Buttons are created at 0,0 and receive real positions only while the row is
                // drawn.
                this.btnEdit = new ColoredOutlineButton(0, 0, 50, 16, Component.m_237113_("แก้ไข"), 0x3498DB, b -> BackyardNetwork.sendToServer(new PacketRequestScheduleData(name)));
                this.btnGive = new ColoredOutlineButton(0, 0, 40, 16, Component.m_237113_("เสก"), 0xF1C40F, b -> BackyardNetwork.sendToServer(new PacketGiveScheduleItem(name)));
                this.btnDel = new ColoredOutlineButton(0, 0, 30, 16, Component.m_237113_("ลบ"), 0xE74C3C, b -> BackyardNetwork.sendToServer(new PacketDeleteRoom(name)));
            }

            @Override
            public void m_6311_(GuiGraphics g, int idx, int top, int left, int w, int h, int mx, int my, boolean hov, float pt) {
                // Buttons are right-aligned to the row: delete ends 5 px from the edge, give ends
                // at w-40 and edit at w-85, leaving 5 px gaps.
                g.m_280488_(ScheduleListScreen.this.f_96547_, name, left + 5, top + 6, 0xFFFFFF);
                btnDel.m_252865_(left + w - 35); btnDel.m_253211_(top + 2); btnDel.m_88315_(g, mx, my, pt);
                btnGive.m_252865_(left + w - 80); btnGive.m_253211_(top + 2); btnGive.m_88315_(g, mx, my, pt);
                btnEdit.m_252865_(left + w - 135); btnEdit.m_253211_(top + 2); btnEdit.m_88315_(g, mx, my, pt);
            }
            
            @Override
            public boolean m_6375_(double x, double y, int b) {
                // A click is tested against where the buttons were last drawn, in order edit,
                // give, delete; the first that accepts it stops the rest.
                return btnEdit.m_6375_(x, y, b) || btnGive.m_6375_(x, y, b) || btnDel.m_6375_(x, y, b);
            }
            @Override public Component m_142172_() { return Component.m_237119_(); }
        }
    }

    /**
     * Same drawing as the editor's button: the outline is 0x44 alpha or fully opaque while
     * m_198029_ is true, with a light fill then, and the white label is centred (h-8)/2 px down,
     * e.g. 4 for a 16 px row button.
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
