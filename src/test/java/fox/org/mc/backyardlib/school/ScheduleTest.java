/*
 * Walks the room schedule feature end to end. The op's tablet opens a room list that creates,
 * deletes and hands out papers, and an editor edits days and periods and saves them. A player's
 * paper opens its room's view, and schedules survive server restarts and NBT round trips. Helpers
 * use items through the client, click drawn labels by text and row, type into the editor's field
 * grid and take papers back out of inventories. Setup selects the chat's system tab, where server
 * messages are read, and teardown returns to tab 0.
 */
package fox.org.mc.backyardlib.school;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import fox.org.mc.backyardlib.TestGame;
import fox.org.mc.backyardlib.client.chat.ChatManager;
import fox.org.mc.backyardlib.client.gui.ScheduleListScreen;
import fox.org.mc.backyardlib.client.gui.ScheduleScreen;
import fox.org.mc.backyardlib.item.ModItems;
import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.network.school.PacketCreateRoom;
import fox.org.mc.backyardlib.network.school.PacketSaveSchedule;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.fml.StandinLauncher;
import net.minecraftforge.network.StandinLink;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScheduleTest {
    static final Minecraft mc = TestGame.boot();

    /** Server messages are system chat: they show on the system tab. */
    @BeforeEach void systemChatTab() { ChatManager.switchTab(1); mc.f_91065_.m_93076_().m_93795_(true); }
    @AfterEach void back() { mc.m_91152_(null); ChatManager.switchTab(0); }

    /**
     * Looked up afresh on each call, so after a restart it reads the reloaded data.
     */
    static ScheduleManager manager() { return ScheduleManager.get(StandinLauncher.server().m_129783_()); }

    static ItemStack paper(String room) {
        ItemStack s = new ItemStack(ModItems.STUDENT_SCHEDULE_PAPER.get());
        // A null room leaves the stack without a tag.
        if (room != null) s.m_41784_().m_128359_("RoomID", room);
        return s;
    }

    /** Puts the stack in the player's hand (hotbar slot 0) and uses it through the client. */
    static void use(ServerPlayer p, ItemStack s) {
        // Selecting slot 0 first makes the hand stack the one hotbarTooltip later hovers.
        p.m_150109_().f_35977_ = 0;
        p.setItemInHand(InteractionHand.MAIN_HAND, s);
        mc.syncTwins();
        mc.useItem(InteractionHand.MAIN_HAND);
    }

    /** The op uses the tablet on a world holding exactly these rooms: the room list opens. */
    static void openList(String... rooms) {
        ScheduleManager m = manager();
        // Copying the ids lets rooms be deleted while iterating. getSchedule then creates each
        // named room, as the list checks show.
        new ArrayList<>(m.getAllRoomIds()).forEach(m::deleteSchedule);
        for (String r : rooms) m.getSchedule(r);
        use(StandinLauncher.player(), new ItemStack(ModItems.ADMIN_SCHEDULE_TABLET.get()));
        assertInstanceOf(ScheduleListScreen.class, mc.f_91080_);
    }

    /** Clicks the middle of a drawn label (on the line of the drawn text {@code row} when given). */
    static void click(String label, String row) {
        GuiGraphics g = mc.renderFrame();
        Integer y = row == null ? null : g.strings().stream().filter(t -> t.text().equals(row)).findFirst().orElseThrow().y();
        GuiGraphics.Text t = g.strings().stream().filter(s -> s.text().equals(label) && (y == null || s.y() == y))
                .findFirst().orElseThrow(() -> new AssertionError(label + " is not drawn"));
        // Aims 3 pixels per character right of the text's left edge and 4 below its top, and not
        // left of x 1. Given a row, only the label on that row's y matches, which separates
        // per-room buttons.
        mc.click(Math.max(1, t.screenX() + 3 * label.length()), t.screenY() + 4, 0);
    }
    static void click(String label) { click(label, null); }

    /** The editor's field in row p, column c (time, subject, teacher, in-game name, note). */
    static void type(int p, int c, String text) {
        // Fields run five per row in row order, so row 2, column 1 is index 11.
        EditBox b = mc.f_91080_.widgetsOf(EditBox.class).get(p * 5 + c);
        mc.click(b.m_252754_() + 2, b.m_252907_() + 2, 0);
        mc.typeText(text);
    }

    static long count(GuiGraphics g, String text) { return g.texts().stream().filter(text::equals).count(); }
    static List<String> chat() { return mc.f_91065_.m_93076_().lines(); }

    /** Removes the player's schedule paper for the room from its inventory and returns it. */
    static ItemStack takePaper(ServerPlayer p, String room) {
        Inventory inv = p.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            if (s.m_41720_() == ModItems.STUDENT_SCHEDULE_PAPER.get() && s.getTag() != null && room.equals(s.getTag().m_128461_("RoomID"))) {
                inv.m_6836_(i, ItemStack.f_41583_);
                return s;
            }
        }
        // fail throws, and its generic return type lets it stand as the result.
        return fail("no schedule paper for " + room);
    }

    /** The tooltip lines of the stack in hotbar slot 0, hovered in the inventory screen. */
    static List<String> hotbarTooltip() {
        mc.syncTwins();
        mc.openInventory();
        // Hotbar slot 0 of the inventory screen is expected under (141, 187).
        mc.moveMouse(141, 187);
        List<String> lines = mc.renderFrame().tooltipTexts();
        mc.m_91152_(null);
        return lines;
    }

    @Test void job5TabletOpensRoomListForOpsOnly() {
        ServerPlayer dev = StandinLauncher.player(), kid = StandinLauncher.addPlayer("SchedKid5", false, GameType.SURVIVAL);
        try {
            // A non-op using the tablet opens nothing. The finally block rejoins as the op even if
            // this fails.
            mc.joinAs(kid);
            use(kid, new ItemStack(ModItems.ADMIN_SCHEDULE_TABLET.get()));
            assertNull(mc.f_91080_);
        } finally { mc.joinAs(dev); }
        openList("T5");
        assertEquals(1, count(mc.renderFrame(), "T5"));
    }

    @Test void job6RoomListCreatesDeletesAndGivesPapers() {
        openList();
        for (String room : List.of("M1", "M2")) {
            click("ตั้งชื่อห้องเรียนใหม่...");
            mc.typeText(room);
            click("สร้าง");
        }
        assertEquals(Set.of("M1", "M2"), manager().getAllRoomIds());
        GuiGraphics g = mc.renderFrame();
        assertTrue(g.texts().containsAll(List.of("M1", "M2", "สร้างห้อง M2 แล้ว")), g.texts().toString());
        int sent = StandinLink.sent.size();
        // Pressing create again sends nothing, as the unchanged send log shows.
        click("สร้าง");
        assertEquals(sent, StandinLink.sent.size());

        // The row argument aims the delete and give buttons at one room's line.
        click("ลบ", "M2");
        assertEquals(Set.of("M1"), manager().getAllRoomIds());
        assertEquals(0, count(mc.renderFrame(), "M2"));
        assertTrue(chat().contains("§6[ระบบ] §fลบห้อง M2 สำเร็จ"), chat().toString());
        click("เสก", "M1");
        assertEquals("§eตารางเรียน: §fM1", takePaper(StandinLauncher.player(), "M1").m_41786_().getString());
    }

    @Test void job7EditorDaysPagesCopyAndSave() {
        openList("E1");
        // Period 0 of day 0 gets a time first, so the editor is shown to load existing data.
        manager().getSchedule("E1").setEntry(0, 0, "07:30", "", "", "", "");
        click("แก้ไข", "E1");
        assertTrue(mc.renderFrame().texts().containsAll(List.of("07:30", "แก้ไข: E1 (Day 1)")));
        // Subject, teacher and in-game name go in row 0. The ↓ control then copies them into row
        // 1, since both saved periods read the same.
        type(0, 1, "Math"); type(0, 2, "Somchai"); type(0, 3, "Dev");
        click("↓");
        // The new day opens in the editor. The next button makes it the active day, saved as index
        // 1 and starred in its tab.
        click("+ วัน");
        click("ใช้วันนี้แสดงผล");
        type(0, 1, "Art");
        // Four more days reach Day 6, where the < control appears.
        for (int i = 0; i < 4; i++) click("+ วัน");
        assertTrue(mc.renderFrame().texts().containsAll(List.of("แก้ไข: E1 (Day 6)", "<", "Day 6")));
        type(0, 1, "Lab");
        mc.resizeDisplay(); // the typed text stays
        // After <, the Day 6 tab is out of view and day 0's two Math rows show. Music typed in row
        // 2 lands in day 0.
        click("<");
        GuiGraphics g = mc.renderFrame();
        assertEquals(2, count(g, "Math"));
        assertTrue(g.texts().contains("Day 2 ★") && !g.texts().contains("Day 6"));
        type(2, 1, "Music");
        click("Day 2 ★");
        assertEquals(1, count(mc.renderFrame(), "Art"));
        click(">");
        assertEquals(1, count(mc.renderFrame(), "Lab"));
        // Saving closes the editor, stores six days and hands the op a paper for the room. It also
        // posts a green chat line and draws a notice.
        click("บันทึก");

        assertNull(mc.f_91080_);
        ScheduleData d = manager().getSchedule("E1");
        assertEquals(6, d.getTotalDays());
        assertEquals(1, d.activeDayIndex);
        assertEquals("07:30", d.getEntry(0, 0).time);
        for (int p = 0; p < 2; p++) {
            ScheduleData.Entry e = d.getEntry(0, p);
            assertEquals("Math/Somchai/Dev", e.subject + "/" + e.teacher + "/" + e.teacherIgn);
        }
        assertEquals("Art Music Lab", d.getEntry(1, 0).subject + " " + d.getEntry(0, 2).subject + " " + d.getEntry(5, 0).subject);
        assertEquals("§eตารางเรียนห้อง: §fE1", takePaper(StandinLauncher.player(), "E1").m_41786_().getString());
        Component line = mc.f_91065_.m_93076_().messages().stream()
                .filter(c -> c.getString().equals("บันทึกตารางเรียนห้อง E1 สำเร็จ")).findFirst().orElseThrow();
        assertEquals(ChatFormatting.GREEN.getColor(), ((MutableComponent) line).getStyleColor());
        assertTrue(mc.renderFrame().texts().contains("รับไอเท็มตารางเรียนแล้ว"));
    }

    @Test void job8PaperOpensItsRoomOrWarns() {
        manager().getSchedule("V8");
        ServerPlayer dev = StandinLauncher.player(), kid = StandinLauncher.addPlayer("SchedKid8", false, GameType.SURVIVAL);
        try {
            mc.joinAs(kid);
            // The paper for V8 opens its view with the room name once, and its tooltip names the
            // room. A paper with no room opens nothing, warns in chat, and has a tooltip saying no
            // room is set.
            use(kid, paper("V8"));
            assertInstanceOf(ScheduleScreen.class, mc.f_91080_);
            assertEquals(1, count(mc.renderFrame(), "V8"));
            mc.m_91152_(null);
            assertTrue(hotbarTooltip().contains("ตารางเรียน V8"));

            use(kid, paper(null));
            assertNull(mc.f_91080_);
            assertTrue(chat().contains("§cตารางเรียนนี้ยังไม่ได้ระบุห้องเรียน (ติดต่อแอดมิน)"), chat().toString());
            assertTrue(hotbarTooltip().contains("ยังไม่ระบุห้อง"));
        } finally { mc.joinAs(dev); }
    }

    @Test void job9ViewMergesPeriodsDrawsHeadAndTooltip() {
        ScheduleData d = new ScheduleData();
        // Two periods with the same subject and teacher merge into one block: Math is drawn once,
        // with one head.
        d.setEntry(0, 0, "08:00", "Math", "Somchai", "Dev", "Lab 2");
        d.setEntry(0, 1, "09:00", "Math", "Somchai", "Dev", "Lab 2");
        manager().updateSchedule("V9", d);
        ServerPlayer dev = StandinLauncher.player(), kid = StandinLauncher.addPlayer("SchedKid9", false, GameType.SURVIVAL);
        try {
            mc.joinAs(kid);
            use(kid, paper("V9"));
            StandinLauncher.tick(20); // the opening animation
            GuiGraphics g = mc.renderFrame();
            assertEquals(1, count(g, "Math"));
            assertEquals(2, g.blitsOf(DefaultPlayerSkin.m_118626_()).size()); // one head: face and hat
            // Low in the block, under the head: on the tilted card that is below the untilted block.
            GuiGraphics.Blit head = g.blitsOf(DefaultPlayerSkin.m_118626_()).get(0);
            mc.moveMouse(head.screenX() + 1, head.screenY() + 21);
            // The tooltip lists subject, teacher, the first period's time and the note.
            assertEquals(List.of("Math", "อาจารย์: Somchai", "เวลา: 08:00", "ห้อง: Lab 2"), mc.renderFrame().tooltipTexts());
        } finally { mc.joinAs(dev); }
    }

    @Test void job10SchedulesSurviveServerRestart() {
        ScheduleData d = new ScheduleData();
        d.addNewDay();
        d.activeDayIndex = 1;
        d.setEntry(1, 3, "10:00", "Art", "Suda", "", "Room 5");
        StandinLauncher.server().saveAll(); // nothing left unsaved from earlier tests
        // P10b is created before one restart. P10 is saved after it and its paper taken, and a
        // second restart checks both rooms and P10's day count, active index and entry.
        BackyardNetwork.sendToServer(new PacketCreateRoom("P10b"));
        StandinLauncher.restartServer();
        BackyardNetwork.sendToServer(new PacketSaveSchedule("P10", d));
        takePaper(StandinLauncher.player(), "P10");
        StandinLauncher.restartServer();
        assertTrue(manager().getAllRoomIds().containsAll(List.of("P10", "P10b")));
        ScheduleData back = manager().getSchedule("P10");
        assertEquals(2, back.getTotalDays());
        assertEquals(1, back.activeDayIndex);
        assertEquals("Art Suda Room 5", back.getEntry(1, 3).subject + " " + back.getEntry(1, 3).teacher + " " + back.getEntry(1, 3).note);
    }

    @Test void emptyTableLoadsOneDay() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("ScheduleTable", new ListTag());
        ScheduleData d = new ScheduleData();
        // An empty table still loads as one day.
        d.load(tag);
        assertEquals(1, d.getTotalDays());
    }

    @Test void shortSavedDayLoadsBlankPeriodsAndSavesNine() {
        ListTag day = new ListTag(), table = new ListTag();
        // A saved day holding one entry loads padded with blank periods to 9 and saves back as 9.
        day.add(new ScheduleData.Entry("07:00", "Math", "", "", "").toNbt());
        table.add(day);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("ScheduleTable", table);
        ScheduleData d = new ScheduleData();
        d.load(tag);
        assertEquals("Math", d.getEntry(0, 0).subject);
        assertEquals("", d.getEntry(0, 8).subject);
        assertEquals(9, d.save(new CompoundTag()).m_128437_("ScheduleTable", 9).m_128744_(0).size());
    }

    @Test void managerRefusesClientLevel() {
        assertEquals("Client side cannot access ScheduleManager",
                assertThrows(RuntimeException.class, () -> ScheduleManager.get(mc.f_91073_)).getMessage());
    }

    @Test void viewMergesOnlyNeighboursWithSameSubjectAndTeacher() {
        // Periods: A/T, A/T, A/U, two blanks, B/T three times, C/T. Only neighbours with equal
        // subject and teacher merge. A draws twice (the T pair, then A/U), B once across three
        // periods, and C once.
        String[] subjects = {"A", "A", "A", "", "", "B", "B", "B", "C"}, teachers = {"T", "T", "U", "", "", "T", "T", "T", "T"};
        ScheduleData d = new ScheduleData();
        for (int p = 0; p < 9; p++) d.setEntry(0, p, "", subjects[p], teachers[p], "", "");
        mc.m_91152_(new ScheduleScreen("R", false, d));
        GuiGraphics g = mc.renderFrame();
        assertEquals(List.of(2L, 1L, 1L), Stream.of("A", "B", "C").map(s -> count(g, s)).toList());
    }
}
