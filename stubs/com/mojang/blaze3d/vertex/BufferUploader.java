// Stand-in for Mojang's BufferUploader: counts the vertices "drawn".
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static long vertices;

    /** drawWithShader */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        vertices += buffer.vertexCount();
    }
}
