// Stand-in for Minecraft's RenderType: a render type with its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public final ResourceLocation texture;

    private RenderType(ResourceLocation texture) { this.texture = texture; }

    /** render type for an entity texture */
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType(texture); }
}
