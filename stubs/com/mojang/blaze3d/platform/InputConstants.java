// Stand-in for Mojang's InputConstants: keys as (type, code) pairs.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;
        private final Map<Integer, Key> keys = new HashMap<>();

        /** getOrCreate */
        public Key m_84895_(int code) { return keys.computeIfAbsent(code, c -> new Key(this, c)); }
    }

    public static final class Key {
        private final Type type;
        private final int value;
        Key(Type type, int value) { this.type = type; this.value = value; }
        public Type getType() { return type; }
        public int getValue() { return value; }

        /** Plain display name: "Z" for letter keys, "Button 4" for mouse button 3. */
        public String getName() {
            // Builds a readable label, unlike Minecraft, whose Key.getName returns a stored
            // translation key such as key.keyboard.z.
            if (type == Type.MOUSE) return "Button " + (value + 1);
            if (value >= 32 && value < 127) return String.valueOf((char) value);
            return "Key " + value;
        }
        public Component getDisplayName() { return Component.m_237113_(getName()); }
    }

    /** getKey(keyCode, scanCode) */
    public static Key m_84827_(int keyCode, int scanCode) {
        return keyCode == -1 ? Type.SCANCODE.m_84895_(scanCode) : Type.KEYSYM.m_84895_(keyCode);
    }
}
