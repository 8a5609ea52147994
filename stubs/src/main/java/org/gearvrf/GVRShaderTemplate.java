/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import java.util.HashMap;
import java.util.Map;

/** A shader: its uniform descriptor, GLSL version and source segments by name. */
public class GVRShaderTemplate {
    private final String mUniformDescriptor;
    private final int mGLSLVersion;
    private final Map<String, String> mSegments = new HashMap<>();

    public GVRShaderTemplate(String uniformDescriptor, int glslVersion) {
        mUniformDescriptor = uniformDescriptor;
        mGLSLVersion = glslVersion;
    }

    public void setSegment(String name, String code) {
        mSegments.put(name, code);
    }

    public String getSegment(String name) {
        return mSegments.get(name);
    }

    /** The material is drawn with this shader from now on. */
    public void bindShader(GVRContext gvrContext, GVRMaterial material) {
        material.setShaderTemplate(this);
    }
}
