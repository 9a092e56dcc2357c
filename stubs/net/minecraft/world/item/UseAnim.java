// Stand-in for Minecraft's UseAnim: how an item in use is animated.
package net.minecraft.world.item;

public enum UseAnim { NONE, DRINK }
