/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf;

/**
 * A part attached to a scene object, found there by its type. Enabled at first; onEnable and
 * onDisable run only when setEnable changes the state.
 */
public class GVRComponent extends GVRHybridObject {
    protected GVRSceneObject owner;
    protected long mType;
    private boolean mIsEnabled = true;

    /**
     * nativePointer is ignored here; GearVRf wraps that native component.
     */
    public GVRComponent(GVRContext gvrContext, long nativePointer) {
        super(gvrContext);
    }

    public long getType() {
        return mType;
    }

    public GVRSceneObject getOwnerObject() {
        return owner;
    }

    public GVRTransform getTransform() {
        return owner.getTransform();
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public void setEnable(boolean flag) {
        if (flag != mIsEnabled) {
            mIsEnabled = flag;
            if (flag) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void enable() {
        setEnable(true);
    }

    public void disable() {
        setEnable(false);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
