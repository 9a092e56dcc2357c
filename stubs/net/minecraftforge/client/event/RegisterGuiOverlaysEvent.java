// Stand-in for Forge's RegisterGuiOverlaysEvent: mods add HUD overlays to one ordered list.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterGuiOverlaysEvent extends Event {
    /** The overlays in drawing order. */
    public static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        OVERLAYS.add(new NamedGuiOverlay(new ResourceLocation(ModLoadingContext.get().getActiveModId(), id), overlay));
    }
}
