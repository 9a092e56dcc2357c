// Stand-in for Minecraft's ShaderInstance: just a name; nothing is compiled.
package net.minecraft.client.renderer;

public class ShaderInstance {
    public final String name;
    public ShaderInstance(String name) { this.name = name; }
}
