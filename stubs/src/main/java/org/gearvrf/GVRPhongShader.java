/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** The framework's lit shader. */
public class GVRPhongShader extends GVRShaderTemplate {
    public GVRPhongShader(GVRContext gvrContext) {
        super("float4 diffuse_color;\n", 300);
    }
}
