/* Stand-in for the VR framework org.gearvrf, written from the game's calls; it renders nothing. */
package org.gearvrf.particlesystem;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.GVRTexture;
import org.joml.Vector3f;

/** Emits particles from a plane; with nothing drawn, it emits none. */
public class GVRPlaneEmitter extends GVRSceneObject {

    public GVRPlaneEmitter(GVRContext gvrContext) {
        super(gvrContext);
    }

    public void setPlaneWidth(float width) {
    }

    public void setPlaneHeight(float height) {
    }

    public void setParticleSize(float size) {
    }

    public void setVelocityRange(Vector3f minVelocity, Vector3f maxVelocity) {
    }

    /**
     * Every setter ignores its argument, unlike the framework's emitter.
     */
    public void setEmitRate(float rate) {
    }

    public void setFadeWithAge(boolean fade) {
    }

    public void setEnvironmentAcceleration(Vector3f acceleration) {
    }

    public void setParticleVolume(float x, float y, float z) {
    }

    public void setParticleAge(float age) {
    }

    public void setParticleTexture(GVRTexture texture) {
    }
}
