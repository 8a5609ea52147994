/*
 * Reuses a fixed pool of twenty billboarded, additively blended fire quads, each a child of the
 * given scene object and hidden until used. showExplosion scans the pool round-robin from a saved
 * cursor and starts the first idle entry. Starting places the entry, enables it, plays its
 * flipbook and runs a growth animation whose finish callback hides it and marks it idle again.
 * When all twenty are busy the request is dropped.
 */
package com.samsung.kepler.shooter;

import android.opengl.GLES20;

import com.samsung.kepler.R;
import com.samsung.kepler.util.FlipbookShader;

import java.util.ArrayList;

import org.gearvrf.GVRBehavior;
import org.gearvrf.GVRBillboard;
import org.gearvrf.GVRComponent;
import org.gearvrf.GVRContext;
import org.gearvrf.GVRHybridObject;
import org.gearvrf.GVRMesh;
import org.gearvrf.GVRRenderPass;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.animation.GVRAnimation;
import org.gearvrf.animation.GVRAnimationEngine;
import org.gearvrf.animation.GVROnFinish;
import org.gearvrf.utility.MeshUtils;

class ExplosionManager {

  private static final int NUM_EXPLOSIONS = 20;

  private ArrayList<Explosion> mExplosions;
  private int mNextExplosion;

  private GVRContext mContext;
  private GVRSceneObject mScene;

  ExplosionManager(GVRContext context, GVRSceneObject scene) {
    mContext = context;
    mScene = scene;

    createExplosions();
  }

  private void createExplosions() {
    // One unit quad is shared by every pooled explosion; each entry gets its own scene object and
    // material.
    final GVRMesh ballMesh = MeshUtils.createQuad(mContext, 1f, 1f);
    mExplosions = new ArrayList<Explosion>(NUM_EXPLOSIONS);
    for (int i = 0; i < NUM_EXPLOSIONS; ++i) {
      mExplosions.add(i, new Explosion(mContext, ballMesh, mScene));
    }
    mNextExplosion = 0;
  }

  void showExplosion(float x, float y, float z) {
    // Checks up to twenty slots from the cursor, wrapping at the end. Setting i ends the loop
    // after a start, but the wrap step below still runs, so starting slot 19 leaves the cursor at
    // 0. With no idle slot the cursor makes a full circle and ends where it began.
    int next = mNextExplosion;
    for (int i = 0; i < NUM_EXPLOSIONS; ++i) {
      final Explosion fire = mExplosions.get(next);
      if (!fire.running) {
        fire.start(x, y, z);
        i = NUM_EXPLOSIONS;
      }
      if (++next >= NUM_EXPLOSIONS)
        next = 0;
    }
    mNextExplosion = next;
  }

  private class Explosion {

    FlipbookShader mShader;   
    GVRSceneObject mBall;
    /**
     * Set by start and cleared by the finish callback; showExplosion reuses only entries where
     * this is false.
     */
    boolean running;

    Explosion(GVRContext context, GVRMesh mesh, GVRSceneObject scene) {
      mShader = new FlipbookShader(mContext,
          R.raw.explosion_fire_texture, 5, 6);
      mShader.stopAnimation();
      mBall = new GVRSceneObject(context, mesh);
      mBall.getRenderData()
        .setShaderTemplate(FlipbookShader.class);       
      mBall.getRenderData().setMaterial(mShader.getMaterial());
      mBall.getRenderData().setAlphaBlend(true);
      mBall.getRenderData().setAlphaToCoverage(true);
      mBall.getRenderData().setCastShadows(false);
      mBall.getRenderData()
          .setCullFace(GVRRenderPass.GVRCullFaceEnum.None);
      // Source and destination are both weighted by one, so overlapping fire adds up in
      // brightness.
      mBall.getRenderData().setAlphaBlendFunc(GLES20.GL_ONE,
          GLES20.GL_ONE);
      mBall.getRenderData().setRenderingOrder(2999);
      mBall.attachComponent(new GVRBillboard(context));
      scene.addChildObject(mBall);
      running = false;
      setEnable(false);
    }

    void start(float x, float y, float z) {
      mBall.getTransform().setPosition(x, y, z).setScale(-z, -z, -z);
      setEnable(true);
      new ExplosionAnimation(mBall)
      .setOnFinish(new GVROnFinish() {
        @Override	      
        public void finished(GVRAnimation animation) {
          setEnable(false);
          running = false;
          mShader.stopAnimation();
        }
      }).start(GVRAnimationEngine.getInstance(mScene.getGVRContext()));
      mShader.startAnimation();
      running = true;
    }
    
    /**
     * Toggles the quad together with any attached behavior component, so an idle entry neither
     * draws nor updates it.
     */
    public void setEnable(boolean enable) {
      mBall.setEnable(enable);
      GVRComponent behaviour = mBall.getComponent(GVRBehavior.getComponentType());
      if(behaviour != null) {
    	  behaviour.setEnable(enable);      	  	  
      }
    }
  }

  /**
   * Scales its target linearly from 1 to 41 over 0.6 seconds; for example, ratio 0.5 gives 1 + 40
   * × 0.5 = 21. The constructor first resets the scale to 1.
   */
  private static class ExplosionAnimation extends GVRAnimation {

    private static final float DURATION = 0.6f;
    private static final float SCALE_DELTA = 40f;
    private GVRSceneObject mTarget;

    ExplosionAnimation(GVRSceneObject target) {
      super(target, DURATION);
      mTarget = target;
      mTarget.getTransform().setScale(1, 1, 1);
    }

    @Override
    protected void animate(GVRHybridObject object, float ratio) {
      final float scale = 1 + SCALE_DELTA * ratio;
      mTarget.getTransform().setScale(scale, scale, scale);
    }
  }

}
