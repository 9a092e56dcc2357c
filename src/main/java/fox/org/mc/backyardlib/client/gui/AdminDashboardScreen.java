/*
 * Shows a client-side admin dashboard that copies settings from ModConfiguration into temp fields,
 * lets an operator change them across six tabs, and sends them all in one AdminPacket on save. For
 * the first LOADING_TIME ticks only the scrolling background and a growing, spinning logo are
 * drawn, and the tick method then triggers the first widget build. Every toggle, page change and
 * tab switch rebuilds the whole widget set through m_7856_. That rebuild reads currentTab,
 * currentPage, lastSearchText and the temp fields, so those fields are the state that survives it.
 * Spawn and banned-item rows only edit the temp lists, while player and whitelist rows send
 * packets or commands to the server at once.
 */
package fox.org.mc.backyardlib.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.network.admin.AdminOpenInvPacket;
import fox.org.mc.backyardlib.network.admin.AdminPacket;
import fox.org.mc.backyardlib.network.admin.GlobalSpawnPacket;
import fox.org.mc.backyardlib.teams.BackyardToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.GameType;
import net.minecraftforge.registries.ForgeRegistries;

public class AdminDashboardScreen extends Screen {
    private final Screen lastScreen;
    /**
     * Tab index from 0 to 5. It picks which init method runs in m_7856_ and which list the search
     * box refreshes.
     */
    private int currentTab = 0;

    private static final ResourceLocation LOGO_TEXTURE = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/server_logo.png");
    private static final ResourceLocation BG_0 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_0.png");
    private static final ResourceLocation BG_1 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_1.png");
    private static final ResourceLocation BG_2 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_2.png");

    /**
     * Counts ticks since the screen opened. It drives both the opening animation and the single
     * widget build when it reaches LOADING_TIME.
     */
    private int ticksOpen = 0;
    private final int LOADING_TIME = 20;

    private EditBox realStartBox, realEndBox;
    private EditBox searchBox;
    private EditBox whitelistAddBox;
    /**
     * Edits are held in these temp fields and reach the server only when saveSettings sends them,
     * so closing without saving discards them.
     */
    private boolean tempAdminMode, tempLockInventory, tempEnableTime, tempIsWhitelistMode;
    private boolean tempEnableThirst;
    private double tempRealStart, tempRealEnd;
    private List<String> tempSpawnList, tempBannedItems;

    /**
     * Starts empty until updateWhitelistData supplies names. Whitelist rows read it, and the
     * remove button also edits it in place.
     */
    private List<String> serverWhitelist = new ArrayList<>();
    private EntitySelectionList entityList;
    private PlayerList playerListWidget;
    private ItemSelectionList itemListWidget;
    private WhitelistList whitelistWidget;

    /**
     * Zero-based page index. refreshScreen and each new search text reset it to 0.
     */
    private int currentPage = 0;
    /**
     * Never below 1. It is recomputed each time updateEntityList or updateItemList runs.
     */
    private int totalPages = 1;
    private final int ITEMS_PER_PAGE = 10;
    /**
     * Kept across rebuilds and tab switches, so a filter typed on one tab still applies after
     * moving to another.
     */
    private String lastSearchText = "";

    public AdminDashboardScreen(Screen lastScreen) {
        super(Component.m_237113_("ระบบจัดการหลังบ้าน (Admin Dashboard)"));
        this.lastScreen = lastScreen;

        this.tempAdminMode = ModConfiguration.ADMIN_MODE.get();
        this.tempLockInventory = ModConfiguration.LOCK_INVENTORY.get();
        this.tempEnableTime = ModConfiguration.ENABLE_TIME_SYNC.get();
        this.tempIsWhitelistMode = ModConfiguration.IS_WHITELIST_MODE.get();
        this.tempEnableThirst = ModConfiguration.ENABLE_THIRST.get();

        this.tempRealStart = ModConfiguration.REAL_START.get();
        this.tempRealEnd = ModConfiguration.REAL_END.get();
        // Both lists are copied into new ArrayLists, so the toggles in the rows change these
        // copies and not the lists held by ModConfiguration.
        this.tempSpawnList = new ArrayList<>(ModConfiguration.SPAWN_LIST.get());
        this.tempBannedItems = new ArrayList<>(ModConfiguration.BANNED_ITEMS.get());
    }

    /**
     * Returns false while the client, its player or f_91072_ is missing. Otherwise it passes when
     * the player passes the m_20310_(2) check or is in creative mode. Widget setup, every tick and
     * saving all call it and back out when it fails.
     */
    private boolean hasAdminAccess() {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null || this.f_96541_.f_91072_ == null) {
            return false;
        }

