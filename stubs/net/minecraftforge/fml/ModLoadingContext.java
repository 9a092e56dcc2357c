// Stand-in for FML's ModLoadingContext: per-mod configs and extension points of the active mod.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeModId = "minecraft";
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<String, Map<Class<?>, Supplier<?>>> extensions = new HashMap<>();

    public static ModLoadingContext get() { return INSTANCE; }

    /** Plain: the start sets the mod whose code runs now (its constructor). */
    public void setActiveModId(String modId) { activeModId = modId; }
    public String getActiveModId() { return activeModId; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, activeModId));
    }

    /** Plain: every config registered so far, in order. */
    public List<ModConfig> getConfigs() { return List.copyOf(configs); }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<? extends T> extension) {
        extensions.computeIfAbsent(activeModId, k -> new HashMap<>()).put(point, extension);
    }

    public <T> Optional<T> getExtensionPoint(String modId, Class<T> point) {
        Supplier<?> s = extensions.getOrDefault(modId, Map.of()).get(point);
        return s == null ? Optional.empty() : Optional.of(point.cast(s.get()));
    }
}
