// Stand-in for Mojang's DefaultVertexFormat: the two formats the mod names.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat();
    public static final VertexFormat f_85817_ = new VertexFormat();
}
