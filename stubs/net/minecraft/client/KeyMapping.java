// Stand-in for Minecraft's KeyMapping: a named, rebindable key with a held state.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    /** Every mapping made, by name. */
    public static final Map<String, KeyMapping> ALL = new HashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> BY_KEY = new HashMap<>();

    private final String name;
    private final IKeyConflictContext context;
    private InputConstants.Key key;
    private boolean down;

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int code, String category) {
        this.name = name; this.context = context;
        this.key = type.m_84895_(code);
        ALL.put(name, this);
        m_90854_();
    }

    public String getName() { return name; }
    public InputConstants.Key getKey() { return key; }

    /** isDown: held, and its context is active */
    public boolean m_90857_() { return down && context.isActive(); }
    /** getTranslatedKeyMessage */
    public Component m_90863_() { return key.getDisplayName(); }
    /** setKey */
    public void m_90848_(InputConstants.Key key) { this.key = key; }

    /** resetMapping: rebuild the key -> mappings table */
    public static void m_90854_() {
        BY_KEY.clear();
        for (KeyMapping m : ALL.values()) BY_KEY.computeIfAbsent(m.key, k -> new ArrayList<>()).add(m);
    }

    /** Plain: hold or release this mapping. */
    public void setDown(boolean down) { this.down = down; }

    /** Plain: hold or release every mapping bound to the key. */
    public static void set(InputConstants.Key key, boolean down) {
        for (KeyMapping m : BY_KEY.getOrDefault(key, List.of())) m.setDown(down);
    }
}