        return this.f_96541_.f_91074_.m_20310_(2) || this.f_96541_.f_91072_.m_105295_() == GameType.CREATIVE;
    }

    /**
     * Starts the new tab on page 0 but keeps the search text, then rebuilds the widgets for that
     * tab.
     */
    public void refreshScreen(int tabId) {
        this.currentTab = tabId;
        this.currentPage = 0;
        this.m_6575_(f_96541_, this.f_96543_, this.f_96544_);
    }

    /**
     * Replaces the list reference rather than copying it. Rows are redrawn only if the whitelist
     * tab has already built its widget.
     */
    public void updateWhitelistData(List<String> names) {
        this.serverWhitelist = names;
        if (this.whitelistWidget != null) {
            this.whitelistWidget.refreshList();
        }
    }

    private void popup(String title, String message) {
        Minecraft.m_91087_().m_91300_().m_94922_(new BackyardToast(Component.m_237113_(title), Component.m_237113_(message)));
    }

    /**
     * Button drawn as a colored outline with centered white text. The color passed in must be
     * plain 0xRRGGBB, because an alpha byte is OR-ed on top of it.
     */
    private class ColoredOutlineButton extends Button {
        private final int borderColor;
        public ColoredOutlineButton(int x, int y, int w, int h, Component text, int color, OnPress press) {
            super(x, y, w, h, text, press, Button.f_252438_);
            this.borderColor = color;
        }
        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            RenderSystem.enableBlend();
            // Example: 0x2ECC71 becomes 0xFF2ECC71 when hovered or focused and 0x442ECC71
            // otherwise, so the outline fades when idle.
            int finalColor = this.m_198029_() ? (0xFF000000 | borderColor) : (0x44000000 | borderColor);
            g.m_280637_(this.m_252754_(), this.m_252907_(), f_93618_, f_93619_, finalColor);
            if (this.m_198029_()) g.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + f_93618_, this.m_252907_() + f_93619_, 0x22FFFFFF);
            // The text is centered for an 8-pixel-high font. For a 20-high button it starts 6
            // pixels below the top.
            g.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + f_93618_ / 2, this.m_252907_() + (f_93619_ - 8) / 2, 0xFFFFFFFF);
        }
    }

    /**
     * Runs on every rebuild: toggles, paging, tab switches and search changes on the paged tabs.
     * Because of that, m_169413_ runs first to drop the previous widgets. The early return during
     * the animation leaves the screen with no widgets until the tick method triggers a build.
     */
    @Override protected void m_7856_() {
        if (!this.hasAdminAccess()) {
            this.m_7379_();
            return;
        }

        this.m_169413_();
        // Widgets are only built once the opening animation has finished
        if (ticksOpen < LOADING_TIME) return;

        // Example: a screen 400 wide and 240 high gives centerX 200, a panel starting at x 70, y
        // 45, and a panel height of 145.
        int centerX = this.f_96543_ / 2;
        int panelX = centerX - 130;
        int panelY = 45;
        int panelH = this.f_96544_ - 95;

        // The tabs are 42 wide and start 45 apart, leaving a 3-pixel gap. The six tabs run from
        // centerX-145 to centerX+122.
        addTab(centerX - 145, "หน้าหลัก", 0, "ตั้งค่าโหมดแอดมินเบื้องต้น");
        addTab(centerX - 100, "เวลา", 1, "ซิงค์เวลาจริงและตั้งค่าช่วงเวลาเซิร์ฟเวอร์");
        addTab(centerX - 55, "มอนสเตอร์", 2, "จัดการรายการแบน/อนุญาต การเกิดของสิ่งมีชีวิต");
        addTab(centerX - 10, "กระเป๋า", 3, "ส่องและจัดการไอเทมในกระเป๋าผู้เล่นออนไลน์");
        addTab(centerX + 35, "แบนไอเทม", 4, "เลือกไอเทมที่ไม่ต้องการให้ใช้งานในเซิร์ฟเวอร์");
        addTab(centerX + 80, "ไวลิสต์", 5, "จัดการรายชื่อผู้เล่นที่ได้รับอนุญาตเข้าเซิร์ฟเวอร์");

        switch (currentTab) {
            case 0 -> initMainTab(panelX + 20, panelY + 30);
            case 1 -> initTimeTab(panelX + 20, panelY + 30);
            case 2 -> initEntityTab(panelX, panelY, panelH);
            case 3 -> initPlayerTab(panelX, panelY, panelH);
            case 4 -> initItemTab(panelX, panelY, panelH);
            case 5 -> initWhitelistTab(panelX, panelY, panelH);
        }

        // The save and close buttons sit 28 pixels above the bottom edge and are drawn on every
        // tab.
        int actionY = this.f_96544_ - 28;
        this.m_142416_(new ColoredOutlineButton(centerX - 100, actionY, 95, 20, Component.m_237113_("บันทึกข้อมูล"), 0x2ECC71, b -> saveSettings()));
        this.m_142416_(new ColoredOutlineButton(centerX + 5, actionY, 95, 20, Component.m_237113_("ปิดหน้าต่าง"), 0xE74C3C, b -> this.m_7379_()));
    }

    private void addTab(int x, String label, int id, String desc) {
        TabButton btn = new TabButton(x, 15, 42, 20, Component.m_237113_(label), id);
        btn.m_257544_(Tooltip.m_257550_(Component.m_237113_(desc)));
        this.m_142416_(btn);
    }

    private void initMainTab(int x, int y) {
        int adminColor = tempAdminMode ? 0x2ECC71 : 0xE74C3C;
        // Each toggle flips its temp flag and rebuilds, because the label and color are fixed when
        // the button is built.
        this.m_142416_(new ColoredOutlineButton(x, y, 200, 20, Component.m_237113_("ADMIN MODE: " + (tempAdminMode ? "เปิด" : "ปิด")), adminColor, b -> { tempAdminMode = !tempAdminMode; this.m_7856_(); }));

        int lockColor = tempLockInventory ? 0x2ECC71 : 0xE74C3C;
        this.m_142416_(new ColoredOutlineButton(x, y + 25, 200, 20, Component.m_237113_("LOCK INVENTORY: " + (tempLockInventory ? "เปิด" : "ปิด")), lockColor, b -> { tempLockInventory = !tempLockInventory; this.m_7856_(); }));

        int thirstColor = tempEnableThirst ? 0x2ECC71 : 0xE74C3C;
        this.m_142416_(new ColoredOutlineButton(x, y + 50, 200, 20, Component.m_237113_("ระบบหิวน้ำ: " + (tempEnableThirst ? "เปิด" : "ปิด")), thirstColor, b -> { tempEnableThirst = !tempEnableThirst; this.m_7856_(); }));

        this.m_142416_(new ColoredOutlineButton(x, y + 75, 200, 20, Component.m_237113_("ตั้งจุดเกิดโลกที่นี่"), 0xF1C40F, b -> {
            // Sends the player's current block position straight to the server, without waiting
            // for save. Nothing is sent when no player is present.
            if (f_96541_.f_91074_ != null) BackyardNetwork.sendToServer(new GlobalSpawnPacket(f_96541_.f_91074_.m_20183_()));
        }));
    }

    private void initTimeTab(int x, int y) {
        int color = tempEnableTime ? 0x2ECC71 : 0xE74C3C;
        this.m_142416_(new ColoredOutlineButton(x, y, 200, 20, tempEnableTime ? Component.m_237113_("สถานะ: เปิดใช้งานซิงค์") : Component.m_237113_("สถานะ: ปิดใช้งานซิงค์"), color, b -> { tempEnableTime = !tempEnableTime; this.m_7856_(); }));
        // The text is parsed on every change. Text that fails to parse, such as an empty box,
        // keeps the last valid value, while "7." parses to 7.0.
        realStartBox = new EditBox(this.f_96547_, x, y + 45, 90, 16, Component.m_237113_("")); realStartBox.m_94144_(String.valueOf(tempRealStart)); realStartBox.m_94151_(s -> { try { tempRealStart = Double.parseDouble(s); } catch (Exception ignored) {} });
        this.m_142416_(realStartBox);

        realEndBox = new EditBox(this.f_96547_, x + 110, y + 45, 90, 16, Component.m_237113_("")); realEndBox.m_94144_(String.valueOf(tempRealEnd)); realEndBox.m_94151_(s -> { try { tempRealEnd = Double.parseDouble(s); } catch (Exception ignored) {} });
        this.m_142416_(realEndBox);
    }

    private void initEntityTab(int px, int py, int ph) {
        setupSearchBox(px, py);
        String modeTxt = tempIsWhitelistMode ? "บล็อกหมด" : "ปกติ";
        // Switching the mode rebuilds the tab, and each row's label and color in EntityEntry
        // depend on this flag.
        this.m_142416_(new ColoredOutlineButton(px + 115, py + 11, 55, 16, Component.m_237113_(modeTxt), 0x3498DB, b -> { tempIsWhitelistMode = !tempIsWhitelistMode; this.m_7856_(); }));

        // The list spans from py+35 to py+ph-5 and is inset 10 pixels from the panel's left edge.
        entityList = new EntitySelectionList(f_96541_, 240, ph - 40, py + 35, py + ph - 5, px + 10);
        this.m_142416_(entityList);
        // The entries must be computed before setupPagination, because that method reads the
        // totalPages value this call just set.
        updateEntityList();
        setupPagination(px, py);
    }

    private void initPlayerTab(int px, int py, int ph) {
        setupSearchBox(px, py);
        playerListWidget = new PlayerList(f_96541_, 240, ph - 40, py + 35, py + ph - 5, px + 10);
        this.m_142416_(playerListWidget);
        // There is no pagination here, so every matching online player is listed on one scrolling
        // page.
        playerListWidget.refreshList();
    }

    private void initItemTab(int px, int py, int ph) {
        setupSearchBox(px, py);
        itemListWidget = new ItemSelectionList(f_96541_, 240, ph - 40, py + 35, py + ph - 5, px + 10);
        this.m_142416_(itemListWidget);
        updateItemList();
        setupPagination(px, py);
    }

    private void initWhitelistTab(int px, int py, int ph) {
        // A fresh whitelist is requested each time this tab is built. The reply's names are
        // expected to arrive through updateWhitelistData.
        BackyardNetwork.sendToServer(new BackyardNetwork.RequestWhitelistPacket());
        setupSearchBox(px, py);

        whitelistAddBox = new EditBox(this.f_96547_, px + 12, py + ph - 25, 170, 14, Component.m_237113_(""));
        whitelistAddBox.m_257771_(Component.m_237113_("พิมพ์ชื่อผู้เล่น..."));
        this.m_142416_(whitelistAddBox);

        // Sends a whitelist add command through the player's connection. It shows the success
        // popup right away, before any reply, then clears the box and asks for the updated list.
        this.m_142416_(new ColoredOutlineButton(px + 185, py + ph - 25, 45, 14, Component.m_237113_("เพิ่ม"), 0x2ECC71, b -> {
            String name = whitelistAddBox.m_94155_();
            if (!name.isEmpty() && f_96541_.f_91074_ != null) {
                f_96541_.f_91074_.f_108617_.m_246979_("whitelist add " + name);
                popup("สำเร็จ", "เพิ่ม " + name + " เข้าไวลิสต์");
                whitelistAddBox.m_94144_("");
                BackyardNetwork.sendToServer(new BackyardNetwork.RequestWhitelistPacket());
            }
        }));

        // This list is 25 pixels shorter than the other tabs' lists, which leaves room for the add
        // box and button at py+ph-25.
        whitelistWidget = new WhitelistList(f_96541_, 240, ph - 65, py + 35, py + ph - 35, px + 10);
        this.m_142416_(whitelistWidget);
        whitelistWidget.refreshList();
    }

    /**
     * The search box is shared by tabs 2 to 5 and is recreated on each build.
     */
    private void setupSearchBox(int px, int py) {
        searchBox = new EditBox(this.f_96547_, px + 12, py + 12, 100, 14, Component.m_237113_(""));
        searchBox.m_257771_(Component.m_237113_("ค้นหาชื่อ...").m_130940_(ChatFormatting.GRAY));
        // The saved text is set before the responder is attached, so restoring it does not trigger
        // another rebuild.
        searchBox.m_94144_(lastSearchText);
        searchBox.m_94151_(text -> {
            lastSearchText = text;
            currentPage = 0;
            if (currentTab == 2) updateEntityList();
            else if (currentTab == 4) updateItemList();
            else if (currentTab == 3) playerListWidget.refreshList();
            else if (currentTab == 5) whitelistWidget.refreshList();
            // The page count may have changed, so the paged tabs are built again with their arrows
            // and label, and typing goes on in the new search box.
            if (currentTab == 2 || currentTab == 4) { this.m_7856_(); this.m_7522_(searchBox); }
        });
        this.m_142416_(searchBox);
    }

    /**
     * Adds a previous button, a page label and a next button only when there is more than one
     * page. The label is a button with an empty action.
     */
    private void setupPagination(int px, int py) {
        if (totalPages > 1) {
            // The bounds checks keep currentPage within 0 to totalPages-1. A change rebuilds the
            // tab, which refills the list for the new page.
            this.m_142416_(new ColoredOutlineButton(px + 175, py + 11, 15, 16, Component.m_237113_("<"), 0xFFFFFF, b -> { if (currentPage > 0) { currentPage--; m_7856_(); } }));
            this.m_142416_(new ColoredOutlineButton(px + 195, py + 11, 35, 16, Component.m_237113_((currentPage + 1) + "/" + totalPages), 0xFFFFFF, b -> {}));
            this.m_142416_(new ColoredOutlineButton(px + 235, py + 11, 15, 16, Component.m_237113_(">"), 0xFFFFFF, b -> { if (currentPage < totalPages - 1) { currentPage++; m_7856_(); } }));
        }
    }

    /**
     * Lists registry entity types outside MobCategory.MISC whose display name contains the filter,
     * then fills the widget with one page of them.
     */
    private void updateEntityList() {
        String filter = lastSearchText.toLowerCase(Locale.ROOT);
        List<EntityType<?>> list = ForgeRegistries.ENTITY_TYPES.getValues().stream()
                .filter(t -> t.m_20674_() != MobCategory.MISC)
                .filter(t -> t.m_20676_().getString().toLowerCase().contains(filter)).collect(Collectors.toList());
        // Example: 23 matches give ceil(2.3) = 3 pages, and page index 2 shows entries 20 up to
        // min(30, 23) = 23. Zero matches still give 1 page, which is shown empty.
        totalPages = Math.max(1, (int)Math.ceil(list.size() / (double)ITEMS_PER_PAGE));
        if (entityList != null) entityList.updateEntries(list, currentPage * ITEMS_PER_PAGE, Math.min((currentPage + 1) * ITEMS_PER_PAGE, list.size()));
    }

    /**
     * An item matches on its display name or its registry id. Results are sorted by display name,
     * so the pages stay in a stable order across searches.
     */
    private void updateItemList() {
        String filter = lastSearchText.toLowerCase(Locale.ROOT);
        List<Item> list = ForgeRegistries.ITEMS.getValues().stream()
                .filter(i -> i.m_41466_().getString().toLowerCase().contains(filter) || ForgeRegistries.ITEMS.getKey(i).toString().contains(filter))
                .sorted(Comparator.comparing(i -> i.m_41466_().getString())).collect(Collectors.toList());
        totalPages = Math.max(1, (int)Math.ceil(list.size() / (double)ITEMS_PER_PAGE));
        if (itemListWidget != null) itemListWidget.updateEntries(list, currentPage * ITEMS_PER_PAGE, Math.min((currentPage + 1) * ITEMS_PER_PAGE, list.size()));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // Partial ticks are added so the scrolling and logo move smoothly between ticks.
        float renderTime = this.ticksOpen + pt;
        RenderSystem.enableBlend();
        // Three layers scroll at different speeds to give a parallax effect.
        this.drawAnimatedBG(g, BG_0, renderTime * 0.15F, 64);
        this.drawAnimatedBG(g, BG_1, renderTime * 0.35F, 64);
        this.drawAnimatedBG(g, BG_2, renderTime * 0.65F, 64);

        // Opening animation: spinning logo that grows to full size
        if (this.ticksOpen < this.LOADING_TIME) {
            // progress rises from 0 toward 1 over LOADING_TIME ticks. For example, at 10.5 ticks
            // it is 0.525, and the logo is scaled around the screen center.
            float progress = renderTime / this.LOADING_TIME;
            float scale = Mth.m_14179_(progress, 0.0F, 1.0F);
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(this.f_96543_ / 2.0F, this.f_96544_ / 2.0F, 0.0F);
            g.m_280168_().m_85841_(scale, scale, scale);
            g.m_280168_().m_252781_(Axis.f_252403_.m_252977_(renderTime * 18.0F));
            g.m_280163_(LOGO_TEXTURE, -50, -50, 0.0F, 0.0F, 100, 100, 100, 100);
            g.m_280168_().m_85849_();
            // Returns before the panel and widgets are drawn, since none have been built yet.
            return;
        }

        int centerX = this.f_96543_ / 2;
        // A translucent black panel with a faint outline, 280 wide and inset 40 pixels from the
        // top and bottom.
        g.m_280509_(centerX - 140, 40, centerX + 140, this.f_96544_ - 40, 0xCC000000);
        g.m_280637_(centerX - 140, 40, 280, this.f_96544_ - 80, 0x44FFFFFF);

        super.m_88315_(g, mx, my, pt);

        // Placeholder text is drawn over the list when the player or whitelist list has no rows.
        if (currentTab == 3 && playerListWidget != null && playerListWidget.isEmpty()) {
            g.m_280137_(this.f_96547_, "ไม่พบผู้เล่นออนไลน์", centerX, this.f_96544_ / 2, 0xFFFFFF);
        } else if (currentTab == 5 && whitelistWidget != null && whitelistWidget.isEmpty()) {
            g.m_280137_(this.f_96547_, "ยังไม่มีผู้เล่นในรายการ", centerX, this.f_96544_ / 2, 0xFFFFFF);
        }

        // Drawing the search box again after super puts it above the list and panel on the
        // searchable tabs.
        if (searchBox != null && currentTab >= 2) searchBox.m_88315_(g, mx, my, pt);
    }

    private void drawAnimatedBG(GuiGraphics g, ResourceLocation tex, float offset, int size) {
        RenderSystem.setShaderTexture(0, tex);
        // x and y use the same offset, so the tiles drift diagonally. Example: offset 100 with
        // size 64 gives 36, so tiling starts at -36 and steps by 64 until it covers the screen.
        int xOff = (int)(offset % size);
        int yOff = (int)(offset % size);
        for (int x = -xOff; x < this.f_96543_; x += size) {
            for (int y = -yOff; y < this.f_96544_; y += size) {
                g.m_280163_(tex, x, y, 0, 0, size, size, size, size);
            }
        }
    }

    private void saveSettings() {
        // Access is checked again here because it may have been lost while the screen was open.
        if (!this.hasAdminAccess()) {
            return;
        }

        try {
            // Only the lock-inventory flag is written to the local config. Every other value
            // reaches the server only inside the packet.
            ModConfiguration.LOCK_INVENTORY.set(tempLockInventory);
            BackyardNetwork.sendToServer(new AdminPacket(tempAdminMode, tempLockInventory, tempEnableTime, tempRealStart, tempRealEnd, tempIsWhitelistMode, tempSpawnList, tempBannedItems, tempEnableThirst));
            popup("ระบบจัดการแอดมิน", "บันทึกข้อมูลเรียบร้อยแล้ว");
            // The screen closes only when sending succeeds. If an exception is thrown, the screen
            // stays open and the message goes to chat in red instead.
            this.m_7379_();
        } catch (Exception e) {
            if (f_96541_.f_91074_ != null) {
                f_96541_.f_91074_.m_213846_(Component.m_237113_("เกิดข้อผิดพลาด: " + e.getMessage()).m_130940_(ChatFormatting.RED));
            }
        }
    }

    /**
     * Returns to the screen that opened the dashboard, without saving.
     */
    @Override public void m_7379_() { f_96541_.m_91152_(lastScreen); }
    @Override public void m_86600_() {
        if (!this.hasAdminAccess()) {
            this.m_7379_();
            return;
        }
        ticksOpen++;
        // The == check makes the first widget build happen once, even though ticksOpen keeps
        // growing after that.
        if (ticksOpen == LOADING_TIME) this.m_6575_(f_96541_, this.f_96543_, this.f_96544_);
    }

    /**
     * The tab button's action rebuilds the current screen for its tab id. The active tab gets
     * white text and a 2-pixel green underline inset from both ends, while other tabs dim more
     * when not hovered.
     */
    private class TabButton extends Button {
        private final int id;
        public TabButton(int x, int y, int w, int h, Component text, int tabId) { super(x, y, w, h, text, b -> ((AdminDashboardScreen)Minecraft.m_91087_().f_91080_).refreshScreen(tabId), Button.f_252438_); this.id = tabId; }
        @Override public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            boolean active = currentTab == id;
            int textColor = active ? 0xFFFFFFFF : (f_93622_ ? 0xDDFFFFFF : 0x88FFFFFF);
            if (active) g.m_280509_(this.m_252754_() + 2, this.m_252907_() + f_93619_ - 2, this.m_252754_() + f_93618_ - 4, this.m_252907_() + f_93619_, 0xFF2ECC71);
            g.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + f_93618_ / 2, this.m_252907_() + (f_93619_ - 8) / 2, textColor);
        }
    }

    /**
     * Base for all four lists. Each row is 24 high, which fits a 16-high button placed at top + 2.
     * isEmpty lets render show the placeholder text.
     */
    abstract class ModernList<T extends ObjectSelectionList.Entry<T>> extends ObjectSelectionList<T> {
        public ModernList(Minecraft mc, int w, int h, int y0, int y1, int x) { super(mc, w, h, y0, y1, 24); this.m_93507_(x); this.m_93488_(false); this.m_93496_(false); }
        @Override protected int m_5756_() { return this.f_93393_ + this.f_93388_ - 5; }
        @Override public int m_5759_() { return this.f_93388_ - 15; }
        public boolean isEmpty() { return m_5773_() == 0; }
    }

    class EntitySelectionList extends ModernList<EntitySelectionList.EntityEntry> {
        public EntitySelectionList(Minecraft mc, int w, int h, int y0, int y1, int x) { super(mc, w, h, y0, y1, x); }
        /**
         * Saves the scroll amount before clearing and restores it after adding the rows for
         * indices start up to end. This keeps a toggle from jumping the view back to the top.
         */
        public void updateEntries(List<EntityType<?>> list, int start, int end) { double scrollAmount = this.m_93517_(); this.m_93516_(); for (int i = start; i < end; i++) { if (i < list.size()) this.m_7085_(new EntityEntry(list.get(i))); } this.m_93410_(scrollAmount); }
        class EntityEntry extends ObjectSelectionList.Entry<EntityEntry> {
            private final EntityType<?> type; private final Button btn;
            public EntityEntry(EntityType<?> t) {
                this.type = t; String id = ForgeRegistries.ENTITY_TYPES.getKey(t).toString();
                // Here "blocked" only means the id is present in tempSpawnList. The existing
                // comment explains what that means in each mode.
                boolean isBlocked = tempSpawnList.contains(id);
                String label; int color;
                // In whitelist mode the list holds allowed entities, otherwise banned ones
                if (tempIsWhitelistMode) { label = isBlocked ? "อนุญาต" : "บล็อก"; color = isBlocked ? 0x2ECC71 : 0xE74C3C; }
                else { label = isBlocked ? "แบน" : "ปกติ"; color = isBlocked ? 0xE74C3C : 0x2ECC71; }
                this.btn = new ColoredOutlineButton(0, 0, 40, 16, Component.m_237113_(label), color, b -> {
                    // The contains check keeps each id in the list at most once. The refresh
                    // rebuilds the rows so the clicked button shows its new state.
                    if (tempSpawnList.contains(id)) tempSpawnList.remove(id); else tempSpawnList.add(id);
                    updateEntityList();
                });
            }
            @Override public void m_6311_(GuiGraphics g, int idx, int top, int left, int w, int h, int mx, int my, boolean hov, float pt) {
                // Uses the entity's spawn egg as its icon, or a fixed fallback item when it has
                // none.
                g.m_280203_(new ItemStack(SpawnEggItem.m_43213_(type) != null ? SpawnEggItem.m_43213_(type) : Items.f_42521_), left + 2, top + 2);
                g.m_280488_(f_96547_, type.m_20676_().getString(), left + 22, top + 6, 0xFFFFFF);
                btn.m_252865_(left + w - 45); btn.m_253211_(top + 2); btn.m_88315_(g, mx, my, pt);
            }
            /**
             * A click on a row goes only to its button, so clicking elsewhere in the row does
             * nothing.
             */
            @Override public boolean m_6375_(double x, double y, int b) { return btn.m_6375_(x, y, b); }
            @Override public Component m_142172_() { return Component.m_237119_(); }
        }
    }

    class PlayerList extends ModernList<PlayerList.PlayerEntry> {
        public PlayerList(Minecraft mc, int w, int h, int y0, int y1, int x) { super(mc, w, h, y0, y1, x); }
        /**
         * Rebuilds the rows from the client's online player list, again keeping the scroll amount.
         * If there is no connection, it returns with the list left empty.
         */
        public void refreshList() {
            double scrollAmount = this.m_93517_(); this.m_93516_();
            if (f_93386_.m_91403_() == null) return;
            String filter = lastSearchText.toLowerCase(Locale.ROOT);
            for (PlayerInfo info : f_93386_.m_91403_().m_105142_()) {
                // Excludes the viewing player by UUID. An empty filter matches everyone, and
                // otherwise names are matched case-insensitively.
                if (!info.m_105312_().getId().equals(f_93386_.f_91074_.m_20148_()) && (filter.isEmpty() || info.m_105312_().getName().toLowerCase(Locale.ROOT).contains(filter))) this.m_7085_(new PlayerEntry(info));
            }
            this.m_93410_(scrollAmount);
        }
        class PlayerEntry extends ObjectSelectionList.Entry<PlayerEntry> {
            private final PlayerInfo info; private final Button btn;
            public PlayerEntry(PlayerInfo info) {
                this.info = info;
                // Sends the target's UUID at once, with no local state involved.
                this.btn = new ColoredOutlineButton(0, 0, 45, 16, Component.m_237113_("จัดการ"), 0x3498DB, b -> BackyardNetwork.sendToServer(new AdminOpenInvPacket(info.m_105312_().getId())));
            }
            @Override public void m_6311_(GuiGraphics g, int idx, int top, int left, int w, int h, int mx, int my, boolean hov, float pt) {
                g.m_280411_(info.m_105337_(), left + 4, top + 4, 12, 12, 8.0F, 8.0F, 8, 8, 64, 64);
                g.m_280488_(f_96547_, info.m_105312_().getName(), left + 20, top + 6, 0x2ECC71);

                btn.m_252865_(left + w - 50);
                btn.m_253211_(top + 2);
                btn.m_88315_(g, mx, my, pt);
            }

            @Override public boolean m_6375_(double x, double y, int b) { return btn.m_6375_(x, y, b); }
            @Override public Component m_142172_() { return Component.m_237119_(); }
        }
    }

    class WhitelistList extends ModernList<WhitelistList.WhitelistEntry> {
        public WhitelistList(Minecraft mc, int w, int h, int y0, int y1, int x) { super(mc, w, h, y0, y1, x); }
        /**
         * Unlike the paged lists, this refresh does not restore the scroll amount.
         */
        public void refreshList() {
            this.m_93516_();
            String filter = lastSearchText.toLowerCase(Locale.ROOT);
            for (String name : serverWhitelist) {
                if (filter.isEmpty() || name.toLowerCase(Locale.ROOT).contains(filter)) this.m_7085_(new WhitelistEntry(name));
            }
        }
        class WhitelistEntry extends ObjectSelectionList.Entry<WhitelistEntry> {
            private final String name; private final Button btn;
            public WhitelistEntry(String name) {
                this.name = name;
                this.btn = new ColoredOutlineButton(0, 0, 30, 16, Component.m_237113_("ลบ"), 0xE74C3C, b -> {
                    // The removal runs as a command and is also applied to serverWhitelist right
                    // away, so the row disappears before the fresh list requested below arrives.
                    if (f_93386_.f_91074_ != null) f_93386_.f_91074_.f_108617_.m_246979_("whitelist remove " + name);
                    if (serverWhitelist.contains(name)) { serverWhitelist.remove(name); refreshList(); }
                    BackyardNetwork.sendToServer(new BackyardNetwork.RequestWhitelistPacket());
                });
            }
            @Override public void m_6311_(GuiGraphics g, int idx, int top, int left, int w, int h, int mx, int my, boolean hov, float pt) {
                g.m_280488_(f_96547_, name, left + 5, top + 6, 0xFFFFFF);
                btn.m_252865_(left + w - 35); btn.m_253211_(top + 2); btn.m_88315_(g, mx, my, pt);
            }
            @Override public boolean m_6375_(double x, double y, int b) { return btn.m_6375_(x, y, b); }
            @Override public Component m_142172_() { return Component.m_237119_(); }
        }
    }

    class ItemSelectionList extends ModernList<ItemSelectionList.ItemEntry> {
        public ItemSelectionList(Minecraft mc, int w, int h, int y0, int y1, int x) { super(mc, w, h, y0, y1, x); }
        public void updateEntries(List<Item> list, int start, int end) { double scrollAmount = this.m_93517_(); this.m_93516_(); for (int i = start; i < end; i++) { if (i < list.size()) this.m_7085_(new ItemEntry(list.get(i))); } this.m_93410_(scrollAmount); }
        class ItemEntry extends ObjectSelectionList.Entry<ItemEntry> {
            private final Item item; private final Button btn;
            public ItemEntry(Item it) {
                item = it; String id = ForgeRegistries.ITEMS.getKey(it).toString();
                boolean isBanned = tempBannedItems.contains(id);
                btn = new ColoredOutlineButton(0, 0, 40, 16, Component.m_237113_(isBanned ? "แบน" : "ปกติ"), isBanned ? 0xE74C3C : 0x2ECC71, b -> {
                    // Toggles the id the same way as the spawn list, then refreshes so the label
                    // and color change.
                    if (tempBannedItems.contains(id)) tempBannedItems.remove(id); else tempBannedItems.add(id);
                    updateItemList();
                });
            }
            @Override public void m_6311_(GuiGraphics g, int idx, int top, int left, int w, int h, int mx, int my, boolean hov, float pt) {
                g.m_280203_(new ItemStack(item), left + 2, top + 2);
                String n = item.m_41466_().getString();
                // Names longer than 15 characters are cut to 13 plus "..". A 20-character name is
                // therefore shown as 15 characters.
                g.m_280488_(f_96547_, n.length() > 15 ? n.substring(0, 13) + ".." : n, left + 22, top + 6, 0xFFFFFF);
                btn.m_252865_(left + w - 45); btn.m_253211_(top + 2); btn.m_88315_(g, mx, my, pt);
            }
            @Override public boolean m_6375_(double x, double y, int b) { return btn.m_6375_(x, y, b); }
            @Override public Component m_142172_() { return Component.m_237119_(); }
        }
    }
}
