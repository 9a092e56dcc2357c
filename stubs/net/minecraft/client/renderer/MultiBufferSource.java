// Stand-in for Minecraft's MultiBufferSource: hands out vertex consumers; Counting counts vertices per texture.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** Plain: one counting builder per render type texture. */
    class Counting implements MultiBufferSource {
        public final Map<ResourceLocation, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type.texture, t -> new BufferBuilder()); }

        /** Vertices sent with the given texture. */
        public int vertices(ResourceLocation texture) {
            BufferBuilder b = buffers.get(texture);
            return b == null ? 0 : b.vertices;
        }
    }
}
