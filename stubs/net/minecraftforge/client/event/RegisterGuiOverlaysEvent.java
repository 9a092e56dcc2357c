// Stand-in for Forge's RegisterGuiOverlaysEvent: mods add HUD overlays to one ordered list (vanilla ones first).
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterGuiOverlaysEvent extends Event {
    /** The overlays in drawing order. */
    public static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>(VanillaGuiOverlay.all());

    public RegisterGuiOverlaysEvent() {}

    private static NamedGuiOverlay named(String id, IGuiOverlay overlay) {
        return new NamedGuiOverlay(new ResourceLocation(ModLoadingContext.get().getActiveModId(), id), overlay);
    }

    private static int indexOf(ResourceLocation id) {
        for (int i = 0; i < OVERLAYS.size(); i++) if (OVERLAYS.get(i).id().equals(id)) return i;
        throw new IllegalArgumentException("No overlay " + id);
    }

    public void registerBelowAll(String id, IGuiOverlay overlay) { OVERLAYS.add(0, named(id, overlay)); }
    public void registerAboveAll(String id, IGuiOverlay overlay) { OVERLAYS.add(named(id, overlay)); }
    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) { OVERLAYS.add(indexOf(other), named(id, overlay)); }
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) { OVERLAYS.add(indexOf(other) + 1, named(id, overlay)); }
}
