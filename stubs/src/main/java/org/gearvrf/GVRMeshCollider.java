/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/** A collider in the shape of the owner's mesh. */
public class GVRMeshCollider extends GVRCollider {
    /**
     * useMeshBounds is ignored here; in GearVRf true picks against the mesh's bounding box.
     */
    public GVRMeshCollider(GVRContext gvrContext, boolean useMeshBounds) {
        super(gvrContext);
    }
}
