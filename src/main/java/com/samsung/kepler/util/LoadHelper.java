/*
 * Loads meshes, textures and models from assets and raw resources and assembles them into
 * ready-to-use scene objects: the player's cockpit with its monitors, glass and animated HUD, the
 * allied ship and its engines, enemy fighters, the gun and its muzzle flash. Most loaders catch
 * IOException, print it and return null, so callers must check the result before use.
 * loadTextureMaterial and loadTieFighter have no such catch. The cockpit builder hands its
 * drawable score and shield textures to the MainCockpit component and returns that component
 * rather than the scene object. The class keeps no state between calls.
 */
package com.samsung.kepler.util;

import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.samsung.kepler.R;
import com.samsung.kepler.enemy.TieFighter;
import com.samsung.kepler.shooter.MainCockpit;

import java.io.IOException;

import org.gearvrf.GVRAndroidResource;
import org.gearvrf.GVRBitmapTexture;
import org.gearvrf.GVRCollider;
import org.gearvrf.GVRContext;
import org.gearvrf.GVRCustomMaterialShaderId;
import org.gearvrf.GVRMaterial;
import org.gearvrf.GVRMesh;
import org.gearvrf.GVRMeshCollider;
import org.gearvrf.GVRRenderPass;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.GVRTexture;
import org.gearvrf.animation.GVRAnimator;
import org.gearvrf.utility.ColorShader;

/**
 * Holds only static methods with no shared fields, so the loaders can be called in any order and
 * any number of times; each call loads and builds new objects.
 */
public class LoadHelper {

    /**
     * Load model, texture, materials and bindings of mainSpacecraft
     * @param yourGvrContext GVRContext
     * @return mainspacecraft component, or null if loading failed
     */
    public static MainCockpit loadMainSpacecraft(GVRContext yourGvrContext) {
        // Every asset load below is inside one try, so an IOException from any of them abandons
        // the whole cockpit and returns null; objects built before the failure are simply dropped.
        try {
            GVRMesh mesh = yourGvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(yourGvrContext, "SM_CaseLow.FBX"));
            GVRTexture texture = yourGvrContext.getAssetLoader().loadTexture(new GVRAndroidResource(yourGvrContext, "TX_CaseLow_DF.jpg"));
            // The cockpit body is the root object; every monitor, the glass, the props and the HUD
            // below are added as its children so they follow its transform.
            GVRSceneObject cockpit = new GVRSceneObject(yourGvrContext, mesh, texture);

            // This single material is assigned to both the L1 and the R1 monitor, so changing its
            // u_color later recolors both at once.
            GVRMaterial screenPurpleMaterial = getColorMaterial(yourGvrContext, 0.0f, 1.0f, 1.0f);

            //SCORE
            GVRDrawableTexture scoreScreen = GVRDrawableTexture.createDrawableTexture(yourGvrContext, R.drawable.score_screen_bg);
            GVRMaterial scoreMaterial = new GVRMaterial(yourGvrContext);
            scoreMaterial.setMainTexture(scoreScreen);

            //SHIELD
            GVRDrawableTexture shieldScreen = GVRDrawableTexture.createDrawableTexture(yourGvrContext, R.drawable.shield_screen_bg);
            GVRMaterial shieldMaterial = new GVRMaterial(yourGvrContext);
            shieldMaterial.setMainTexture(shieldScreen);


            //ENEMY
            GVRBitmapTexture enemyScreenTexture = new GVRBitmapTexture(yourGvrContext, BitmapFactory.decodeResource(yourGvrContext.getActivity().getResources(), R.drawable.enemy_screen_bg));
            GVRMaterial enemyPodsMat = new GVRMaterial(yourGvrContext);
            enemyPodsMat.setMainTexture(enemyScreenTexture);

            // Each monitor is its own mesh with its own material, so one screen can be retextured
            // without touching the cockpit body.
            GVRSceneObject monitorL2Obj = new GVRSceneObject(yourGvrContext, yourGvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(yourGvrContext, "Monitor_E_02.FBX")));
            monitorL2Obj.getRenderData().setMaterial(scoreMaterial);
            cockpit.addChildObject(monitorL2Obj);

