// Stand-in start (not a Forge type): boots the mod in the stand-in game; static API for tests and tries.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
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
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class StandinLauncher {
    /** The mod's own package, scanned on the class path for @Mod and @Mod.EventBusSubscriber classes. */
    private static final String MOD_PACKAGE = "fox.org.mc.backyardlib";

    private static boolean booted;
    private static Path gameDir;
    private static String modId;
    private static Object mod;
    private static MinecraftServer server;
    private static Minecraft client;
    private static ServerPlayer firstPlayer;
    private static final Map<Mod.EventBusSubscriber.Bus, List<Class<?>>> subscribers = new EnumMap<>(Mod.EventBusSubscriber.Bus.class);
    private static final List<Class<?>> skipped = new ArrayList<>();

    public static void main(String[] args) {
        boolean dedicated = Arrays.asList(args).contains("--dedicated");
        boot(Paths.get(args[0]), dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        server.stopServer();
        System.out.println("[standin] server stopped, game folder saved");
    }

    /** Loads the mod and starts the game once per JVM; later calls return at once. */
    public static void boot(Path dir, Dist dist) {
        if (booted) return;
        booted = true;
        gameDir = dir.toAbsolutePath();
        FMLEnvironment.dist = dist;
        List<Class<?>> classes = scan();

        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        modId = modClass.getAnnotation(Mod.class).value();
        ModLoadingContext.get().setActiveModId(modId);
        try {
            mod = modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + modId, e);
        }

        IEventBus modBus = FMLJavaModLoadingContext.modBus(modId);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            if (!Arrays.asList(sub.value()).contains(dist)) {
                skipped.add(c);
                continue;
            }
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            subscribers.computeIfAbsent(sub.bus(), b -> new ArrayList<>()).add(c);
        }

        for (ForgeRegistry<?> registry : ForgeRegistries.all()) modBus.post(new RegisterEvent(registry));
        for (ModConfig config : ModLoadingContext.get().getConfigs()) config.getSpec().load(configFile(config));
        modBus.post(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new RegisterGuiOverlaysEvent());
        }

        server = new MinecraftServer(gameDir);
        if (dist.isClient()) client = new Minecraft(server, gameDir);
        firstPlayer = server.joinPlayer("Dev", true);
        if (client != null) client.joinAs(firstPlayer);
        tick(20);
        server.saveAll();
        printLoaded();
    }

    private static Path configFile(ModConfig config) {
        return gameDir.resolve("config").resolve(config.getFileName());
    }

    public static MinecraftServer server() { return server; }

    /** null on a dedicated server. */
    public static Minecraft client() { return client; }

    /** The first player, "Dev": the client plays as Dev unless a try or test switches it with Minecraft.joinAs. */
    public static ServerPlayer player() { return firstPlayer; }

    public static Path gameDir() { return gameDir; }

    /** Joins a player (op = permission level 4) in the given game mode; on a client its twin is made at once. */
    public static ServerPlayer addPlayer(String name, boolean op, GameType mode) {
        ServerPlayer p = server.joinPlayer(name, op);
        p.setGameMode(mode);
        if (client != null) client.syncTwins();
        return p;
    }

    /** For the world side: a player object was replaced (respawn); the client plays as the new one when it was its player. */
    public static void playerReplaced(ServerPlayer old, ServerPlayer now) {
        if (firstPlayer != old) return;
        firstPlayer = now;
        if (client != null) client.joinAs(now);
    }

    /** n times: one server tick, then one client tick. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            if (client != null) client.tick();
        }
    }

    /** Stops the server (saving everything), starts a new one on the same folder and rejoins the players that were online. */
    public static void restartServer() {
        List<ServerPlayer> online = new ArrayList<>(server.m_6846_().m_11314_());
        server.stopServer();
        server = new MinecraftServer(gameDir);
        if (client != null) client.setServer(server);
        for (ServerPlayer old : online) // the saved data brings the game mode back
            playerReplaced(old, server.joinPlayer(old.m_36316_().getName(), old.getPermissionLevel() > 0));
        if (client != null) client.syncTwins();
    }

    /** Prints what was loaded: the mod, items, creative tabs, menu types, messages, subscribers, config files. */
    private static void printLoaded() {
        System.out.println("[standin] mod " + modId + " (" + mod.getClass().getName() + "), dist " + FMLEnvironment.dist + ", game folder " + gameDir);
        print("items", ids(ForgeRegistries.ITEMS));
        print("creative tabs", ids(ForgeRegistries.CREATIVE_MODE_TABS));
        print("menu types", ids(ForgeRegistries.MENU_TYPES));
        for (SimpleChannel ch : NetworkRegistry.channels().values()) {
            System.out.println("[standin] channel " + ch.getName() + " version " + ch.getVersion() + ", " + ch.messages().size() + " messages:");
            ch.messages().forEach((i, c) -> System.out.printf("[standin]   %2d %s%n", i, c.getName()));
        }
        subscribers.forEach((bus, list) -> print("subscribers on the " + bus + " bus", list.stream().map(Class::getName).toList()));
        if (!skipped.isEmpty()) print("subscribers left out on " + FMLEnvironment.dist, skipped.stream().map(Class::getName).toList());
        for (ModConfig c : ModLoadingContext.get().getConfigs()) System.out.println("[standin] config " + c.getType() + ": " + configFile(c));
    }

    private static List<String> ids(IForgeRegistry<?> registry) {
        List<String> out = new ArrayList<>();
        for (ResourceLocation k : registry.getKeys()) if (k.getNamespace().equals(modId)) out.add(k.toString());
        return out;
    }

    private static void print(String what, List<String> items) {
        System.out.println("[standin] " + what + " (" + items.size() + "):");
        for (String s : items) System.out.println("[standin]   " + s);
    }

    /** Classes of the mod's package and its subpackages, from class-path folders, loaded without initialising them. */
    private static List<Class<?>> scan() {
        ClassLoader loader = StandinLauncher.class.getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        List<Class<?>> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources(MOD_PACKAGE.replace('.', '/')))) {
                Path root = Paths.get(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class")).forEach(names::add);
                }
            }
            for (String n : names)
                out.add(Class.forName(MOD_PACKAGE + "." + n.substring(0, n.length() - ".class".length()).replace(File.separatorChar, '.'), false, loader));
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
