// Stand-in for Minecraft's client: screens, HUD frame, input helpers, and client twins of the server's players.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.network.StandinLink;

import org.slf4j.Logger;

public class Minecraft {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static Minecraft instance;

    /** font */
    public final Font f_91062_ = new Font();
    /** gameRenderer */
    public final GameRenderer f_91063_ = new GameRenderer();
    /** gui (a ForgeGui) */
    public final Gui f_91065_;
    /** options */
    public final Options f_91066_;
    /** gameMode */
    public MultiPlayerGameMode f_91072_;
    /** level */
    public ClientLevel f_91073_;
    /** player */
    public LocalPlayer f_91074_;
    /** screen */
    public Screen f_91080_;

    private MinecraftServer server;
    private final Window window = new Window();
    private final ToastComponent toasts;
    private ClientPacketListener connection;
    private final Map<UUID, AbstractClientPlayer> twins = new LinkedHashMap<>();
    private final Set<Integer> keysHeld = new HashSet<>();
    /** Plain: the client clock in ms (toast times); +50 per tick, settable. */
    public long clockMillis;
    /** Plain: the pointer position in GUI coordinates (set by click/moveMouse). */
    public double mouseX, mouseY;
    /** Plain: the record of the last frame drawn. */
    public GuiGraphics lastFrame;

    public Minecraft(MinecraftServer server, Path gameDir) {
        instance = this;
        this.server = server;
        this.f_91066_ = new Options(gameDir);
        this.f_91065_ = new ForgeGui();
        this.toasts = new ToastComponent(this);
        this.f_91073_ = new ClientLevel(this);
        StandinLink.clientChat = c -> receiveChat(c, false);
    }

    /** getInstance */
    public static Minecraft m_91087_() { return instance; }
    /** getWindow */
    public Window m_91268_() { return window; }
    /** getDeltaFrameTime: one tick per frame here */
    public float m_91297_() { return 1.0F; }
    /** getToasts */
    public ToastComponent m_91300_() { return toasts; }
    /** getConnection (null before joinAs) */
    public ClientPacketListener m_91403_() { return connection; }
    public MinecraftServer getServer() { return server; }