            GVRSceneObject monitorL1Obj = new GVRSceneObject(yourGvrContext, yourGvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(yourGvrContext, "Monitor_E_01.FBX")));
            monitorL1Obj.getRenderData().setMaterial(screenPurpleMaterial);
            cockpit.addChildObject(monitorL1Obj);

            GVRSceneObject monitorCObj = new GVRSceneObject(yourGvrContext, yourGvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(yourGvrContext, "Monitor_central.FBX")));
            monitorCObj.getRenderData().setMaterial(enemyPodsMat);
            // This is the only monitor given a name, so it is the one that can be found by name in
            // the scene graph.
            monitorCObj.setName("CenterMonitor");
            cockpit.addChildObject(monitorCObj);


            GVRSceneObject monitorR1Obj = new GVRSceneObject(yourGvrContext, yourGvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(yourGvrContext, "Monitor_D_01.FBX")));
            monitorR1Obj.getRenderData().setMaterial(screenPurpleMaterial);
            cockpit.addChildObject(monitorR1Obj);

            GVRSceneObject monitorR2Obj = new GVRSceneObject(yourGvrContext, yourGvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(yourGvrContext, "Monitor_D_02.FBX")));
            monitorR2Obj.getRenderData().setMaterial(shieldMaterial);
            cockpit.addChildObject(monitorR2Obj);

            // The component is attached to the cockpit before the screens are set on it. Callers
            // receive the component and reach the cockpit scene object as its owner.
            MainCockpit mainCockpit = new MainCockpit(yourGvrContext);
            cockpit.attachComponent(mainCockpit);
            mainCockpit.setScoreScreen(scoreScreen);
            mainCockpit.setShieldScreen(shieldScreen);

            //GLASS
            GVRMesh glassMesh = yourGvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(yourGvrContext, "glass_mesh.fbx"));
            GVRMesh bloomMesh = yourGvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(yourGvrContext, "monitor_bloom_mesh.fbx"));
            // This one transparent texture is reused by the glass, the bloom overlay and the
            // muzzle flash in loadMuzzleFlash.
            GVRTexture glassTexture = yourGvrContext.getAssetLoader().loadTexture(new GVRAndroidResource(yourGvrContext, "trasnp_objs_text.png"));

            GVRSceneObject glasses = new GVRSceneObject(yourGvrContext, glassMesh, glassTexture);
            GVRSceneObject bloom = new GVRSceneObject(yourGvrContext, bloomMesh, glassTexture);

            // Blend func (ONE, ONE) is additive, so these surfaces only brighten what is behind
            // them, and no face is culled so both sides show.
            glasses.getRenderData().setAlphaBlend(true);
            // Alpha-to-coverage and disabled shadow casting keep the transparent glass from
            // darkening or hiding the geometry behind it.
            glasses.getRenderData().setAlphaToCoverage(true);
            glasses.getRenderData().setCastShadows(false);
            glasses.getRenderData().setCullFace(GVRRenderPass.GVRCullFaceEnum.None);
            glasses.getRenderData().setAlphaBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
            cockpit.addChildObject(glasses);

            // The bloom overlay gets exactly the same additive, double-sided render state as the
            // glass.
            bloom.getRenderData().setAlphaBlend(true);
            bloom.getRenderData().setAlphaToCoverage(true);
            bloom.getRenderData().setCastShadows(false);
            bloom.getRenderData().setCullFace(GVRRenderPass.GVRCullFaceEnum.None);
            bloom.getRenderData().setAlphaBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
            cockpit.addChildObject(bloom);

            // This turns off lighting and the light map only on the cockpit body's own render
            // data. Each child has its own render data, which this call does not change.
            cockpit.getRenderData().disableLight();
            cockpit.getRenderData().disableLightMap();

            GVRMesh propMesh = yourGvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(yourGvrContext, "SM_PropsAdicionais.FBX"));
            GVRTexture hudTexture = yourGvrContext.getAssetLoader().loadTexture(new GVRAndroidResource(yourGvrContext, "TX_Joypad_DIF.jpg"));

            // The props mesh uses the joypad texture and is added as a plain lit child with
            // default render state.
            GVRSceneObject hud = new GVRSceneObject(yourGvrContext, propMesh, hudTexture);
            cockpit.addChildObject(hud);

            GVRMesh hudMesh = yourGvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(yourGvrContext, "SM_HUDflip_VFX.fbx"));
            // The flipbook material comes from a raw resource. The shader is started at the end of
            // this method, after the HUD object is in the hierarchy.
            FlipbookShader flipbookShader = new FlipbookShader(yourGvrContext, R.raw.tx_hudflip_vfx, 4, 4, 160, true);
            final GVRSceneObject hudFlip = new GVRSceneObject(yourGvrContext, hudMesh);

            // The template must be set along with the flipbook material, or the render data would
            // not draw with the flipbook shader.
            hudFlip.getRenderData().setShaderTemplate(FlipbookShader.class);
            hudFlip.getRenderData().setMaterial(flipbookShader.getMaterial());
            // A rendering order of 4000 makes the HUD draw after objects with a lower order, so it
            // layers over the cockpit surfaces.
            hudFlip.getRenderData().setRenderingOrder(4000);
            // The current Z is read first so the 0.01 shift is relative to the position the mesh
            // was loaded with, not an absolute placement.
            hudFlip.getTransform().setPositionZ(hudFlip.getTransform().getPositionZ() + 0.01f);
            cockpit.addChildObject(hudFlip);
            flipbookShader.startAnimation();

            return mainCockpit;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Load big_ship.fbx
     * @param yourGvrContext GVRContext
     * @return Scene Object if success, else null
     */
    public static GVRSceneObject loadAlliedSpacecraft(GVRContext yourGvrContext){
        // It stays null if loadModel throws, and that null is returned after the stack trace is
        // printed.
        GVRSceneObject scene = null;

        try {
            scene = yourGvrContext.getAssetLoader().loadModel("big_ship.fbx");

            // Not every model file carries animation, so a missing animator is skipped rather than
            // treated as a failure.
            GVRAnimator animator = (GVRAnimator) scene.getComponent(GVRAnimator.getComponentType());
            if (animator != null) {
                animator.start();
                // repeated mode, repeating forever
                animator.setRepeatMode(1);
                animator.setRepeatCount(-1);
            }

            // This walks the loaded hierarchy and sets a diffuse color of 1.1 on each mesh-bearing
            // object, a value above 1 that brightens the texture slightly. Objects without a mesh
            // have no material to change and are passed over.
            scene.forAllDescendants(new GVRSceneObject.SceneVisitor() {
                @Override
                public boolean visit(GVRSceneObject sceneObject) {
                    if (sceneObject.hasMesh())
                        sceneObject.getRenderData().getMaterial().setDiffuseColor(1.1f,1.1f,1.1f,1f);
                    return true;
                }
            });

            // Scale 0.01 shrinks the model to one hundredth of its file size. The 180° turn about
            // Y makes it face the opposite way from its modeled orientation.
            scene.getTransform().setScale(0.01f, 0.01f, 0.01f);
            scene.getTransform().rotateByAxis(180, 0, 1, 0);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return scene;
    }

    /**
     * Load big_ship_engine.fbx
     * @param yourGvrContext A GVRContext
     * @return GVRSceneObject object or null if loading failed
     */
    public static GVRSceneObject loadAlliedEngines(final GVRContext yourGvrContext){
        GVRSceneObject scene = null;

        try {
            scene = yourGvrContext.getAssetLoader().loadModel("big_ship_engine.fbx");

            scene.forAllDescendants(new GVRSceneObject.SceneVisitor() {
            @Override
            public boolean visit(GVRSceneObject sceneObject) {
                // Only mesh-bearing objects get the engine render setup; group nodes are passed
                // through so the walk reaches their children.
                if (sceneObject.hasMesh()) {
                    sceneObject.getRenderData().setCastShadows(false);
                    // Culling front faces means this first pass draws only back faces, blended
                    // additively with ONE, ONE so the glow only adds light.
                    sceneObject.getRenderData().setCullFace(GVRRenderPass.GVRCullFaceEnum.Front);
                    sceneObject.getRenderData().setDepthTest(true);
                    sceneObject.getRenderData().setAlphaBlend(true);
                    sceneObject.getRenderData().setAlphaBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);

                    // second pass renders the back faces with the engine fire shader
                    GVRRenderPass forwardPass1 = new GVRRenderPass(yourGvrContext);
                    // A new shader and material are created for each engine mesh, so each one owns
                    // its engine-fire material.
                    EngineFireShader engineShader = new EngineFireShader(yourGvrContext,
                            R.raw.big_ship_lights_engine);
                    forwardPass1.setMaterial(engineShader.getMaterial());
                    // The added pass culls back faces, so it draws the faces that the first pass
                    // skipped.
                    forwardPass1.setCullFace(GVRRenderPass.GVRCullFaceEnum.Back);
                    sceneObject.getRenderData().addPass(forwardPass1);
                    return false;
                }
                return true;
            }});



            // The animator is started after the visitor has changed the render setup; the two
            // steps do not depend on each other.
            GVRAnimator animator = (GVRAnimator) scene.getComponent(GVRAnimator.getComponentType());
            if (animator != null) {
                animator.start();
                // repeated mode, repeating forever
                animator.setRepeatMode(1);
                animator.setRepeatCount(-1);
            }

            // This uses the same scale and turn as the allied ship, so the engines line up with
            // the hull loaded by loadAlliedSpacecraft.
            scene.getTransform().setScale(0.01f, 0.01f, 0.01f);
            scene.getTransform().rotateByAxis(180, 0, 1, 0);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return scene;
    }

    /**
     * Builds an enemy scene object with Enemy AI and a mesh collider
     * @param yourGvrContext GVRContext
     * @param listener TieFighterListener
     * @param mesh Enemy Mesh (cached)
     * @param texture Enemy texture (cached)
     * @return Enemy Component
     */
    public static TieFighter loadTieFighter(GVRContext yourGvrContext, TieFighter.TieFighterFireListener listener, GVRMesh mesh, GVRTexture texture){
        // The mesh and texture are passed in so that many fighters can share one loaded copy
        // instead of reading the asset each time.
        GVRSceneObject tieFighterObject = new GVRSceneObject(yourGvrContext, mesh, texture);
        tieFighterObject.setTag(null);

        // The AI component gets the fire listener at construction; the scene object itself is not
        // returned, only this component.
        TieFighter tieFighter = new TieFighter(yourGvrContext, listener);
        tieFighterObject.attachComponent(tieFighter);

        // The collider is attached after the mesh is in place, so it has a mesh on the same object
        // to work with.
        GVRCollider collider = new GVRMeshCollider(yourGvrContext, true);
        tieFighterObject.attachComponent(collider);

        return tieFighter;
    }

    /**
     * Load Material based in unlit shaders from a raw resource
     * @param yourGvrContext CGRContext
     * @param resourceId Resource
     * @return GVRMaterial material
     */
    public static GVRMaterial loadTextureMaterial(GVRContext yourGvrContext, int resourceId){
        // There is no catch here, so this overload of loadTexture declares no checked exception.
        // Any failure surfaces from the loader itself instead of as a null.
        GVRTexture texture = yourGvrContext.getAssetLoader().loadTexture(new GVRAndroidResource(yourGvrContext, resourceId));
        GVRMaterial material = new GVRMaterial(yourGvrContext, GVRMaterial.GVRShaderType.Texture.ID);
        material.setMainTexture(texture);
        return material;
    }

    /**
     * Texture Loader
     * @param yourGvrContext CGRContext
     * @param imageName String image name
     * @return GVRTexture, or null if loading failed
     */
    public static GVRTexture loadTexture(GVRContext yourGvrContext, String imageName){
        try {
            // A missing or unreadable asset yields null, not an exception, so callers must check
            // before building a scene object from it.
            return yourGvrContext.getAssetLoader().loadTexture(new GVRAndroidResource(yourGvrContext, imageName));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Mesh loader
     * @param yourGvrContext CGRContext
     * @param imageName String mesh asset name
     * @return GVRMesh, or null if loading failed
     */
    public static GVRMesh loadMesh(GVRContext yourGvrContext, String imageName){
        try {
            // Like loadTexture, this returns null on IOException, so the caller must check before
            // use.
            return yourGvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(yourGvrContext, imageName));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * GVRMaterial color shader loader
     * @param gvrContext GVRContext
     * @param r Color red component
     * @param g Color green component
     * @param b Color blue component
     * @return GVRMaterial with color shader
     */
    public static GVRMaterial getColorMaterial(GVRContext gvrContext, float r, float g, float b){
        // Each call registers a new custom shader with the material shader manager; calling it
        // repeatedly adds one shader per call rather than reusing one.
        ColorShader colorShader = new ColorShader();
        GVRCustomMaterialShaderId shaderId = gvrContext.getMaterialShaderManager().addShader(colorShader.getSegment("VertexTemplate"), colorShader.getSegment("FragmentTemplate"));
        final GVRMaterial material = new GVRMaterial(gvrContext, shaderId);
        // Alpha is fixed at 1.0, so these colors are always opaque. For example, (0, 1, 1) gives
        // u_color = (0, 1, 1, 1).
        material.setVec4("u_color", r, g, b, 1.0f);
        // Binding comes after u_color is set, so the material already holds its color when the
        // shader is attached.
        colorShader.bindShader(gvrContext, material);
        return material;
    }

    /**
     * Loads the super gun model
     * @param gvrContext GVRCotext
     * @return GVRSceneObject instance, or null if loading failed
     */
    public static GVRSceneObject loadSuperGun(GVRContext gvrContext){
        GVRSceneObject gun = null;
        try {
            // If either file fails to load, gun remains null and the other asset is discarded.
            GVRMesh gunMesh = gvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(gvrContext, "SM_SuperGun.FBX"));
            GVRTexture gunTexture = gvrContext.getAssetLoader().loadTexture(new GVRAndroidResource(gvrContext, "TX_Gun_DIF.jpg"));
            gun = new GVRSceneObject(gvrContext, gunMesh, gunTexture);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return gun;
    }

    /**
     * Loads a muzzle flash
     * @param gvrContext GVRContext
     * @return GVRSceneObject instance, or null if loading failed
     */
    public static GVRSceneObject loadMuzzleFlash(GVRContext gvrContext){
        GVRSceneObject flash = null;
        try {
            GVRMesh flashMesh = gvrContext.getAssetLoader().loadMesh(new GVRAndroidResource(gvrContext, "VFX_MuzzleFlash.FBX"));
            GVRTexture flashTexture = gvrContext.getAssetLoader().loadTexture(new GVRAndroidResource(gvrContext, "trasnp_objs_text.png"));
            flash = new GVRSceneObject(gvrContext, flashMesh, flashTexture);
            // This applies the same additive, double-sided, shadowless state as the cockpit glass.
            // It is set only when both loads succeed; otherwise null is returned.
            flash.getRenderData().setAlphaBlend(true);
            flash.getRenderData().setAlphaToCoverage(true);
            flash.getRenderData().setCastShadows(false);
            flash.getRenderData().setCullFace(GVRRenderPass.GVRCullFaceEnum.None);
            flash.getRenderData().setAlphaBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return flash;
    }
}
