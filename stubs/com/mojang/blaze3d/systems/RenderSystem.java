// Stand-in for Mojang's RenderSystem: no GPU; every call does nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    /**
     * Every method here has an empty body; Minecraft's RenderSystem sets render state.
     */
    public static void setShaderColor(float r, float g, float b, float a) {}
    public static void setShaderTexture(int unit, ResourceLocation texture) {}
    public static void setShader(Supplier<ShaderInstance> shader) {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void lineWidth(float width) {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
}
