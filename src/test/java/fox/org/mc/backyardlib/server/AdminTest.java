/*
 * Drives the mod's admin features through the client as a player would: each test presses keys,
 * finds controls by rendering a frame and searching its drawn strings, icons and items, clicks
 * them, then checks config values, messages recorded in StandinLink.sent and the server's players,
 * spawn point and entities. start and restore wrap every test, including the nested RulesTest
 * ones, since JUnit runs an outer class's BeforeEach and AfterEach around nested tests. start
 * records the KEPT config values, slots 0 to 40 of dev's inventory and the level's entity list,
 * then switches off admin mode, inventory lock and time sync. restore writes these back and
 * removes each player made through add or join. RulesTest sends packets and runs ticks directly
 * instead of using screens.
 */
package fox.org.mc.backyardlib.server;

import static fox.org.mc.backyardlib.config.ModConfiguration.*;
import static org.junit.jupiter.api.Assertions.*;

import fox.org.mc.backyardlib.TestGame;
import fox.org.mc.backyardlib.client.gui.AdminDashboardScreen;
import fox.org.mc.backyardlib.client.gui.AdminInventoryScreen;
import fox.org.mc.backyardlib.item.ModItems;
import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.network.admin.AdminOpenInvPacket;
import fox.org.mc.backyardlib.network.admin.AdminPacket;
import fox.org.mc.backyardlib.network.admin.GlobalSpawnPacket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.fml.StandinLauncher;
import net.minecraftforge.network.StandinLink;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** Jobs 11-20 (admin dashboard, spawn filter, inventory lock) as an admin and players meet them, then their rules. */
class AdminTest {
    /**
     * Every config value a test may change; start copies each into saved and restore sets it back,
     * so a value missing from this list would carry over from one test into the next.
     */
    static final List<ConfigValue<?>> KEPT = List.of(ADMIN_MODE, LOCK_INVENTORY, ENABLE_THIRST, ENABLE_TIME_SYNC,
            REAL_START, REAL_END, IS_WHITELIST_MODE, SPAWN_LIST, BANNED_ITEMS);
    final Map<ConfigValue<?>, Object> saved = new HashMap<>();
    /**
     * Players made through add or join; restore has the server remove each one after the test.
     */
    final List<ServerPlayer> added = new ArrayList<>();
    /**
     * dev's slots 0 to 40 as start finds them, written back by index in restore.
     */
    final List<ItemStack> devInventory = new ArrayList<>();
    /**
     * The level's entities before the test: restore keeps only these, and dropped skips them so it
     * sees only items that appeared during the test.
     */
    List<Entity> entities;
    Minecraft mc;
    ServerPlayer dev;

    @BeforeEach
    void start() {
        mc = TestGame.boot();
        dev = StandinLauncher.player();
        // Read before the three modes are switched off below, so restore brings back the values in
        // force before the test rather than false.
        KEPT.forEach(v -> saved.put(v, v.get()));
        for (int i = 0; i < 41; i++) devInventory.add(dev.m_150109_().m_8020_(i).m_41777_());
        // A new list, so entities the test spawns into level().entities don't show up in this
        // snapshot.
        entities = new ArrayList<>(level().entities);
        mc.m_91300_().clear();
        // Each test starts with admin mode, inventory lock and time sync off; tests that need one
        // on click or set it themselves.
        ADMIN_MODE.set(false); LOCK_INVENTORY.set(false); ENABLE_TIME_SYNC.set(false);
    }

