// Stand-in for Mojang's VertexFormat: a format and the draw modes the mod names.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { DEBUG_LINE_STRIP, QUADS }
}
