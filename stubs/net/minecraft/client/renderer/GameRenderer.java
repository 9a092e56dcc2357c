// Stand-in for Minecraft's GameRenderer: the camera and the shader suppliers.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance();
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();

    private final Camera camera = new Camera();

    /** getMainCamera */
    public Camera m_109153_() { return camera; }

    /** position-colour shader */
    public static ShaderInstance m_172811_() { return POSITION_COLOR; }
    /** position-texture shader */
    public static ShaderInstance m_172817_() { return POSITION_TEX; }
}
