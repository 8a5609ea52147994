/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** How a texture is sampled; nothing samples it here. */
public class GVRTextureParameters {

    public enum TextureWrapType {
        GL_REPEAT
    }

    public GVRTextureParameters(GVRContext gvrContext) {
    }

    /**
     * Wrap modes do nothing in this stub; GearVRf passes them to GL.
     */
    public void setWrapSType(TextureWrapType wrapType) {
    }

    public void setWrapTType(TextureWrapType wrapType) {
    }
}
