// Stand-in start (not a Forge type): boots the mod in the stand-in game; static API for tests and tries.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.StandinLink;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class StandinLauncher {
    /** The mod's own package, scanned on the class path for @Mod and @Mod.EventBusSubscriber classes. */
    public static final String MOD_PACKAGE = "fox.org.mc.backyardlib";

    private record Joined(String name, boolean op, UUID id) {}

    private static boolean booted;
    private static Path gameDir;
    private static MinecraftServer server;
    private static Minecraft client;
    private static ServerPlayer firstPlayer;
    private static final Map<String, Object> mods = new LinkedHashMap<>();
    private static final Map<Mod.EventBusSubscriber.Bus, List<Class<?>>> subscribers = new EnumMap<>(Mod.EventBusSubscriber.Bus.class);
    private static final List<Class<?>> skipped = new ArrayList<>();
    private static final List<Joined> joined = new ArrayList<>();

    public static void main(String[] args) {
        if (args.length == 0) {
            System.out.println("usage: StandinLauncher <game folder> [--dedicated]");
            return;
        }
        boolean dedicated = Arrays.asList(args).contains("--dedicated");
        boot(Paths.get(args[0]).toAbsolutePath(), dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        server.stopServer();
        System.out.println("[standin] server stopped, game folder saved");
    }

    /** Loads the mod and starts the game once per JVM; later calls return at once. */
    public static synchronized void boot(Path dir, Dist dist) {
        if (booted) return;
        booted = true;
        gameDir = dir.toAbsolutePath();
        FMLEnvironment.dist = dist;
        List<Class<?>> classes = scan(MOD_PACKAGE);

        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null) mods.put(mod.value(), c);
        }
        if (mods.isEmpty()) throw new IllegalStateException("No @Mod class found in package " + MOD_PACKAGE);
        for (Map.Entry<String, Object> e : mods.entrySet()) {
            ModLoadingContext.get().setActiveModId(e.getKey());
            try {
                Constructor<?> ctor = ((Class<?>) e.getValue()).getDeclaredConstructor();
                ctor.setAccessible(true);
                e.setValue(ctor.newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Cannot construct mod " + e.getKey(), ex.getCause() != null ? ex.getCause() : ex);
            }
        }

        String firstMod = mods.keySet().iterator().next();
        for (Mod.EventBusSubscriber.Bus b : Mod.EventBusSubscriber.Bus.values()) subscribers.put(b, new ArrayList<>());
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            if (!Arrays.asList(sub.value()).contains(dist)) {
                skipped.add(c);
                continue;
            }
            String modId = sub.modid().isEmpty() ? firstMod : sub.modid();
            IEventBus bus = sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.modBus(modId) : MinecraftForge.EVENT_BUS;
            bus.register(c);
            subscribers.get(sub.bus()).add(c);
        }

        for (ForgeRegistry<?> registry : ForgeRegistries.all()) postToMods(new RegisterEvent(registry));
        for (ModConfig config : ModLoadingContext.get().getConfigs()) config.getSpec().load(configFile(config));
        postToMods(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            postToMods(new FMLClientSetupEvent());
            postToMods(new RegisterKeyMappingsEvent());
            postToMods(new RegisterGuiOverlaysEvent());
        }

        startServer();
        if (dist.isClient()) client = new Minecraft(server, gameDir);
        firstPlayer = join("Dev", true, null);
        if (client != null) link(firstPlayer);
        tick(20);
        server.saveAll();
        System.out.println(describe());
    }

    private static void postToMods(Event event) {
        for (String id : mods.keySet()) {
            ModLoadingContext.get().setActiveModId(id);
            FMLJavaModLoadingContext.modBus(id).post(event);
        }
    }

    /** Plain: where a registered config lives in the game folder. */
    public static Path configFile(ModConfig config) {
        return gameDir.resolve("config").resolve(config.getFileName());
    }

    private static void startServer() {
        server = new MinecraftServer(gameDir);
    }

    private static ServerPlayer join(String name, boolean op, GameType mode) {
        ServerPlayer p = server.joinPlayer(name, op);
        if (mode != null) p.setGameMode(mode);
        joined.removeIf(j -> j.name().equals(name));
        joined.add(new Joined(name, op, p.m_20148_()));
        return p;
    }

    private static void link(ServerPlayer p) {
        StandinLink.serverPlayer = p;
        client.joinAs(p);
    }

    private static void requireBooted() {
        if (!booted) throw new IllegalStateException("StandinLauncher.boot(gameDir, dist) has not run");
    }

    public static MinecraftServer server() { requireBooted(); return server; }

    /** null on a dedicated server. */
    public static Minecraft client() { requireBooted(); return client; }

    /** The client's player (on a dedicated server: the first player, "Dev"). */
    public static ServerPlayer player() {
        requireBooted();
        return StandinLink.serverPlayer != null ? StandinLink.serverPlayer : firstPlayer;
    }

    public static Path gameDir() { requireBooted(); return gameDir; }

    /** Joins a player (op = permission level 2) in the given game mode; on a client its twin is made at once. */
    public static ServerPlayer addPlayer(String name, boolean op, GameType mode) {
        requireBooted();
        ServerPlayer p = join(name, op, mode);
        if (client != null) client.syncTwins();
        return p;
    }

    /** For the world side: a player object was replaced (respawn); the client re-links when it was its player. */
    public static void playerReplaced(ServerPlayer old, ServerPlayer now) {
        if (firstPlayer == old) firstPlayer = now;
        if (old != null && old == StandinLink.serverPlayer && client != null) link(now);
    }

    /** n times: one server tick, then one client tick. */
    public static void tick(int n) {
        requireBooted();
        for (int i = 0; i < n; i++) {
            server.tickServer();
            if (client != null) client.tick();
        }
    }

    /** Stops the server (saving everything), starts a new one on the same folder and rejoins the players that were online. */
    public static synchronized void restartServer() {
        requireBooted();
        List<Joined> online = new ArrayList<>();
        for (Joined j : joined) if (server.m_6846_().m_11259_(j.id()) != null) online.add(j);
        UUID clientId = StandinLink.serverPlayer != null ? StandinLink.serverPlayer.m_20148_() : null;
        UUID firstId = firstPlayer.m_20148_();
        server.stopServer();
        joined.clear();
        StandinLink.serverPlayer = null;
        startServer();
        if (client != null) client.setServer(server);
        for (Joined j : online) {
            ServerPlayer p = join(j.name(), j.op(), null); // the saved data brings the game mode back
            if (j.id().equals(firstId)) firstPlayer = p;
            if (client != null && j.id().equals(clientId)) link(p);
        }
        if (client != null) client.syncTwins();
    }

    /** What was loaded: mods, items, creative tabs, menu types, messages, subscribers, config files. */
    public static String describe() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : mods.entrySet()) {
            String id = e.getKey();
            sb.append("[standin] mod ").append(id).append(" (").append(e.getValue().getClass().getName()).append("), dist ")
                    .append(FMLEnvironment.dist).append(", game folder ").append(gameDir).append('\n');
            line(sb, "items", ids(ForgeRegistries.ITEMS, id));
            line(sb, "creative tabs", ids(ForgeRegistries.CREATIVE_MODE_TABS, id));
            line(sb, "menu types", ids(ForgeRegistries.MENU_TYPES, id));
        }
        for (SimpleChannel ch : NetworkRegistry.channels().values()) {
            sb.append("[standin] channel ").append(ch.getName()).append(" version ").append(ch.getVersion())
                    .append(", ").append(ch.messages().size()).append(" messages:\n");
            ch.messages().forEach((i, c) -> sb.append(String.format("[standin]   %2d %s%n", i, c.getName())));
        }
        subscribers.forEach((bus, list) -> line(sb, "subscribers on the " + bus + " bus", list.stream().map(Class::getName).toList()));
        if (!skipped.isEmpty()) line(sb, "subscribers left out on " + FMLEnvironment.dist, skipped.stream().map(Class::getName).toList());
        for (ModConfig c : ModLoadingContext.get().getConfigs())
            sb.append("[standin] config ").append(c.getType()).append(": ").append(configFile(c)).append('\n');
        return sb.toString();
    }

    private static List<String> ids(IForgeRegistry<?> registry, String namespace) {
        List<String> out = new ArrayList<>();
        for (ResourceLocation k : registry.getKeys()) if (k.getNamespace().equals(namespace)) out.add(k.toString());
        return out;
    }

    private static void line(StringBuilder sb, String what, List<String> items) {
        sb.append("[standin] ").append(what).append(" (").append(items.size()).append("):");
        for (String s : items) sb.append("\n[standin]   ").append(s);
        sb.append('\n');
    }

    /** Classes of a package and its subpackages, from class-path directories, loaded without initialising them. */
    static List<Class<?>> scan(String pkg) {
        String path = pkg.replace('.', '/');
        ClassLoader loader = StandinLauncher.class.getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (url.getProtocol().equals("file")) {
                    Path root = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(f -> f.toString().endsWith(".class")).forEach(f ->
                                names.add(path + "/" + root.relativize(f).toString().replace('\\', '/')));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            String cls = n.substring(0, n.length() - ".class".length()).replace('/', '.');
            if (cls.endsWith("package-info") || cls.endsWith("module-info")) continue;
            try {
                out.add(Class.forName(cls, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                System.err.println("[standin] cannot load " + cls + ": " + e);
            }
        }
        return out;
    }
}
