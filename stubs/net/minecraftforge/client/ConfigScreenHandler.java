// Stand-in for Forge's ConfigScreenHandler: the mod list's "Config" button factory extension point.
package net.minecraftforge.client;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.ModLoadingContext;

public class ConfigScreenHandler {
    public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) {}

    /** Plain: what the mod list's Config button opens for a mod (empty when it registered nothing). */
    public static Optional<Screen> getScreenFor(String modId, Minecraft mc, Screen parent) {
        return ModLoadingContext.get().getExtensionPoint(modId, ConfigScreenFactory.class).map(f -> f.screenFunction().apply(mc, parent));
    }
}
