/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.utility;

import org.gearvrf.GVRShaderTemplate;

/** Draws a mesh in the single colour u_color. */
public class ColorShader extends GVRShaderTemplate {
    public ColorShader() {
        super("float4 u_color;\n", 300);
        setSegment("VertexTemplate", "in vec4 a_position;\nuniform mat4 u_mvp;\n"
                + "void main() { gl_Position = u_mvp * a_position; }\n");
        setSegment("FragmentTemplate", "precision mediump float;\nuniform vec4 u_color;\n"
                + "out vec4 fragColor;\nvoid main() { fragColor = u_color; }\n");
    }
}
