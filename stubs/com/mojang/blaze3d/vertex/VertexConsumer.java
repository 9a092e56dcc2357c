// Stand-in for Mojang's VertexConsumer: the chained vertex calls the mod makes.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex(Matrix4f, x, y, z) */
    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);
    /** color(r, g, b, a) */
    VertexConsumer m_6122_(int r, int g, int b, int a);
    /** uv */
    VertexConsumer m_7421_(float u, float v);
    /** overlayCoords */
    VertexConsumer m_86008_(int overlay);
    /** uv2 (light) */
    VertexConsumer m_85969_(int light);
    /** normal(Matrix3f, x, y, z) */
    VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z);
    /** endVertex */
    void m_5752_();
}
