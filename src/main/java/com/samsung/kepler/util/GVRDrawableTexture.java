package com.samsung.kepler.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import org.gearvrf.GVRBitmapTexture;
import org.gearvrf.GVRContext;

/**
 * A texture that the game redraws with a Canvas, started from a drawable.
 */
public class GVRDrawableTexture extends GVRBitmapTexture {

    public interface OnDrawListener {
        /**
         * @param canvas draws onto the texture's bitmap
         * @param bitmap the drawable that the texture was made from
         */
        void onDraw(Canvas canvas, Bitmap bitmap);
    }

    private final Bitmap mDrawable;

    private GVRDrawableTexture(GVRContext context, Bitmap drawable) {
        // BitmapFactory decodes an immutable bitmap and Canvas needs a mutable one, so the texture
        // draws on a mutable copy. The original is kept for listeners to redraw from.
        super(context, drawable.copy(Bitmap.Config.ARGB_8888, true));
        mDrawable = drawable;
    }

    public static GVRDrawableTexture createDrawableTexture(GVRContext context, int drawableId) {
        // decodeResource gives null for a resource it cannot decode, and the constructor then
        // throws NullPointerException.
        return new GVRDrawableTexture(context, BitmapFactory.decodeResource(
                context.getActivity().getResources(), drawableId));
    }

    /**
     * The listener draws on the GL thread, where the texture is used.
     */
    public void postDraw(final OnDrawListener listener) {
        getGVRContext().runOnGlThread(new Runnable() {
            @Override
            public void run() {
                // Each draw gets a new Canvas on the texture's own bitmap.
                listener.onDraw(new Canvas(getBitmap()), mDrawable);
            }
        });
    }
}
