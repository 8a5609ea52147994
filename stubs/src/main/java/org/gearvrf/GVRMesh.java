/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** Vertex positions (x, y, z each) and the triangles over them. */
public class GVRMesh extends GVRHybridObject {
    private final float[] mVertices;
    private final int[] mTriangles;

    public GVRMesh(GVRContext gvrContext, float[] vertices, int[] triangles) {
        super(gvrContext);
        mVertices = vertices;
        mTriangles = triangles;
    }
}
