// Stand-in for Forge's RegisterKeyMappingsEvent: mods add their key mappings (kept in a static list).
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    /** Every mapping registered through the event, in order. */
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    public void register(KeyMapping mapping) { if (!REGISTERED.contains(mapping)) REGISTERED.add(mapping); KeyMapping.m_90854_(); }
}
