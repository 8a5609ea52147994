/*
 * Builds the start menu scene: its constructor adds a textured background mesh, a start button and
 * an about button, and a hidden about board holding credits text, a terms-of-use label and a close
 * button. Clicking start sends "onSpace" through the context's event manager to
 * IMenuControllerEvents listeners, with this scene as the target, and then plays the click sound.
 * About and close only flip the board's enabled flag, so the board and its child label and button
 * appear and disappear together.
 */
package com.samsung.kepler.scenes;

import android.view.Gravity;

import com.samsung.kepler.R;
import com.samsung.kepler.audio.AudioController;
import com.samsung.kepler.base.KeplerScene;
import com.samsung.kepler.ui.UIButton;
import com.samsung.kepler.util.LoadHelper;

import events.IButtonEvents;
import events.IMenuControllerEvents;

import org.gearvrf.GVRAndroidResource;
import org.gearvrf.GVRContext;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.scene_objects.GVRTextViewSceneObject;

public class MenuScene extends KeplerScene {

    /**
     * Credits and license notices rendered as the about board's main text; the text is wrapped
     * inside the board's fixed width.
     */
    private static final String about = "Open source components:\n\n" +

            "GearVR framework v3.3.0\n" +
            "Samsung\n\n" +

            "Android Support v25.3.1\n" +
            "Google\n\n"+

            "Google VR API v1.30.0\n" +
            "Google\n\n" +

            "Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use this file except in compliance with the License. You may obtain a copy of the License at\n\n" +

            "    http://www.apache.org/licenses/LICENSE-2.0\n\n" +

            "Unless required by applicable law or agreed to in writing, software distributed under the License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the License for the specific language governing permissions and limitations under the License.\n\n"+

            "*****\n\n" +

            "Java OpenGL Math Library v1.9.1\n" +
            "joml\n\n" +

            "The MIT License\n\n" +

            "https://github.com/JOML-CI/JOML/blob/master/LICENSE\n\n" +

            "*****\n\n" +

            "Rajdhani medium font v1.200\n\n" +

            "Open font license:\n\n" +

            "http://scripts.sil.org/cms/scripts/page.php?item_id=OFL_web";

    /**
     * Shown in a smaller label that is a child of the about board, so it is visible only while the
     * board is enabled.
     */
    private static final String termsOfUse = "For terms of use access:\n\n" +
            "http://game.example/eula.html";

    /**
     * Root of the about board, assigned in createAboutBoard; the about and close listeners read it
     * only when clicked, which is after construction has finished.
     */
    private GVRTextViewSceneObject mAboutText;

    public MenuScene(GVRContext context) {
        super(context);

        setName("Menu");

        // The buttons are created before the board exists, which works because their listeners
        // dereference mAboutText lazily at click time rather than at creation.
        createBackground();
        createOptionsButtons(context);

        createAboutBoard();
    }


    private void createBackground()
    {
        // The background sits 40 units down negative z and is scaled 5x, so it is farther away
        // than the buttons at z -20 and the about board at z -15.
        GVRSceneObject backGroundObject = new GVRSceneObject(getGVRContext(), getGVRContext().getAssetLoader().loadMesh(new GVRAndroidResource(getGVRContext(), R.raw.start_menu_bkg_mesh)));
        backGroundObject.getRenderData().setMaterial(LoadHelper.loadTextureMaterial(getGVRContext(), R.raw.start_menu_bkg_text));
        backGroundObject.getTransform().setPosition(0.0f,0.0f, -40.0f);
        backGroundObject.getTransform().setScale(5.0f,5.0f,5.0f);
        addChildObject(backGroundObject);
    }

    private void createOptionsButtons(GVRContext context)
    {
        // The same raw resource is passed twice, so the button looks the same in both of the
        // states it takes.
        UIButton uiStartButton = new UIButton(context, R.raw.start, R.raw.start, new IButtonEvents() {
            @Override
            public void onClick() {
                // Hands control to whichever controller listens for IMenuControllerEvents; this
                // scene does not switch scenes itself.
                getGVRContext().getEventManager().sendEvent(MenuScene.this, IMenuControllerEvents.class,"onSpace");
                AudioController.getInstance().playSound(AudioController.SFX.BUTTON_CLICK);
            }
        });
        uiStartButton.getTransform().setPosition(-10.0f, 0.0f, -20.0f);
        // The 20 degree turn about the y axis angles the button, which is offset to the left at x
        // -10, back toward the centre; the about button below gets the same turn and sits 2 units
        // lower.
        uiStartButton.getTransform().setRotationByAxis(20,0,1,0);
        addChildObject(uiStartButton);

        UIButton uiAboutButton = new UIButton(context, R.raw.about, R.raw.about, new IButtonEvents() {
            @Override
            public void onClick() {
                mAboutText.setEnable(true);
                AudioController.getInstance().playSound(AudioController.SFX.BUTTON_CLICK);
            }
        });
        uiAboutButton.getTransform().setPosition(-10.0f, -2.0f, -20.0f);
        uiAboutButton.getTransform().setRotationByAxis(20,0,1,0);
        addChildObject(uiAboutButton);
    }

    private void createAboutBoard()
    {
        // The board is 18 by 15 units with text size 2.5, and it is placed and turned 20 degrees
        // about y like the buttons.
        mAboutText = new GVRTextViewSceneObject(getGVRContext(), 18.0f, 15.0f, about);
        mAboutText.setTextSize(2.5f);
        mAboutText.getTransform().setPosition(-2.0f, 3.0f, -15.0f);
        mAboutText.getTransform().setRotationByAxis(20.0f, 0.0f, 1.0f, 0.0f);

        GVRTextViewSceneObject termsText = new GVRTextViewSceneObject(getGVRContext(), 10.0f, 3.0f, termsOfUse);
        termsText.setTextSize(6.0f);
        termsText.setGravity(Gravity.CENTER_VERTICAL);
        // Children are positioned in the board's local space, so (4, -10, 0) puts the terms label
        // below the board and to the right of its centre.
        termsText.getTransform().setPosition(4.0f, -10.0f, 0.0f);
        mAboutText.addChildObject(termsText);

        UIButton backButton = new UIButton(getGVRContext(), R.raw.close, R.raw.close, new IButtonEvents() {
            @Override
            public void onClick() {
                mAboutText.setEnable(false);
                AudioController.getInstance().playSound(AudioController.SFX.BUTTON_CLICK);
            }
        });
        // The close button shares the terms label's row at local y -10, sits on the left at x -6,
        // and is pushed 0.5 along z off the board plane.
        backButton.getTransform().setPosition(-6.0f, -10.0f, 0.5f);
        backButton.getTransform().setScale(0.8f,0.8f,1.0f);
        mAboutText.addChildObject(backButton);

        // Disabled before it is attached, so the board starts hidden until the about button
        // enables it.
        mAboutText.setEnable(false);

        addChildObject(mAboutText);
    }
}
