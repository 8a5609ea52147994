/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.scene_objects;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRMesh;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.GVRTexture;

/**
 * A unit cube: its own render data, and a child quad a face, in the order back, right, front,
 * left, top, bottom, each with its texture; facingOut says which side of the faces shows.
 */
public class GVRCubeSceneObject extends GVRSceneObject {

    public GVRCubeSceneObject(GVRContext gvrContext, boolean facingOut,
                              ArrayList<Future<GVRTexture>> futureTextures) {
        super(gvrContext, 1.0f, 1.0f);
        GVRMesh face = gvrContext.createQuad(1.0f, 1.0f);
        // Faces are left unplaced and facingOut unused, unlike the framework's cube.
        for (Future<GVRTexture> texture : futureTextures) {
            try {
                addChildObject(new GVRSceneObject(gvrContext, face, texture.get()));
            } catch (InterruptedException | ExecutionException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