    @AfterEach
    @SuppressWarnings("unchecked")
    void restore() {
        mc.m_91152_(null);
        mc.closeContainer();
        // Releases the key held down for the shift-clicks in inventoryTabManagesTargetInventory,
        // even when an assertion there failed midway.
        mc.setKeyDown(340, false);
        // join switches the client to another player, so it is put back on dev before those
        // players are removed below.
        mc.joinAs(dev);
        added.forEach(StandinLauncher.server()::leavePlayer);
        // Puts each recorded stack back in dev's slots 0 to 40, undoing tests that emptied or
        // filled them.
        for (int i = 0; i < 41; i++) dev.m_150109_().m_6836_(i, devInventory.get(i));
        // Removes every entity that appeared during the test, such as items dropped by the
        // inventory lock or by a death.
        level().entities.retainAll(entities);
        // The unchecked cast holds because each stored value was read from the same ConfigValue it
        // is now written to.
        saved.forEach((v, o) -> ((ConfigValue<Object>) v).set(o));
        // Saves the restored values to the config file too, since mainTabSavesModesAndHidesAdmin
        // reads that file.
        SPEC.save();
    }

    /** Renders a frame and returns the drawn text equal to s (on the same row as the text row, when given). */
    GuiGraphics.Text text(String s, String row) {
        List<GuiGraphics.Text> all = mc.renderFrame().strings();
        // With a row, y is the screen y of the first string equal to row, which throws when row
        // isn't drawn; the match must then sit at exactly that y, picking one button among several
        // with the same label.
        Float y = row == null ? null : all.stream().filter(t -> t.text().equals(row)).findFirst().orElseThrow().screenY();
        // Null rather than an exception when nothing matches, so tests can assert that a label is
        // gone.
        return all.stream().filter(t -> t.text().equals(s) && (y == null || t.screenY() == y)).findFirst().orElse(null);
    }

    void click(String s) { click(s, null); }

    void click(String s, String row) {
        GuiGraphics.Text t = text(s, row);
        // Fails with the label as message when it isn't drawn, or isn't on that row.
        assertNotNull(t, s);
        // Aims three units per character right of the label's start and four down: a
        // five-character label drawn at (100, 50) is clicked at (115, 54).
        mc.click(t.screenX() + 3 * s.length(), t.screenY() + 4, 0);
    }

    /** Clicks the icon button drawn with this texture (its outline is drawn just before the icon). */
    boolean clickIcon(String png) {
        List<Object> ops = mc.renderFrame().ops;
        // Looks for a blit of the texture whose previous draw op is a Fill, and clicks the middle
        // of that Fill: one spanning (10, 20) to (30, 40) is clicked at (20, 30). A blit with no
        // Fill right before it is passed over.
        for (int i = 1; i < ops.size(); i++)
            if (ops.get(i) instanceof GuiGraphics.Blit b && b.texture().getPath().endsWith(png)
                    && ops.get(i - 1) instanceof GuiGraphics.Fill f) {
                mc.click((f.x1() + f.x2()) / 2.0, (f.y1() + f.y2()) / 2.0, 0);
                return true;
            }
        // False when no such icon is drawn; tests use this to show the admin icon is absent.
        return false;
    }

    AdminDashboardScreen openDashboard(String tab) {
        mc.m_91152_(null);
        // Key 69 opens the inventory screen, where the admin icon sits.
        mc.keyPress(69);
        assertTrue(clickIcon("setting_admin.png"));
        // The dashboard draws its tabs only 20 ticks after the icon click, as
        // inventoryScreenButtonsAndDashboardAccess shows at 19 and 20.
        StandinLauncher.tick(20);
        click(tab);
        // Fails unless the tab click left the dashboard open, and returns it.
        return assertInstanceOf(AdminDashboardScreen.class, mc.f_91080_);
    }

    /**
     * Creates the player on the server only; the client stays as dev unless join is used.
     */
    ServerPlayer add(String name, GameType mode) {
        ServerPlayer p = StandinLauncher.addPlayer(name, false, mode);
        added.add(p);
        return p;
    }

    ServerPlayer join(String name, GameType mode) {
        ServerPlayer p = add(name, mode);
        // Moves the client to the new player, so later screens and packets come from it; restore
        // switches back to dev.
        mc.joinAs(p);
        return p;
    }

