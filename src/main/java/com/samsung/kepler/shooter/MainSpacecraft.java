/*
 * Builds the player ship, a cockpit holding the cannon with two hidden muzzle flashes plus a
 * shield child, and tracks shield health. onEnemyHit lowers health, starts the shield and cockpit
 * hit effects, and sets a hit flag. While the ship has a parent, a frame listener keeps the flag
 * set for as long as the shield reports its hit effect and holds off regeneration meanwhile;
 * otherwise it regenerates health. Health changes are shown on the cockpit's shield display.
 */
package com.samsung.kepler.shooter;

import com.samsung.kepler.GameConfig;
import com.samsung.kepler.MainSight;
import com.samsung.kepler.util.LoadHelper;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRDrawFrameListener;
import org.gearvrf.GVRSceneObject;

public class MainSpacecraft extends GVRSceneObject {
  private static final String TAG = MainSpacecraft.class.getSimpleName();
  private GVRSceneObject mCannon;
  private MainSight mLaserSight;
  private LifeBar mLifeBar;
  private boolean mWasHit = false;
  private GVRContext mContext;
  private DrawFrameHandler mDrawFrameHandler;
  private final MainCockpit mCockpit;
  private final SpacecraftShield mShield;

  public MainSpacecraft(GVRContext gvrContext) {
    super(gvrContext);
    mContext = gvrContext;
    mDrawFrameHandler = new DrawFrameHandler();
    // The cockpit loads first because loadCockpit also creates mCannon and the life bar, which
    // getCannon and onEnemyHit rely on.
    mCockpit = loadCockpit(gvrContext);
    mShield = loadSpacecraftShield();
  }

  public void setSightObject(MainSight sight) {
    mLaserSight = sight;
  }

  public GVRSceneObject getCannon() {
    return mCannon;
  }

  private SpacecraftShield loadSpacecraftShield() {
    SpacecraftShield spacecraftShield = new SpacecraftShield(mContext);

    addChildObject(spacecraftShield);
    return spacecraftShield;
  }

  private MainCockpit loadCockpit(GVRContext gvrContext) {
    mCannon = LoadHelper.loadSuperGun(gvrContext);
    mCannon.getTransform().setPosition(0.0f, -3.5f, -0.6f);
    mCannon.setName("Cannon");

    GVRSceneObject muzzleFlash = LoadHelper.loadMuzzleFlash(gvrContext);
    // The two flashes mirror each other at x = ±1.37 on the cannon.
    muzzleFlash.getTransform().setPosition(-1.37f, -0.85f, -1.8f);
    muzzleFlash.setName("MuzzleFlashL");
    mCannon.addChildObject(muzzleFlash);
    muzzleFlash.setEnable(false);

    muzzleFlash = LoadHelper.loadMuzzleFlash(gvrContext);
    muzzleFlash.getTransform().setPosition(1.37f, -0.85f, -1.8f);
    muzzleFlash.setName("MuzzleFlashR");
    mCannon.addChildObject(muzzleFlash);
    muzzleFlash.setEnable(false);


    MainCockpit cockpit = LoadHelper.loadMainSpacecraft(gvrContext);
    cockpit.setPosition(0.0f, 0.0f, 0.0f);
    // The cannon becomes a child of the cockpit's owner object, which in turn becomes this ship's
    // child.
    cockpit.getOwnerObject().addChildObject(mCannon);
    addChildObject(cockpit.getOwnerObject());

    mLifeBar = new LifeBar();
    cockpit.setEnable(true);

    return cockpit;
  }

  public void showShieldStatus(final float status) {
    mCockpit.showShieldStatus(status);
  }

  public void showKillCount(final int kills) {
    mCockpit.showKillCount(kills);
  }

  public GVRSceneObject getShield() {
    return mShield;
  }

  public void onEnemyHit(GVRSceneObject enemy, int damage) {
    mLifeBar.damage(damage);
    mShield.wasHitBy(enemy);
    mWasHit = true;
    // update cockpit
    mCockpit.onHit();
  }

  public boolean isAlive() {
    return  mLifeBar.getHealth() > 0;
  }

  public void fullyRegenerate(){
    mLifeBar.fullyRegenerate();
  }

  private class LifeBar {

    private final int MAX_COUNT = GameConfig.getInstance().shieldHealthMax;
    private static final float regenerateTime = 2.0f; // seconds after no hits to regenerate
    private static final int regenerateFactor = 1;    // points to regenerate
    private float regenerateCounter = 0.0f;           // seconds since last hit
    private int count = MAX_COUNT;

    public int getHealth() { return count; }

    public void fullyRegenerate(){
      count = MAX_COUNT;
    }

    /**
     * Clamps at zero and redraws the shield display as a fraction of the maximum: a count of 3 hit
     * for 5 becomes 0 and shows 0.0. Returns whether any health remains.
     */
    boolean damage(int damage) {
      int test = count - damage;
      if (test < 0) {
        test = 0;
      }
      count = test;
      showShieldStatus((float) count / MAX_COUNT);
      return count > 0;
    }

    void resetRegenerate() {
      regenerateCounter = 0.f;
    }

    /**
     * Counts time only while below the maximum. Each full two seconds without a hit adds one point
     * and redraws the display. Time past two seconds is dropped, so with a maximum of 10, a count
     * of 9 becomes 10 after two seconds and shows 1.0.
     */
    void testRegenerate(final float drawFrameTime) {
      if (count < MAX_COUNT) {
        regenerateCounter += drawFrameTime;
        if (regenerateCounter >= regenerateTime){
          regenerateCounter = 0.f;
          count += regenerateFactor;
          if(count > MAX_COUNT){
            count = MAX_COUNT;
          }
          showShieldStatus((float) count / MAX_COUNT);
        }
      }
    }
  }

  private class DrawFrameHandler implements GVRDrawFrameListener {
    DrawFrameHandler() {}
    
    @Override
    public void onDrawFrame(float drawFrameTime) {
      // While hit, the flag stays set as long as updateHitting returns true. Regeneration then
      // waits for two hit-free seconds.
      if(mWasHit) {
        mWasHit =  mShield.updateHitting();
        mLifeBar.resetRegenerate();
      }
      else {
        mLifeBar.testRegenerate(drawFrameTime);
      }
    }
  }

  @Override
  protected void onNewParentObject(GVRSceneObject parent) {
    super.onNewParentObject(parent);
    // The frame listener runs only while the ship is attached to a parent.
    if (parent != null) {
      mContext.registerDrawFrameListener(mDrawFrameHandler);       
    }
    else {
      mContext.unregisterDrawFrameListener(mDrawFrameHandler);
    } 
  }
}
