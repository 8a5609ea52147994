/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.scene_objects;

import android.graphics.Color;
import android.graphics.Typeface;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRSceneObject;

/** A quad showing text; keeps the text and how it is shown. */
public class GVRTextViewSceneObject extends GVRSceneObject {
    private CharSequence mText;
    private int mTextColor = Color.WHITE;
    private int mBackgroundColor = Color.TRANSPARENT;
    private float mTextSize;
    private int mGravity;
    private Typeface mTypeface = Typeface.DEFAULT;

    public GVRTextViewSceneObject(GVRContext gvrContext, float width, float height, CharSequence text) {
        super(gvrContext, width, height);
        mText = text;
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence text) {
        mText = text;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /** Loads the font from the application's assets; a missing one is an error. */
    public void setTypeface(GVRContext gvrContext, String fontAsset) {
        mTypeface = Typeface.createFromAsset(gvrContext.getContext().getAssets(), fontAsset);
    }
}
