// Stand-in for Mojang's RenderSystem: no GPU; keeps only the shader colour and texture last set.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static final float[] shaderColor = {1, 1, 1, 1};
    public static ResourceLocation shaderTexture;
    public static boolean blend;

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
    }
    public static float[] getShaderColor() { return shaderColor; }
    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTexture = texture; }
    public static void setShader(Supplier<ShaderInstance> shader) {}
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() {}
    public static void lineWidth(float width) {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
}
