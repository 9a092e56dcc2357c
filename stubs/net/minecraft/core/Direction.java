// Stand-in for Minecraft's Direction: a block face (the mod names none, only the type).
package net.minecraft.core;

public enum Direction {}
