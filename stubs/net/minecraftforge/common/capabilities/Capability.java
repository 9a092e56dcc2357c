// Stand-in for Forge's Capability: the key naming one kind of attachable data.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;

    Capability(String name) { this.name = name; }

    @Override public String toString() { return "Capability[" + name + "]"; }
}
