/*
 * Shows a searchable list of the other players in the connection's player list, each row with a
 * button that cycles that player's PlayerRenderMode and stores it in
 * ModConfiguration.PLAYER_OVERRIDES. For the first LOADING_TIME ticks m_7856_ creates no widgets,
 * and the render method draws only scrolling backgrounds and a spinning, growing logo. When
 * m_86600_ counts ticksOpen up to exactly LOADING_TIME it calls m_6575_, and from then on m_7856_
 * builds the search box, list and done button. Overrides are held as "uuid:MODE" strings, with
 * AUTO represented by having no entry. m_7379_ saves the config spec and switches back to parent.
 */
package fox.org.mc.backyardlib.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import fox.org.mc.backyardlib.client.render.PlayerRenderMode;
import fox.org.mc.backyardlib.config.ModConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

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
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class PlayerListScreen extends Screen {
    private final Screen parent;
    private PlayerSelectionList playerList;
    private EditBox searchBox;
    /**
     * Incremented once per m_86600_ call. Both widget creation and the normal drawing path wait
     * until it reaches LOADING_TIME.
     */
    private int ticksOpen = 0;
    private final int LOADING_TIME = 20;

    private static final ResourceLocation BG_0 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_0.png");
    private static final ResourceLocation BG_1 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_1.png");
    private static final ResourceLocation BG_2 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_2.png");
    private static final ResourceLocation LOGO_TEXTURE = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/server_logo.png");

    public PlayerListScreen(Screen parent) {
        super(Component.m_237113_("จัดการรายชื่อผู้เล่น"));
        this.parent = parent;
    }

    /**
     * Chooses its border colour from words in its own label, so rewording a label in getButtonText
     * or on the done button also changes that button's colour.
     */
    private class ModernWhiteButton extends Button {
        public ModernWhiteButton(int x, int y, int w, int h, Component text, OnPress press) {
            super(x, y, w, h, text, press, f_252438_);
        }
        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            RenderSystem.enableBlend();
            String txt = this.m_6035_().getString();
            int borderColor;

            // กำหนดสีพิเศษสำหรับปุ่มต่างๆ
            if (txt.contains("ซ่อน") || txt.contains("แบน")) {
                borderColor = m_198029_() ? 0xFFE74C3C : 0xAAE74C3C; // ขอบแดง
            } else if (txt.contains("เห็นตลอด")) {
                borderColor = m_198029_() ? 0xFF2ECC71 : 0xAA2ECC71; // ขอบเขียว
            } else if (txt.contains("อัตโนมัติ") || txt.equals("เสร็จสิ้น")) {
                borderColor = m_198029_() ? 0xFF3498DB : 0xAA3498DB; // ขอบฟ้า
            } else {
                borderColor = m_198029_() ? 0xFFFFFFFF : 0xAAFFFFFF; // ขอบขาวมาตรฐาน
            }

            // Only an outline and centred text are drawn, with no fill, so the panel behind the
            // button shows through.
            g.m_280637_(this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, borderColor);
            // Offsets the text by (height − 8) / 2, so a 20 px tall button draws it 6 px below its
            // top.
            g.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, 0xFFFFFFFF);
        }
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();
        // Before the intro ends, searchBox and playerList stay null, which is why the render
        // method returns before it reaches them.
        if (ticksOpen < LOADING_TIME) return;
        int centerX = this.f_96543_ / 2;
        this.searchBox = new EditBox(this.f_96547_, centerX - 100, 35, 200, 20, Component.m_237113_("ค้นหาชื่อ..."));
        // playerList is assigned a few lines below; the lambda reads the field when it runs, not
        // when it is created.
        this.searchBox.m_94151_(text -> playerList.refreshList(text));
        this.searchBox.m_94202_(-1);
        this.searchBox.m_94182_(true);
        this.m_142416_(this.searchBox);
        // Rows span from y 65 to the height minus 45 and are 30 px tall, which fits the 20 px head
        // and button that PlayerEntry draws 5 px below each row top.
        this.playerList = new PlayerSelectionList(this.f_96541_, this.f_96543_, this.f_96544_, 65, this.f_96544_ - 45, 30);
        this.m_7787_(this.playerList);
        this.m_142416_(new ModernWhiteButton(centerX - 100, this.f_96544_ - 35, 200, 20, Component.m_237113_("เสร็จสิ้น"), button -> m_7379_()));
        // An empty filter admits every other player.
        playerList.refreshList("");
    }

    @Override
    public void m_86600_() {
        ticksOpen++;
        // Uses == rather than >=, so the rebuild happens once even though ticksOpen keeps
        // counting.
        if (ticksOpen == LOADING_TIME) this.m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        // The opaque fill goes first so that transparent parts of the background layers show over
        // black.
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);
        float renderTime = ticksOpen + pt;
        RenderSystem.enableBlend();
        // The three layers scroll at different rates per tick. At a renderTime of 100 their
        // offsets are 15, 35 and 65, wrapped to 15, 35 and 1 by the tile size.
        drawAnimatedBG(g, BG_0, renderTime * 0.15f, 64);
        drawAnimatedBG(g, BG_1, renderTime * 0.35f, 64);
        drawAnimatedBG(g, BG_2, renderTime * 0.65f, 64);

        // This return keeps the code below from touching playerList before it exists, because the
        // list is drawn without a null check.
        if (ticksOpen < LOADING_TIME) {
            // progress reaches 1 when renderTime reaches LOADING_TIME, and it feeds both the scale
            // and, through renderTime, the rotation.
            float progress = renderTime / LOADING_TIME;
            float scale = Mth.m_14179_(progress, 0.0f, 1.0f);
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_((float)this.f_96543_ / 2, (float)this.f_96544_ / 2, 0);
            g.m_280168_().m_85841_(scale, scale, scale);
            g.m_280168_().m_252781_(Axis.f_252403_.m_252977_(renderTime * 18.0f));
            // The logo spins and grows about the screen centre.
            g.m_280163_(LOGO_TEXTURE, -50, -50, 0.0f, 0.0f, 100, 100, 100, 100);
            g.m_280168_().m_85849_();
            return;
        }
        int centerX = this.f_96543_ / 2;
        // A panel 300 px wide, centred, with 20 px margins top and bottom. On a 400 px wide screen
        // it spans x 50 to 350.
        g.m_280509_(centerX - 150, 20, centerX + 150, this.f_96544_ - 20, 0xD8000000);
        g.m_280637_(centerX - 150, 20, 300, this.f_96544_ - 40, 0x44FFFFFF);
        this.playerList.m_88315_(g, mx, my, pt);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 22, 0xFFFFFFFF);
        if (this.searchBox != null) this.searchBox.m_88315_(g, mx, my, pt);
        super.m_88315_(g, mx, my, pt);
    }

    private void drawAnimatedBG(GuiGraphics g, ResourceLocation tex, float offset, int size) {
        RenderSystem.setShaderTexture(0, tex);
        // Taking the offset modulo the tile size keeps the shift within 0..63. Starting the tiles
        // at a negative coordinate keeps the screen covered; for example, an offset of 70 starts
        // the tiles at −6. Both axes use the same shift, so the layer moves diagonally.
        int xOff = (int)(offset % size);
        int yOff = (int)(offset % size);
        for (int x = -xOff; x < this.f_96543_; x += size) {
            for (int y = -yOff; y < this.f_96544_; y += size) {
                g.m_280163_(tex, x, y, 0.0f, 0.0f, size, size, size, size);
            }
        }
    }

    @Override
    public void m_7379_() {
        // Saving here persists every override the mode buttons changed, both when the done button
        // is pressed and when m_7379_ is called directly.
        ModConfiguration.SPEC.save();
        this.f_96541_.m_91152_(this.parent);
    }

    class PlayerSelectionList extends ObjectSelectionList<PlayerSelectionList.PlayerEntry> {
        public PlayerSelectionList(Minecraft mc, int width, int height, int y0, int y1, int itemHeight) {
            super(mc, width, height, y0, y1, itemHeight);
            this.m_93488_(false);
            this.m_93496_(false);
        }

        public void refreshList(String filter) {
            // Clears the list first, so each call rebuilds it from scratch. If the connection or
            // the local player is missing, the list is left empty.
            this.m_93516_();
            if (this.f_93386_.m_91403_() == null || this.f_93386_.f_91074_ == null) return;
            UUID myUUID = this.f_93386_.f_91074_.m_20148_();
            for (PlayerInfo info : this.f_93386_.m_91403_().m_105142_()) {
                // The local player is skipped by UUID.
                if (info.m_105312_().getId().equals(myUUID)) continue;
                String name = info.m_105312_().getName();
                // Matching is case-insensitive under Locale.ROOT, so a filter of "ab" matches
                // "Abc".
                if (filter.isEmpty() || name.toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT))) {
                    this.m_7085_(new PlayerEntry(info));
                }
            }
        }

        class PlayerEntry extends ObjectSelectionList.Entry<PlayerEntry> {
            private final PlayerInfo playerInfo;
            private final ModernWhiteButton modeButton;

            public PlayerEntry(PlayerInfo info) {
                this.playerInfo = info;
                UUID uuid = info.m_105312_().getId();
                // Each press reads the stored mode, advances it with next(), writes it back, and
                // then relabels the button from the config, so the label always shows what was
                // actually stored.
                this.modeButton = new ModernWhiteButton(0, 0, 110, 20, getButtonText(uuid), (btn) -> {
                    PlayerRenderMode nextMode = getCurrentMode(uuid).next();
                    setPlayerMode(uuid, nextMode);
                    btn.m_93666_(getButtonText(uuid));
                    updateTooltip(btn, nextMode);
                });
                updateTooltip(this.modeButton, getCurrentMode(uuid));
            }

            private PlayerRenderMode getCurrentMode(UUID uuid) {
                for (String entry : ModConfiguration.PLAYER_OVERRIDES.get()) {
                    // The first entry starting with the UUID wins, and the part after the first
                    // colon is parsed as the mode name. An entry with no colon or an unknown name
                    // counts as AUTO.
                    if (entry.startsWith(uuid.toString())) {
                        try { return PlayerRenderMode.valueOf(entry.split(":")[1]); } catch (Exception e) { return PlayerRenderMode.AUTO; }
                    }
                }
                return PlayerRenderMode.AUTO;
            }

            private void setPlayerMode(UUID uuid, PlayerRenderMode mode) {
                List<String> list = new ArrayList<>(ModConfiguration.PLAYER_OVERRIDES.get());
                // Removes every entry for this UUID before adding at most one, so duplicates
                // cannot build up. Choosing AUTO leaves no entry at all.
                list.removeIf(s -> s.startsWith(uuid.toString()));
                if (mode != PlayerRenderMode.AUTO) list.add(uuid.toString() + ":" + mode.name());
                ModConfiguration.PLAYER_OVERRIDES.set(list);
            }

            /**
             * Any mode other than FORCE_VISIBLE or FORCE_HIDDEN gets the AUTO label.
             */
            private Component getButtonText(UUID uuid) {
                PlayerRenderMode mode = getCurrentMode(uuid);
                MutableComponent component;
                switch (mode) {
                    case FORCE_VISIBLE -> component = Component.m_237113_("เห็นตลอด (3D)").m_130940_(ChatFormatting.GREEN);
                    case FORCE_HIDDEN -> component = Component.m_237113_("ซ่อนตลอด (เงา)").m_130940_(ChatFormatting.RED);
                    default -> component = Component.m_237113_("อัตโนมัติ (AUTO)").m_130940_(ChatFormatting.GRAY);
                }
                return component;
            }

            private void updateTooltip(Button btn, PlayerRenderMode mode) {
                String txt = switch (mode) {
                    case FORCE_VISIBLE -> "แสดงตัว 3D เสมอ แม้คนจะเยอะ";
                    case FORCE_HIDDEN -> "แสดงตัวเป็นร่างเงาสีดำเสมอ";
                    default -> "แสดงผลตามจำนวนจำกัดที่ตั้งไว้";
                };
                btn.m_257544_(Tooltip.m_257550_(Component.m_237113_(txt)));
            }

            @Override
            public void m_6311_(GuiGraphics gui, int index, int top, int left, int width, int height, int mx, int my, boolean h, float pt) {
                ResourceLocation skin = this.playerInfo.m_105337_();
                RenderSystem.setShaderTexture(0, skin);
                // Draws the 8×8 region at (8,8) of the 64×64 skin, which is the face in the
                // standard skin layout, scaled to 20×20. The region at (40,8), the face's overlay
                // layer, is drawn on top of it.
                gui.m_280411_(skin, left + 5, top + 5, 20, 20, 8.0f, 8.0f, 8, 8, 64, 64);
                gui.m_280411_(skin, left + 5, top + 5, 20, 20, 40.0f, 8.0f, 8, 8, 64, 64);
                gui.m_280488_(Minecraft.m_91087_().f_91062_, this.playerInfo.m_105312_().getName(), left + 30, top + 10, 0xFFFFFF);
                // The button is repositioned every frame because row positions change with
                // scrolling. With its 110 px width, placing it at width − 115 leaves a 5 px gap on
                // the right.
                this.modeButton.m_252865_(left + width - 115);
                this.modeButton.m_253211_(top + 5);
                this.modeButton.m_88315_(gui, mx, my, pt);
            }

            @Override
            public boolean m_6375_(double x, double y, int b) { return this.modeButton.m_6375_(x, y, b); }

            @Override
            public Component m_142172_() { return Component.m_237113_(this.playerInfo.m_105312_().getName()); }
        }
    }
}
