package com.samsung.kepler.ui;

import com.samsung.kepler.util.LoadHelper;

import events.IButtonEvents;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRMeshCollider;
import org.gearvrf.GVRSceneObject;

/**
 * A textured quad that the sight can pick; the controller that handles the sight calls its
 * listener on a click.
 */
public class UIButton extends GVRSceneObject {

    /**
     * Every button is a 4 by 1.3 quad; callers cannot change the size.
     */
    private static final float WIDTH = 4.0f;
    private static final float HEIGHT = 1.3f;

    private final IButtonEvents mButtonEventsListener;

    /**
     * The quad shows the texture resource. The second resource is taken and not used; every caller
     * passes the texture twice.
     */
    public UIButton(GVRContext context, int textureResource, int secondTextureResource,
                    IButtonEvents listener) {
        super(context, WIDTH, HEIGHT);
        mButtonEventsListener = listener;
        // Each button loads its own material from the resource.
        getRenderData().setMaterial(LoadHelper.loadTextureMaterial(context, textureResource));
        // The collider lets the picker find the button under the sight.
        attachComponent(new GVRMeshCollider(context, true));
    }

    /**
     * Read by whatever handles the sight, to call onClick. It is null if the button was built with
     * null.
     */
    public IButtonEvents getButtonEventsListener() {
        return mButtonEventsListener;
    }
}
