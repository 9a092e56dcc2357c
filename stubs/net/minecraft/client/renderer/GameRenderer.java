// Stand-in for Minecraft's GameRenderer: the camera, the shader suppliers, and the last FOV modifier.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

    private final Minecraft mc;
    private final Camera camera = new Camera();
    /** Plain: the FOV modifier the last frame ended with (after ComputeFovModifierEvent). */
    public float fovModifier = 1.0F;

    public GameRenderer(Minecraft mc) { this.mc = mc; }

    /** getMainCamera */
    public Camera m_109153_() { return camera; }

    /** position-colour shader */
    public static ShaderInstance m_172811_() { return POSITION_COLOR; }
    /** position-texture shader */
    public static ShaderInstance m_172817_() { return POSITION_TEX; }

    /** Plain: the field of view in degrees this frame (options fov times the modifier). */
    public double getFov() { return mc.f_91066_.fov * fovModifier; }
}