    @Test
    void inventoryScreenButtonsAndDashboardAccess() {
        mc.m_91152_(null);
        mc.keyPress(69);
        assertTrue(clickIcon("setting_admin.png"));
        // One tick short of 20: the dashboard's main tab isn't drawn yet.
        StandinLauncher.tick(19);
        assertNull(text("หน้าหลัก", null));
        // The twentieth tick opens it, showing admin mode off.
        StandinLauncher.tick(1);
        assertNotNull(text("ADMIN MODE: ปิด", null));
        join("DashPlain", GameType.SURVIVAL);
        mc.m_91152_(null);
        mc.keyPress(69);
        // For this survival player the inventory draws the plain setting icon and no admin icon.
        assertTrue(mc.renderFrame().blits().stream().anyMatch(b -> b.texture().getPath().endsWith("/setting.png")));
        assertFalse(clickIcon("setting_admin.png"));
        InventoryScreen inv = assertInstanceOf(InventoryScreen.class, mc.f_91080_);
        // Opening the dashboard directly is refused as well: the same inventory screen stays open.
        mc.m_91152_(new AdminDashboardScreen(inv));
        assertSame(inv, mc.f_91080_);
        join("DashSpectator", GameType.SPECTATOR);
        mc.m_91152_(null);
        mc.keyPress(69);
        // A spectator-mode player gets the admin icon.
        assertTrue(clickIcon("setting_admin.png"));
    }

    @Test
    void mainTabSavesModesAndHidesAdmin() throws Exception {
        // Thirst starts on so its toggle below must turn it off.
        ENABLE_THIRST.set(true);
        openDashboard("หน้าหลัก");
        // Count before saving, so only messages sent by the save are counted below.
        int sent = StandinLink.sent.size();
        click("ADMIN MODE: ปิด");
        click("LOCK INVENTORY: ปิด");
        click("ระบบหิวน้ำ: เปิด");
        click("บันทึกข้อมูล");
        assertTrue(ADMIN_MODE.get() && LOCK_INVENTORY.get() && !ENABLE_THIRST.get());
        // The save reaches the config file on disk, not only the in-memory values.
        assertTrue(Files.readString(StandinLauncher.gameDir().resolve("config/backyardlib-common.toml")).contains("adminMode = true"));
        // The save sends exactly two AdminPacket messages.
        assertEquals(2, StandinLink.sent.subList(sent, StandinLink.sent.size()).stream()
                .filter(m -> m instanceof AdminPacket).count());
        // After one server tick both dev and the client's player return true from m_20145_.
        StandinLauncher.tick(1);
        assertTrue(dev.m_20145_() && mc.f_91074_.m_20145_());
        assertNotNull(text("บันทึกข้อมูลเรียบร้อยแล้ว", null));
        openDashboard("หน้าหลัก");
        click("ADMIN MODE: เปิด");
        click("บันทึกข้อมูล");
        // Saving again with admin mode switched off clears it and makes m_20145_ false for dev.
        assertFalse(ADMIN_MODE.get() || dev.m_20145_());
    }

    @Test
    void setWorldSpawnHere() {
        BlockPos old = level().getSharedSpawnPos();
        // dev's position is kept here and restored at the end, since restore doesn't cover it.
        double[] at = {dev.m_20185_(), dev.m_20186_(), dev.m_20189_()};
        dev.setPos(10.5, 70, -20.5);
        openDashboard("หน้าหลัก");
        click("ตั้งจุดเกิดโลกที่นี่");
        // The spawn is the block holding the position: 10.5 floors to 10 and -20.5 to -21.
        assertEquals(new BlockPos(10, 70, -21), level().getSharedSpawnPos());
        assertNotNull(text("Global Spawn", null));
        // Puts the old spawn back, which restore doesn't do.
        level().m_8733_(old, 0);
        dev.setPos(at[0], at[1], at[2]);
    }