    /** setScreen (null closes); the new screen gets init(). */
    public void m_91152_(Screen s) {
        f_91080_ = s;
        if (s != null) s.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** Plain: the window was resized (the GUI keeps its size): the open screen gets resize(). */
    public void resizeDisplay() {
        if (f_91080_ != null) f_91080_.m_6574_(this, window.m_85445_(), window.m_85446_());
    }

    // ---------------- twins ----------------

    /** Plain: the server restarted; twins are dropped (joinAs links the local player again). */
    public void setServer(MinecraftServer server) {
        this.server = server;
        twins.clear();
        f_91073_.m_6907_().clear();
        f_91074_ = null;
        if (connection != null) connection.setPlayers(List.of());
    }

    /** Plain: the client plays as this server player (a LocalPlayer twin sharing UUID and id). */
    public void joinAs(ServerPlayer sp) {
        StandinLink.serverPlayer = sp;
        if (connection == null) connection = new ClientPacketListener(this);
        LocalPlayer lp = new LocalPlayer(f_91073_, sp.m_36316_(), connection);
        twins.put(sp.m_20148_(), lp);
        f_91074_ = lp;
        if (f_91072_ == null) f_91072_ = new MultiPlayerGameMode(this);
        syncTwins();
    }

    /** Plain: copies every server player's state into its client twin; drops twins of players gone. */
    public void syncTwins() {
        if (server == null) return;
        List<ServerPlayer> online = server.m_6846_().m_11314_();
        List<UUID> seen = new ArrayList<>();
        List<GameProfile> profiles = new ArrayList<>();
        for (ServerPlayer sp : online) {
            UUID id = sp.m_20148_();
            seen.add(id);
            profiles.add(sp.m_36316_());
            AbstractClientPlayer c = twins.computeIfAbsent(id, k -> new AbstractClientPlayer(f_91073_, sp.m_36316_()));
            copy(sp, c);
        }
        twins.keySet().removeIf(id -> !seen.contains(id) && (f_91074_ == null || !id.equals(f_91074_.m_20148_())));
        f_91073_.m_6907_().clear();
        f_91073_.m_6907_().addAll(twins.values());
        if (connection != null) connection.setPlayers(profiles);
        f_91073_.copyTimeFrom(server.m_129783_());
    }

    private void copy(ServerPlayer s, AbstractClientPlayer c) {
        c.m_20234_(s.m_19879_());
        c.m_6034_(s.m_20185_(), s.m_20186_(), s.m_20189_());
        c.f_19854_ = s.f_19854_; c.f_19855_ = s.f_19855_; c.f_19856_ = s.f_19856_;
        c.m_146922_(s.m_146908_());
        c.setXRot(s.getXRot());
        c.m_6842_(s.m_20145_());
        c.m_6858_(s.m_20142_());
        c.setMaxHealth(s.m_21233_());
        c.m_21153_(s.m_21223_());
        c.m_36324_().m_38705_(s.m_36324_().m_38702_());
        c.setGameMode(s.getGameMode());
        c.setPermissionLevel(s.getPermissionLevel());
        c.lookAt = s.lookAt;
        for (int i = 0; i < s.m_150109_().m_6643_(); i++) c.m_150109_().m_6836_(i, s.m_150109_().m_8020_(i).m_41777_());
        c.m_150109_().f_35977_ = s.m_150109_().f_35977_;
        AbstractContainerMenu cm = c.f_36096_, sm = s.f_36096_;
        if (c == f_91074_ && cm != c.f_36095_ && sm == s.f_36095_ && f_91080_ instanceof AbstractContainerScreen<?>) { c.closeContainer(); m_91152_(null); return; }
        if (cm != c.f_36095_ && sm != s.f_36095_ && cm.f_38839_.size() == sm.f_38839_.size())
            for (int i = 0; i < sm.f_38839_.size(); i++) cm.f_38839_.get(i).m_5852_(sm.f_38839_.get(i).m_7993_().m_41777_());
    }

    /** The server twin of the local player. */
    private ServerPlayer localServerPlayer() {
        return f_91074_ == null || server == null ? null : server.m_6846_().m_11259_(f_91074_.m_20148_());
    }

    // ---------------- tick and frame ----------------

    /** Plain: one client tick (sync, ClientTickEvent START, screen tick, END), then a frame. */
    public void tick() {
        clockMillis += 50;
        syncTwins();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        renderFrame();
    }

    /** Plain: draws one frame (world events, HUD overlays, screen, toasts) and returns its record. */
    public GuiGraphics renderFrame() {
        GuiGraphics g = new GuiGraphics(this);
        float pt = 0F;
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, pt));
        if (f_91074_ != null) renderLevel(g, pt);
        int w = window.m_85445_(), h = window.m_85446_();
        if (f_91074_ != null && (!f_91066_.f_92062_ || f_91080_ != null)) {
            ForgeGui gui = (ForgeGui) f_91065_;
            gui.leftHeight = gui.rightHeight = 39;
            for (NamedGuiOverlay o : new ArrayList<>(RegisterGuiOverlaysEvent.OVERLAYS))
                if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre())) o.overlay().render(gui, g, pt, w, h);
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(window, g));
        }
        Screen s = f_91080_;
        if (s != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(s, g))) s.m_88315_(g, (int) mouseX, (int) mouseY, pt);
        toasts.render(g);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, pt));
        lastFrame = g;
        return g;
    }

    private void renderLevel(GuiGraphics g, float pt) {
        ComputeFovModifierEvent fov = new ComputeFovModifierEvent(f_91074_.m_20142_() ? 1.15F : 1.0F);
        MinecraftForge.EVENT_BUS.post(fov);
        g.fovModifier = fov.getNewFovModifier();
        Camera cam = f_91063_.m_109153_();
        cam.setup(f_91074_);
        PoseStack ps = new PoseStack();
        for (RenderLevelStageEvent.Stage st : RenderLevelStageEvent.Stage.values()) {
            if (st == RenderLevelStageEvent.Stage.AFTER_ENTITIES) renderPlayers(g, ps, cam, pt);
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(st, ps, pt, cam));
        }
    }

    private void renderPlayers(GuiGraphics g, PoseStack ps, Camera cam, float pt) {
        int light = 15728880;
        for (AbstractClientPlayer p : f_91073_.m_6907_()) {
            if (p == f_91074_ && !f_91066_.thirdPerson) continue;
            ps.m_85836_();
            ps.m_85837_(p.m_20185_() - cam.m_90583_().f_82479_, p.m_20186_() - cam.m_90583_().f_82480_, p.m_20189_() - cam.m_90583_().f_82481_);
            if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p, ps, g.worldBuffers, light))) g.playersDrawn.add(p);
            // The name tag's event comes for each player, drawn or not; only DENY keeps the tag off.
            RenderNameTagEvent tag = new RenderNameTagEvent(p);
            MinecraftForge.EVENT_BUS.post(tag);
            if (tag.getResult() != Event.Result.DENY) g.nameTagsDrawn.add(p);
            ps.m_85849_();
        }
    }

    // ---------------- input helpers ----------------

    public void moveMouse(double x, double y) { mouseX = x; mouseY = y; }

    /** Plain: a mouse click at (x, y) on the open screen: ScreenEvent.MouseButtonPressed.Pre, then the screen. */
    public boolean click(double x, double y, int button) {
        moveMouse(x, y);
        Screen s = f_91080_;
        if (s == null) return false;
        if (MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(s, x, y))) return true;
        return s.m_6375_(x, y, button);
    }

    /** Plain: a key press (GLFW key code). With a screen it goes there; in game: E inventory, T chat, F1 hide HUD. */
    public void keyPress(int key) {
        if (f_91080_ != null) { f_91080_.m_7933_(key, 0, 0); return; }
        InputConstants.Key k = InputConstants.Type.KEYSYM.m_84895_(key);
        KeyMapping.set(k, true);
        KeyMapping.set(k, false);
        if (f_91074_ == null) return;
        if (key == 69) openInventory();
        else if (key == 84) m_91152_(new ChatScreen());
        else if (key == 290) f_91066_.f_92062_ = !f_91066_.f_92062_;
    }

    /** Plain: typed characters go to the open screen (its focused box). */
    public void typeText(String text) {
        if (f_91080_ != null) for (char c : text.toCharArray()) f_91080_.charTyped(c, 0);
    }

    /** Plain: the wheel in game (no screen): InputEvent.MouseScrollingEvent, then (not canceled) the hotbar slot moves. */
    public void scroll(double delta) {
        if (f_91080_ != null || MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta))) return;
        if (f_91074_ == null || delta == 0) return;
        int slot = Math.floorMod(f_91074_.m_150109_().f_35977_ - (int) Math.signum(delta), 9);
        f_91074_.m_150109_().f_35977_ = slot;
        ServerPlayer sp = localServerPlayer();
        if (sp != null) sp.m_150109_().f_35977_ = slot;
    }

    /** Plain: hold or release a key mapping. */
    public void setKeyDown(KeyMapping mapping, boolean down) { mapping.setDown(down); }
    /** Plain: hold or release a key and every mapping bound to it. */
    public void setKeyDown(int keysym, boolean down) {
        if (down) keysHeld.add(keysym); else keysHeld.remove(keysym);
        KeyMapping.set(InputConstants.Type.KEYSYM.m_84895_(keysym), down);
    }
    /** Plain: whether a key (GLFW key code) is held. */
    public boolean isKeyDown(int keysym) { return keysHeld.contains(keysym); }

    /** Plain: the server half of a shift-click: the server player's open menu quick-moves the slot, then both sides show it. */
    public void quickMove(int index) {
        ServerPlayer sp = localServerPlayer();
        if (sp != null) sp.f_36096_.m_7648_(sp, index);
        syncTwins();
    }

    /** Plain: opens the inventory screen (creative one in creative). */
    public void openInventory() {
        if (f_91074_ == null) return;
        m_91152_(f_91074_.m_7500_() ? new CreativeModeInventoryScreen(f_91074_) : new InventoryScreen(f_91074_));
    }

    /** Plain: a chat line reaches the client: ClientChatReceivedEvent (.Player from a player, else from Util.NIL_UUID), then the chat unless canceled. */
    public void receiveChat(Component message, boolean fromPlayer) {
        if (fromPlayer) receiveChat(message, f_91074_ != null ? f_91074_.m_20148_() : Util.f_137441_);
        else deliver(new ClientChatReceivedEvent(message, Util.f_137441_));
    }

    /** Plain: player chat from the given sender. */
    public void receiveChat(Component message, UUID sender) { deliver(new ClientChatReceivedEvent.Player(message, sender)); }

    private void deliver(ClientChatReceivedEvent e) {
        if (!MinecraftForge.EVENT_BUS.post(e)) f_91065_.m_93076_().m_93785_(e.getMessage());
    }

    /** Plain: runs a command line on the server as the local player. */
    public void runServerCommand(String command) {
        ServerPlayer sp = localServerPlayer();
        if (sp != null) server.m_129892_().m_230957_(sp.m_20203_(), command);
    }

    /** Plain: uses the held item as a player would: the client half, then the server half; returns the server's result. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = f_91074_.m_21120_(hand);
        if (!stack.m_41619_()) stack.m_41720_().m_7203_(f_91073_, f_91074_, hand);
        InteractionResultHolder<ItemStack> result = StandinLink.serverPlayer.useItem(hand);
        syncTwins();
        return result;
    }

    /** Plain: closes the open container on both sides (back to the players' inventory menus). */
    public void closeContainer() {
        if (f_91074_ != null) f_91074_.closeContainer();
        ServerPlayer sp = localServerPlayer();
        if (sp != null) sp.closeContainer();
    }

    /** Plain (NetworkHooks' client half): builds the menu from the extra data, copies the server slots, opens its screen. */
    public void openMenu(int id, AbstractContainerMenu serverMenu, Component title, FriendlyByteBuf data) {
        MenuType<?> type = serverMenu.m_6772_();
        AbstractContainerMenu menu = type.create(id, f_91074_.m_150109_(), data);
        for (int i = 0; i < Math.min(menu.f_38839_.size(), serverMenu.f_38839_.size()); i++)
            menu.f_38839_.get(i).m_5852_(serverMenu.f_38839_.get(i).m_7993_().m_41777_());
        Screen screen = MenuScreens.create(type, menu, f_91074_.m_150109_(), title);
        if (screen == null) { LOGGER.warn("No screen registered for menu type {}", type); return; }
        f_91074_.f_36096_ = menu;
        m_91152_(screen);
    }
}
