/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Loads textures from images, and meshes from plain vertex lists: a line "v x y z" per vertex and
 * "f a b c" per triangle, counting vertices from 1.
 */
public class GVRAssetLoader {
    private final GVRContext mContext;

    GVRAssetLoader(GVRContext gvrContext) {
        mContext = gvrContext;
    }

    public GVRTexture loadTexture(GVRAndroidResource resource) {
        Bitmap bitmap = BitmapFactory.decodeStream(resource.getStream());
        if (bitmap == null) {
            throw new IllegalArgumentException("Not an image: " + resource);
        }
        return new GVRBitmapTexture(mContext, bitmap);
    }

    public GVRTexture loadTexture(GVRAndroidResource resource, GVRTextureParameters parameters) {
        // The parameters are ignored in this stub, unlike GearVRf, which applies them to the
        // texture.
        return loadTexture(resource);
    }

    public Future<GVRTexture> loadFutureTexture(GVRAndroidResource resource) {
        // This stub loads at once on the calling thread and returns a finished future, while
        // GearVRf loads the texture in the background.
        return CompletableFuture.completedFuture(loadTexture(resource));
    }

    public GVRMesh loadMesh(GVRAndroidResource resource) {
        List<Float> vertices = new ArrayList<>();
        List<Integer> triangles = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(resource.getStream(), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] words = line.trim().split("\\s+");
                for (int i = 1; i < words.length && i < 4; i++) {
                    if (words[0].equals("v")) {
                        vertices.add(Float.parseFloat(words[i]));
                    } else if (words[0].equals("f")) {
                        triangles.add(Integer.parseInt(words[i]) - 1);
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            throw new IllegalArgumentException("Unreadable mesh: " + resource, e);
        }
        if (triangles.isEmpty()) {
            throw new IllegalArgumentException("No triangles in mesh: " + resource);
        }
        float[] vertexArray = new float[vertices.size()];
        for (int i = 0; i < vertexArray.length; i++) {
            vertexArray[i] = vertices.get(i);
        }
        return new GVRMesh(mContext, vertexArray, triangles.stream().mapToInt(Integer::intValue).toArray());
    }

    /** A scene object holding the model's mesh. */
    public GVRSceneObject loadModel(String assetName) throws IOException {
        return new GVRSceneObject(mContext, loadMesh(new GVRAndroidResource(mContext, assetName)));
    }
}
