package events;

import org.gearvrf.GVRSceneObject;
import org.joml.Vector3f;

/**
 * Sent by the MainCannon on each shot; the target may be null, shotAt is the aimed point.
 */
public interface IMainCannonEvents {
    /**
     * The target is null when nothing is under the aim; shotAt is given either way.
     */
    void onShot(GVRSceneObject target, Vector3f shotAt);
}
