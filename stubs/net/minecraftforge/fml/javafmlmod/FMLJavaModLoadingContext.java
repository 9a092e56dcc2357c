// Stand-in for FML's FMLJavaModLoadingContext: gives the active mod its own mod event bus.
package net.minecraftforge.fml.javafmlmod;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private static final Map<String, IEventBus> BUSES = new HashMap<>();

    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    public IEventBus getModEventBus() { return modBus(ModLoadingContext.get().getActiveModId()); }

    /** Plain: the mod event bus of a mod id (made on first use). */
    public static synchronized IEventBus modBus(String modId) {
        return BUSES.computeIfAbsent(modId, id -> new EventBus("mod:" + id));
    }
}
