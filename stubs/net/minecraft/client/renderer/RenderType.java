// Stand-in for Minecraft's RenderType: a named render type with its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public final String name;
    public final ResourceLocation texture;

    public RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    /** render type for an entity texture */
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    @Override public String toString() { return name + "[" + texture + "]"; }
}
