package events;

import org.gearvrf.GVRSceneObject;

/**
 * Sent by a SpaceProjectile when it reaches the point it was shot at.
 */
public interface ISpaceProjectileEvents {
    /**
     * The emitter is the fighter whose tag holds this shot. Clearing that tag is what lets it fire
     * again.
     */
    void onHit(GVRSceneObject projectile, GVRSceneObject emitter, GVRSceneObject target, int damage);
}