    @Test
    void timeTabSyncAndHours() {
        REAL_START.set(19.5); REAL_END.set(22.5);
        openDashboard("เวลา");
        // Switches time sync on.
        click("สถานะ: ปิดใช้งานซิงค์");
        click("19.5");
        // Four presses of key 259 in the start field, which shows 19.5, then 8.25 typed;
        // REAL_START must read exactly 8.25 after saving, so the presses must clear the four
        // characters of 19.5.
        for (int i = 0; i < 4; i++) mc.keyPress(259);
        mc.typeText("8.25");
        click("22.5");
        // A letter typed into the end field must leave REAL_END at 22.5 after saving.
        mc.typeText("x");
        click("บันทึกข้อมูล");
        assertTrue(ENABLE_TIME_SYNC.get());
        assertEquals(8.25, REAL_START.get());
        assertEquals(22.5, REAL_END.get());
    }

    @Test
    void monsterTabSearchToggleAndMode() {
        // Empty list in blacklist mode, so the search below starts from the full type list.
        SPAWN_LIST.set(List.of()); IS_WHITELIST_MODE.set(false);
        openDashboard("มอนสเตอร์");
        assertNotNull(text("entity.minecraft.zombie", null));
        click("ค้นหาชื่อ...");
        mc.typeText("item");
        // Searching item shows no entity.minecraft.item row, so item entities aren't offered.
        assertNull(text("entity.minecraft.item", null));
        for (int i = 0; i < 4; i++) mc.keyPress(259);
        // The creep search narrows the list so zombie is no longer drawn.
        mc.typeText("creep");
        assertNull(text("entity.minecraft.zombie", null));
        // Clicks the button on the creeper's row, which is then drawn with another label on that
        // row.
        click("ปกติ", "entity.minecraft.creeper");
        assertNotNull(text("แบน", "entity.minecraft.creeper"));
        // With the creeper's button relabelled, the first string left with that label is taken as
        // the mode button; clicking it switches to whitelist mode, and the creeper row's label
        // changes again.
        click("ปกติ");
        assertNotNull(text("อนุญาต", "entity.minecraft.creeper"));
        click("บันทึกข้อมูล");
        // Saving stores only the marked id, with its namespace, and turns whitelist mode on.
        assertEquals(List.of("minecraft:creeper"), SPAWN_LIST.get());
        assertTrue(IS_WHITELIST_MODE.get());
    }

    @Test
    void itemTabPagesSearchAndBan() {
        BANNED_ITEMS.set(List.of());
        openDashboard("แบนไอเทม");
        // Next page; the page label reads 2/2, so the item list has two pages.
        click(">");
        assertNotNull(text("2/2", null));
        click("มอนสเตอร์"); // another tab opens on its first page
        assertNotNull(text("entity.minecraft.zombie", null));
        click("แบนไอเทม");
        click("ค้นหาชื่อ...");
        mc.typeText("minecraft:apple");
        // The row label is matched as drawn, cut to item.minecraf.., since text compares whole
        // strings exactly.
        click("ปกติ", "item.minecraf..");
        click("บันทึกข้อมูล");
        // Only the one marked item is banned.
        assertEquals(List.of("minecraft:apple"), BANNED_ITEMS.get());
    }

