/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import java.io.IOException;
import java.io.InputStream;

/** An asset or a resource of the application, opened for reading. */
public class GVRAndroidResource {
    private final String mName;
    private final InputStream mStream;

    /** @throws IOException when there is no such asset */
    public GVRAndroidResource(GVRContext gvrContext, String assetName) throws IOException {
        mName = assetName;
        mStream = gvrContext.getContext().getAssets().open(assetName);
    }

    /** @throws android.content.res.Resources.NotFoundException when there is no such resource */
    public GVRAndroidResource(GVRContext gvrContext, int resourceId) {
        mName = gvrContext.getContext().getResources().getResourceEntryName(resourceId);
        mStream = gvrContext.getContext().getResources().openRawResource(resourceId);
    }

    public InputStream getStream() {
        return mStream;
    }

    @Override
    public String toString() {
        return mName;
    }
}
