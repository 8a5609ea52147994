/*
 * Defines a minimal unlit shader template that transforms each vertex by u_mvp, passes the texture
 * coordinate through, and colors each fragment from main_texture. Both stages are written in GLSL
 * ES 3.00 syntax with in and out qualifiers and texture(), and they are installed as the
 * template's vertex and fragment segments.
 */
package com.samsung.kepler.util;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRShaderTemplate;

/**
 * The Shader class representing a simple texture shader
 */
public class TextureShader extends GVRShaderTemplate {

    public static final String VERTEX_SHADER = "" +
            "precision mediump float;\n" +
            "in vec4 a_position;\n" +
            "in vec2 a_texcoord;\n" +
            "uniform mat4 u_mvp;\n" +
            "out vec2 texcoord;\n" +
            "void main() {\n" +
            "  texcoord = a_texcoord;\n" +
            "  gl_Position = u_mvp * a_position;\n" +
            "}\n";

    /**
     * It outputs the sampled texel unchanged, with no lighting or tint, so alpha comes straight
     * from the texture.
     */
    public static final String FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "uniform sampler2D main_texture;\n" +
            "in vec2 texcoord;\n" +
            "out vec4 fragColor;\n" +
            "void main() {\n" +
            "  fragColor = texture(main_texture, texcoord);\n" +
            "}\n";

    public TextureShader(GVRContext gvrContext) {
        super("", 300);
        setSegment("FragmentTemplate", FRAGMENT_SHADER);
        setSegment("VertexTemplate", VERTEX_SHADER);
    }
}