    int apples() {
        int n = 0;
        // Sums the stack counts of apples in slots 0 to 40: one slot with 5 apples gives 5.
        for (int i = 0; i < 41; i++) if (dev.m_150109_().m_8020_(i).m_41720_() == Items.APPLE) n += dev.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    /** Whether the open screen draws the item at (x, y) of its panel; y < 0: anywhere in the admin's part. */
    boolean drawn(Item item, int x, int y) {
        // With y below 0 the x argument is ignored and any matching item drawn at y 140 or more
        // counts; otherwise both x and y must match exactly.
        return mc.renderFrame().items().stream().anyMatch(i -> i.stack().m_41720_() == item
                && (y < 0 ? i.y() >= 140 : i.x() == x && i.y() == y));
    }

    @Test
    void inventoryTabManagesTargetInventory() {
        ServerPlayer target = add("InvTarget", GameType.SURVIVAL);
        target.m_150109_().m_6836_(0, new ItemStack(Items.APPLE, 5));
        target.m_150109_().m_6836_(40, new ItemStack(Items.SHIELD));
        for (int i = 0; i < 41; i++) dev.m_150109_().m_6836_(i, ItemStack.f_41583_); // restored after
        openDashboard("กระเป๋า");
        // dev itself isn't listed on the inventory tab.
        assertNull(text("Dev", null));
        click("ค้นหาชื่อ...");
        // Lower-case invtar still finds InvTarget, so the search ignores case.
        mc.typeText("invtar");
        click("จัดการ", "InvTarget");
        assertInstanceOf(AdminInventoryScreen.class, mc.f_91080_);
        assertNotNull(text("InvTarget", null));
        // The target's apple is drawn at (8, 18) and its shield at (80, 90), and nothing is yet in
        // the admin's part.
        assertTrue(drawn(Items.APPLE, 8, 18) && drawn(Items.SHIELD, 80, 90) && !drawn(Items.APPLE, 0, -1));
        // Shift-clicks on the drawn slots; the 200 x 222 panel sits at (113, 9) of the 427 x 240 GUI.
        mc.setKeyDown(340, true);
        mc.click(113 + 8 + 8, 9 + 18 + 8, 0); // the target's first slot
        // All five apples leave the target's slot 0 for dev's inventory.
        assertTrue(target.m_150109_().m_8020_(0).m_41619_() && apples() == 5);
        // The apples now draw at (152, 198); the click below aims 8 units into that slot on each
        // axis, at (273, 215), as the first click did.
        assertTrue(!drawn(Items.APPLE, 8, 18) && drawn(Items.APPLE, 152, 198));
        mc.click(113 + 152 + 8, 9 + 198 + 8, 0); // back from the admin's last hotbar slot
        // The shift-click back returns all five to the target's slot 0.
        assertTrue(apples() == 0 && target.m_150109_().m_8020_(0).m_41613_() == 5 && drawn(Items.APPLE, 8, 18));
        click("<");
        assertInstanceOf(AdminDashboardScreen.class, mc.f_91080_);
        assertSame(dev.f_36095_, dev.f_36096_); // the back button closes the menu on the server
        // Twenty ticks again before the tabs respond, as in openDashboard.
        StandinLauncher.tick(20);
        click("กระเป๋า");
        click("จัดการ", "InvTarget");
        StandinLauncher.server().leavePlayer(target); // the menu holds only while the target is online
        StandinLauncher.tick(1);
        // Once the target has left, one tick closes dev's menu.
        assertSame(dev.f_36095_, dev.f_36096_);
    }

    @Test
    void whitelistTabAddRemoveSearch() {
        // The server's player list, which holds the whitelist; entries added here are removed at
        // the end since restore doesn't cover them.
        var list = StandinLauncher.server().m_6846_();
        list.whitelistAdd("WlAlice"); list.whitelistAdd("WlCarol");
        openDashboard("ไวลิสต์");
        assertNotNull(text("WlAlice", null));
        click("พิมพ์ชื่อผู้เล่น...");
        mc.typeText("WlBob");
        click("เพิ่ม");
        // Adding through the field updates the server list and, below, the drawn list.
        assertTrue(list.isWhiteListed("WlBob"));
        assertNotNull(text("WlBob", null));
        // Clicks the remove button on WlAlice's row.
        click("ลบ", "WlAlice");
        assertFalse(list.isWhiteListed("WlAlice"));
        assertNull(text("WlAlice", null));
        click("ค้นหาชื่อ...");
        // car finds WlCarol and hides WlBob, so the search matches part of a name, ignoring case.
        mc.typeText("car");
        assertNotNull(text("WlCarol", null));
        assertNull(text("WlBob", null));
        list.whitelistRemove("WlBob"); list.whitelistRemove("WlCarol");
    }

    ServerLevel level() { return StandinLauncher.server().m_129783_(); }

    boolean dropped(Item item) {
        // Only entities absent from the start snapshot count, so items lying there before the test
        // are ignored.
        return level().entities.stream().anyMatch(e -> !entities.contains(e) && e instanceof ItemEntity i && i.m_32055_().m_41720_() == item);
    }

    @Test
    void spawnFilterBlacklistStopsListedTypes() {
        IS_WHITELIST_MODE.set(false); SPAWN_LIST.set(List.of("minecraft:zombie"));
        // In blacklist mode the listed zombie is refused and spawnMob returns null.
        assertNull(level().spawnMob(EntityType.ZOMBIE, 0, 64, 0));
        // A cow is not listed, so it still spawns; a null here would throw and fail the test.
        level().spawnMob(EntityType.COW, 0, 64, 0).m_146870_();
    }

    @Test
    void inventoryLockForSurvivalPlayer() {
        Item lock = ModItems.SLOT_LOCK.get();
        ServerPlayer p = join("LockA", GameType.SURVIVAL);
        p.m_150109_().m_6836_(0, new ItemStack(Items.APPLE));
        p.m_150109_().m_6836_(12, new ItemStack(Items.BREAD, 3));
        LOCK_INVENTORY.set(true);
        StandinLauncher.tick(1);
        // One tick after the lock turns on, slots 9 to 35 all hold the lock item.
        for (int i = 9; i < 36; i++) assertSame(lock, p.m_150109_().m_8020_(i).m_41720_());
        // The bread that sat in slot 12 is pushed out as a dropped item.
        assertTrue(dropped(Items.BREAD));
        mc.keyPress(69);
        mc.moveMouse(141, 129); // slot 9, then hotbar slot 0, of the inventory panel at (125, 37)
        // No tooltip over the locked slot, while the hotbar apple shows one.
        assertTrue(mc.renderFrame().tooltips().isEmpty());
        mc.moveMouse(141, 187);
        assertFalse(mc.renderFrame().tooltips().isEmpty());
        // Tossing a locked slot gives null and drops no lock item.
        assertNull(p.toss(9));
        assertFalse(dropped(lock));
        StandinLauncher.tick(1);
        // Slot 9 is still locked after another tick.
        assertSame(lock, p.m_150109_().m_8020_(9).m_41720_());
        LOCK_INVENTORY.set(false);
        StandinLauncher.tick(1);
        // Turning the lock off removes the lock item from all 41 slots.
        for (int i = 0; i < 41; i++) assertNotSame(lock, p.m_150109_().m_8020_(i).m_41720_());
    }

    /**
     * Its tests also run between the outer start and restore, so config and players they change
     * are reset as well.
     */
    @Nested
    class RulesTest {
        @Test
        void adminPacketBytesRoundTripWithBothLists() {
            ADMIN_MODE.set(true); ENABLE_TIME_SYNC.set(true); ENABLE_THIRST.set(true); IS_WHITELIST_MODE.set(false);
            // Each value the packet carries is the opposite of what was set just before, so every
            // assert below shows the packet wrote it.
            BackyardNetwork.sendToAll(new AdminPacket(false, true, false, 7.5, 9.25, true,
                    List.of("minecraft:pig", "minecraft:cow"), List.of("minecraft:stone"), false));
            assertFalse(ADMIN_MODE.get() || ENABLE_TIME_SYNC.get() || ENABLE_THIRST.get());
            assertTrue(LOCK_INVENTORY.get() && IS_WHITELIST_MODE.get());
            assertEquals(List.of(7.5, 9.25), List.of(REAL_START.get(), REAL_END.get()));
            assertEquals(List.of("minecraft:pig", "minecraft:cow"), SPAWN_LIST.get());
            assertEquals(List.of("minecraft:stone"), BANNED_ITEMS.get());
        }

        @Test
        void adminMessagesFromNonOpChangeNothing() {
            ServerPlayer p = join("PermPlain", GameType.CREATIVE);
            BlockPos spawn = level().getSharedSpawnPos();
            int sent = StandinLink.sent.size();
            // From a creative player that isn't made an operator here, none of these four admin
            // messages may change anything.
            BackyardNetwork.sendToServer(new AdminPacket(true, true, true, 1, 2, true, List.of("minecraft:cow"), List.of(), false));
            BackyardNetwork.sendToServer(new GlobalSpawnPacket(new BlockPos(5, 5, 5)));
            BackyardNetwork.sendToServer(new AdminOpenInvPacket(dev.m_20148_()));
            BackyardNetwork.sendToServer(new BackyardNetwork.RequestWhitelistPacket());
            assertFalse(ADMIN_MODE.get() || LOCK_INVENTORY.get() || p.m_20145_());
            assertEquals(spawn, level().getSharedSpawnPos());
            // No menu was opened for p.
            assertSame(p.f_36095_, p.f_36096_);
            // Exactly the four messages sent appear: the server answers none of them.
            assertEquals(4, StandinLink.sent.size() - sent);
        }

        @Test
        void spawnFilterWhitelistLetsOnlyExactIdsSpawn() {
            // An id without namespace matches nothing: zombie is refused even though the list
            // holds zombie, since only minecraft:cow is an exact id.
            IS_WHITELIST_MODE.set(true); SPAWN_LIST.set(List.of("minecraft:cow", "zombie"));
            assertNull(level().spawnMob(EntityType.ZOMBIE, 0, 64, 0));
            level().spawnMob(EntityType.COW, 0, 64, 0).m_146870_();
        }

        @Test
        void lockSlotRangesCursorDeathAndSpectator() {
            Item lock = ModItems.SLOT_LOCK.get();
            ServerPlayer p = add("LockB", GameType.SURVIVAL);
            // Lock items in slots 8, 36 and 40 and on the cursor lie outside the locked range; one
            // tick clears them all.
            for (int i : new int[] {8, 36, 40}) p.m_150109_().m_6836_(i, new ItemStack(lock));
            p.f_36096_.m_142503_(new ItemStack(lock));
            LOCK_INVENTORY.set(true);
            StandinLauncher.tick(1);
            for (int i : new int[] {8, 36, 40}) assertTrue(p.m_150109_().m_8020_(i).m_41619_());
            // The locked range ends at slots 9 and 35, both included.
            assertSame(lock, p.m_150109_().m_8020_(9).m_41720_());
            assertSame(lock, p.m_150109_().m_8020_(35).m_41720_());
            assertTrue(p.f_36096_.m_142621_().m_41619_());
            // A normal item on the cursor is left in place.
            p.f_36096_.m_142503_(new ItemStack(Items.APPLE));
            StandinLauncher.tick(1);
            assertSame(Items.APPLE, p.f_36096_.m_142621_().m_41720_());
            p.m_150109_().m_6836_(0, new ItemStack(Items.STONE));
            int n = level().entities.size();
            p.die(new DamageSource(null));
            List<Item> drops = level().entities.subList(n, level().entities.size()).stream().map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
            // On death the stone drops but no lock item does.
            assertTrue(drops.contains(Items.STONE) && !drops.contains(lock));
            StandinLauncher.tick(1);
            // The lock returns to slot 9 one tick after death.
            assertSame(lock, p.m_150109_().m_8020_(9).m_41720_());
            p.setGameMode(GameType.SPECTATOR);
            StandinLauncher.tick(1);
            // In spectator mode every lock item is removed from slots 0 to 40.
            for (int i = 0; i < 41; i++) assertNotSame(lock, p.m_150109_().m_8020_(i).m_41720_());
        }
    }
}
