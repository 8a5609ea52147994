/*
 * Animates the cockpit and paints its two displays. Each frame it sways the view direction
 * slightly, and for 0.3 seconds after a hit it rolls the cockpit back and forth about Z. The
 * shield and score displays are textures given through setters, and each is drawn once when it is
 * assigned. showShieldStatus and showKillCount queue redraws on those textures, so the setters
 * must be called first.
 */
package com.samsung.kepler.shooter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.samsung.kepler.base.Spacecraft;
import com.samsung.kepler.util.GVRDrawableTexture;

import org.gearvrf.GVRContext;
import org.joml.Matrix4f;

public class MainCockpit extends Spacecraft  {
  private float mFrequency = 1.0f;
  private float mAmplitude = 0.01f;
  private Matrix4f mRotationMatrix = new Matrix4f();
  private float mTime = 0.0f;
  private float mHitTime = 0.0f;
  private GVRDrawableTexture mShieldScreen = null;
  private GVRDrawableTexture mScoreScreen = null;
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Path mShieldStatus;
  
  public MainCockpit(GVRContext gvrContext) {
    super(gvrContext);
    mPaint.setAntiAlias(true);
    mPaint.setTextAlign(Paint.Align.CENTER);
    mPaint.setAlpha(255);    
    mShieldStatus = new Path();
    setEnable(false);
  }
  
  public void onHit() {
    // A hit during an active shake does not extend it.
    if ( mHitTime <= 0.0f ) {
      mHitTime = 0.3f;
    }
  }
  
  public void setShieldScreen(GVRDrawableTexture texture) {
    mShieldScreen = texture;
    showShieldStatus(1.0f);
  }
  
  public GVRDrawableTexture getShieldScreen() {
    return mShieldScreen;
  }
  
  public void setScoreScreen(GVRDrawableTexture texture) {
    mScoreScreen = texture;
    showKillCount(0);
  }
  
  public GVRDrawableTexture getScoreScreen() {
    return  mScoreScreen;
  }
  
  /**
   * Draws a bar whose top edge covers 0.86·status of the width w and whose right side slants out
   * by 0.14·w. At full status the bar reaches the right edge at the bottom; at zero it is a thin
   * triangle. The hue runs from green at full through yellow at 0.5 to red at empty. The texture's
   * own bitmap is stretched over the bar afterwards.
   */
  public void showShieldStatus(final float status) {
    mShieldScreen.postDraw(new GVRDrawableTexture.OnDrawListener() {
      
      @Override
      public void onDraw(Canvas canvas, Bitmap bitmap) {
        final float x0 = (0.13f ) * canvas.getWidth();
        final float y0 = (0.444f) * canvas.getHeight();
        final float w = (0.7f) * canvas.getWidth();
        final float h = (0.246f) * canvas.getHeight();
        mShieldStatus.reset();
        mShieldStatus.moveTo(0.f, 0f);
        final float l1 = 0.86f * status;
        mShieldStatus.lineTo(w * l1, 0f);
        mShieldStatus.lineTo(w * l1 + 0.14f * w ,0.95f * h);
        mShieldStatus.lineTo(0f, 0.95f * h);
        mShieldStatus.lineTo(0f, 0f);
        canvas.drawColor(Color.rgb(13, 54, 40));
        float[] hsv = new float[] {status * 120.0f, 0.75f, 0.70f};
        mPaint.setColor(Color.HSVToColor(hsv));        
        canvas.save();
        canvas.translate(x0, y0);        
        canvas.drawPath(mShieldStatus, mPaint);
        canvas.restore();
        canvas.drawBitmap(bitmap,
            new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
            new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), mPaint);
      }
      
    });
  }
  
  public void showKillCount(final int kills) {
    mScoreScreen.postDraw(new GVRDrawableTexture.OnDrawListener() {
      
      @Override
      public void onDraw(Canvas canvas, Bitmap bitmap) {
        // Zero-padded to four digits, so 7 shows as 0007.
        final String score = String.format("%04d", kills);
        mPaint.setTextSize(canvas.getHeight()/3.f);
        mPaint.setColor(Color.rgb(66, 190, 101));
        canvas.drawBitmap(bitmap,
            new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
            new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), mPaint);
        canvas.drawText(score, canvas.getWidth()/1.45f, 
                        canvas.getHeight()/1.7f + (mPaint.getTextSize() - mPaint.descent())/2.f, mPaint);
      }
    });
  }
  
  @Override
  public void onDrawFrame(float drawFrameTime) {
    super.onDrawFrame(drawFrameTime);
    mTime += drawFrameTime;
    // x swings between -0.01 and 0.01 while y stays between 0 and 0.01, giving a gentle sway of
    // the look direction.
    final float x = (float) Math.cos(mTime * mFrequency) * mAmplitude;
    final float y = (float) Math.abs(Math.sin(mTime * mFrequency)) * mAmplitude;
    //Make the transform and modelMatrix the same
    getTransform().setModelMatrix(getModelMatrix()); 
    lookAlong(x, y, 1.0f);
    if ( mHitTime > 0.0f ) {
      mHitTime -= drawFrameTime;
      if ( mHitTime < 0.000f ) {
        mHitTime = 0.000f;        
      }
      // asin(sin(·)) turns the remaining hit time into a triangle wave between -π/2 and π/2, which
      // the scaling turns into a roll of at most about 0.0157 radians. The roll about Z is
      // multiplied onto the current model matrix and written back to the transform. When mHitTime
      // reaches 0 the angle is 0.
      final double s1 = Math.asin(Math.sin(mHitTime * 40.0f));
      final double e = 0.01f;
      final double angle = s1 * e; 
      mRotationMatrix.set((float)Math.cos(angle), - (float)Math.sin(angle), 0, 0,
                          (float)Math.sin(angle),  (float)Math.cos(angle), 0, 0,
                                               0,                       0, 1, 0,
                                               0,                       0, 0, 1);
      getModelMatrix().mul(mRotationMatrix, mRotationMatrix);
      getTransform().setModelMatrix(mRotationMatrix);
    }
  }
}
