/*
 * Draws an additively blended, ripple-shaded sphere around the spacecraft and plays a fading
 * ripple where it is struck. wasHitBy stores the unit direction from the shield to the enemy and
 * resets radius and intensity to their maxima. Each later updateHitting call shrinks both values,
 * writes them and the direction into the shader uniforms, and reports whether the ripple is still
 * alive. These methods share the material and the hit state, and hitPosition is set only by
 * wasHitBy, so wasHitBy must run before the first updateHitting.
 */
package com.samsung.kepler.shooter;

import android.opengl.GLES20;

import com.samsung.kepler.R;
import com.samsung.kepler.util.RippleShader;

import org.gearvrf.GVRAndroidResource;
import org.gearvrf.GVRContext;
import org.gearvrf.GVRCustomMaterialShaderId;
import org.gearvrf.GVRMaterial;
import org.gearvrf.GVRMaterialShaderManager;
import org.gearvrf.GVRRenderPass;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.GVRShaderTemplate;
import org.gearvrf.GVRTexture;
import org.gearvrf.GVRTextureParameters;
import org.gearvrf.scene_objects.GVRSphereSceneObject;
import org.joml.Vector3f;

public class SpacecraftShield extends GVRSphereSceneObject {

    //  private class variables
    private float hitRadius;
    private float hitIntensity;
    private Vector3f hitPosition;
    private GVRMaterial rippleMtl;
    /**
     * Start values and per-update decrements. Both run out after about ten updates (0.1/0.01 and
     * 30/3), so radius and intensity fade together.
     */
    private float MAX_RADIUS = 0.1f;
    private float MAX_INTENSITY = 30f;
    private float DELTA_INTENSITY = 3f;
    private float DELTA_RADIUS = 0.01f;

    private GVRContext mContext;
    /**
     * Creates the ripple-shaded shield sphere around the spacecraft.
     *
     * @param gvrContext The GVRF context
     */
    public SpacecraftShield(GVRContext gvrContext) {
        super(gvrContext, 6, 8, false);
        mContext = gvrContext;
        createShieldMaterial(R.raw.pattern);
        this.getRenderData().setMaterial(rippleMtl);
        // No culling lets the inner side of the sphere show as well, and rendering order 3000
        // draws it after objects with a lower order.
        getRenderData().setCullFace(GVRRenderPass.GVRCullFaceEnum.None);
        getRenderData().setAlphaBlend(true);
        getRenderData().setAlphaToCoverage(true);
        getRenderData().setCastShadows(false);
        getRenderData().setAlphaBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        getRenderData().setRenderingOrder(3000);
        this.getTransform().setPositionY(-1);
        this.getTransform().setScale(4, 4, 4);
    }

    /**
     * create shield material
     *
     * @param textureResource texture resource tiled over the shield
     */
    public  void createShieldMaterial(final int textureResource) {


        GVRTextureParameters textureParameters = new GVRTextureParameters(mContext);
        // Repeat wrapping in both directions lets the pattern tile across the sphere.
        textureParameters.setWrapSType(GVRTextureParameters.TextureWrapType.GL_REPEAT);
        textureParameters.setWrapTType(GVRTextureParameters.TextureWrapType.GL_REPEAT);

        GVRTexture tempTex = this.getGVRContext().getAssetLoader().loadTexture(
                new GVRAndroidResource(this.getGVRContext(), textureResource), textureParameters);

        // inject uniforms so that you can set them (color/intensity/radius for now)

        GVRMaterialShaderManager shaderManager = mContext.getMaterialShaderManager();
        GVRCustomMaterialShaderId shader_id = shaderManager.addShader(R.raw.ripplev, R.raw.ripplef);
        GVRShaderTemplate shader = shaderManager.retrieveShaderTemplate(RippleShader.class);

        rippleMtl = new GVRMaterial(mContext, shader_id);
        rippleMtl.setTexture("main_texture", tempTex);
        rippleMtl.setFloat("time", 0f);
        rippleMtl.setFloat("speed", 0.1f);
        rippleMtl.setVec4("rimcolor", 1f, 1f, 1f, 1f);
        rippleMtl.setFloat("rimPpower", 4f);
        rippleMtl.setFloat("rimintensity", 1f);
        // Only the first four values of _Positions0 and the first component of _Intensities0 and
        // _Radius0 ever carry hit data; the rest stay zero.
        rippleMtl.setMat4("_Positions0",0f, 0f, 0f, 1f,
                0f, 0f, 0f, 1f,
                0f, 0f, 0f, 1f,
                0f, 0f, 0f, 1f);
        rippleMtl.setVec4("_Intensities0", 0f, 0f,0f, 0f);
        rippleMtl.setVec4("_Radius0", 0f, 0f,0f, 0f);

        // bind the ripple shader to the material
        shader.bindShader(mContext, rippleMtl);
    }

    public void wasHitBy(GVRSceneObject aEnemy) {
        // Subtracts the shield's transform position from the enemy's, and normalizing keeps only
        // the direction. For example, an enemy at (0, 4, 0) and the shield at its constructor Y of
        // -1 give (0, 1, 0).
        float collvecX =  - getTransform().getPositionX() + aEnemy.getTransform().getPositionX() ;
        float collvecY =  - getTransform().getPositionY() + aEnemy.getTransform().getPositionY() ;
        float collvecZ =  - getTransform().getPositionZ() + aEnemy.getTransform().getPositionZ() ;

        hitPosition = new Vector3f(collvecX, collvecY, collvecZ);
        hitPosition = hitPosition.normalize();
        hitRadius = MAX_RADIUS;
        hitIntensity = MAX_INTENSITY;
    }

    public boolean updateHitting() {
        // update radius & intensity
        boolean isHit = true;
        hitIntensity -= DELTA_INTENSITY;
        hitRadius -= DELTA_RADIUS;

        // Once the radius reaches zero, all hit values are cleared and false is returned. Later
        // calls clamp back to zero and keep returning false. For example, the first call after
        // wasHitBy gives intensity 27 and radius 0.09 and returns true.
        if( hitRadius <= 0 ) {
            isHit = false;
            hitIntensity = 0;
            hitRadius = 0;
            hitPosition.x = 0;
            hitPosition.y = 0;
            hitPosition.z = 0;
        }
        rippleMtl.setMat4("_Positions0", hitPosition.x,hitPosition.y,hitPosition.z,1f,
                0f, 0f, 0f, 1f,
                0f, 0f, 0f, 1f,
                0f, 0f, 0f, 1f);
        rippleMtl.setVec4("_Intensities0", hitIntensity, 0f,0f, 0f);
        rippleMtl.setVec4("_Radius0", hitRadius, 0f,0f, 0f);

        return isHit;
    }
}
