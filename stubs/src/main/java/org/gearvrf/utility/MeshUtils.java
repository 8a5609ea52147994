/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.utility;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRMesh;

public class MeshUtils {
    /** A quad of the given size, centred on the origin, facing +z. */
    public static GVRMesh createQuad(GVRContext gvrContext, float width, float height) {
        float x = width / 2.0f;
        float y = height / 2.0f;
        return new GVRMesh(gvrContext, new float[] {-x, -y, 0, x, -y, 0, x, y, 0, -x, y, 0},
                new int[] {0, 1, 2, 0, 2, 3});
    }
}
