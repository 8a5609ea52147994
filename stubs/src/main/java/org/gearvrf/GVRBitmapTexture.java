/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

import android.graphics.Bitmap;

/** A texture holding its bitmap. */
public class GVRBitmapTexture extends GVRTexture {
    private final Bitmap mBitmap;

    public GVRBitmapTexture(GVRContext gvrContext, Bitmap bitmap) {
        super(gvrContext);
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
