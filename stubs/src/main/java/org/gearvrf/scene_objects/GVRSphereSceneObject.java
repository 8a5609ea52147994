/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.scene_objects;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRMesh;
import org.gearvrf.GVRSceneObject;

/** A unit sphere of stacks by slices quads. */
public class GVRSphereSceneObject extends GVRSceneObject {

    public GVRSphereSceneObject(GVRContext gvrContext, int stackNumber, int sliceNumber,
                                boolean facingOut) {
        super(gvrContext, createSphere(gvrContext, stackNumber, sliceNumber, facingOut));
    }

    /**
     * This stub builds only vertex positions and triangle indices, with no normals or texture
     * coordinates, unlike GearVRf's sphere; for example, 2 stacks by 4 slices give 15 vertices and
     * 48 indices.
     */
    private static GVRMesh createSphere(GVRContext gvrContext, int stacks, int slices,
                                        boolean facingOut) {
        float[] vertices = new float[(stacks + 1) * (slices + 1) * 3];
        int[] triangles = new int[stacks * slices * 6];
        for (int i = 0, v = 0, t = 0; i <= stacks; i++) {
            double theta = Math.PI * i / stacks;
            for (int j = 0; j <= slices; j++) {
                double phi = 2 * Math.PI * j / slices;
                vertices[v++] = (float) (Math.sin(theta) * Math.cos(phi));
                vertices[v++] = (float) Math.cos(theta);
                vertices[v++] = (float) (Math.sin(theta) * Math.sin(phi));
                if (i < stacks && j < slices) {
                    int a = i * (slices + 1) + j;
                    int b = a + slices + 1;
                    // The winding decides which side of the surface faces out.
                    int[] quad = facingOut ? new int[] {a, b, a + 1, a + 1, b, b + 1}
                            : new int[] {a, a + 1, b, a + 1, b + 1, b};
                    System.arraycopy(quad, 0, triangles, t, 6);
                    t += 6;
                }
            }
        }
        return new GVRMesh(gvrContext, vertices, triangles);
    }
}
