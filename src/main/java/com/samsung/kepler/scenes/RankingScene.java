/*
 * Displays a high-score board. The constructor builds a title and a panel of PANEL_SIZE hidden
 * text rows named "lblScore0" to "lblScore10", then creates a retry button and a back button.
 * showRanking fills those rows from the RankingStorage order and marks the given player in red.
 * Retry sends "onSpace" and back sends "onMenu" to IRankingControllerEvents listeners. Only the
 * retry button is attached at first, and toggleRetryButton swaps which of the two is attached.
 */
package com.samsung.kepler.scenes;

import android.graphics.Color;
import android.view.Gravity;

import com.samsung.kepler.R;
import com.samsung.kepler.audio.AudioController;
import com.samsung.kepler.base.KeplerGamer;
import com.samsung.kepler.base.KeplerScene;
import com.samsung.kepler.ui.UIButton;
import com.samsung.kepler.util.RankingStorage;

import events.IButtonEvents;
import events.IRankingControllerEvents;

import java.util.ArrayList;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRSceneObject;
import org.gearvrf.scene_objects.GVRTextViewSceneObject;

public class RankingScene extends KeplerScene {

    /**
     * Parent of the score rows; showRanking finds each row by its name instead of keeping
     * references to them.
     */
    private  GVRSceneObject scorePanel;
    private UIButton backToMenuButton, tryAgainButton;
    /**
     * Ten rows are for the top entries and the eleventh is reserved for the player when the player
     * ranks below them.
     */
    private static final int PANEL_SIZE = 11;
    private final RankingStorage mRankingStorage;

    public RankingScene(GVRContext context, RankingStorage rankingStorage) {
        super(context);

        setName("Ranking");

        mRankingStorage = rankingStorage;
        createScorePanel(context);
        createButtons(context);
    }

    /**
     * Example with 15 stored entries and the player at rank 13: rows 0 to 9 get ranks 1 to 10 in
     * white, ranks 11 and 12 are skipped, rank 13 goes to row 10 in red, and the loop breaks at
     * rank 14. If the player ranks in the top ten, that row turns red and the loop breaks at rank
     * 11. A null player shows only the top ten.
     */
    public void showRanking(KeplerGamer player) {
        ArrayList<KeplerGamer> rankList = mRankingStorage.getRanking();
        // rankPos counts every entry visited and is the 1-based rank shown; i counts rows filled
        // and stops at PANEL_SIZE - 1, so the two diverge once the top rows are full.
        int rankPos = 0;
        int i = 0;

        GVRTextViewSceneObject scoreObject = (GVRTextViewSceneObject)scorePanel.getSceneObjectByName("lblScore" + (PANEL_SIZE - 1));

        // Blanks the reserved last row first; it is refilled below only when the player ranks past
        // the top rows.
        scoreObject.setText("");

        for (KeplerGamer currentPlayer : rankList) {
            rankPos++;
            if(i < PANEL_SIZE - 1)
            {
                scoreObject = (GVRTextViewSceneObject)scorePanel.getSceneObjectByName("lblScore" + i);
                scoreObject.setText(rankPos + "  " + currentPlayer.getScore());
                scoreObject.setEnable(true);

                // Players are matched by name; setting player to null records that it has been
                // placed, so later entries stop searching and the loop can break.
                if(player != null && player.getName().equals(currentPlayer.getName())) {
                    scoreObject.setTextColor(Color.RED);
                    player = null;
                } else {
                    scoreObject.setTextColor(Color.WHITE);
                }
                i++;
            } else if(player != null) {
                // The player is outside the top list: show it on the last row
                if(player.getName().equals(currentPlayer.getName())) {
                    scoreObject = (GVRTextViewSceneObject)scorePanel.getSceneObjectByName("lblScore" + i);
                    scoreObject.setText(rankPos + "  " + currentPlayer.getScore());
                    scoreObject.setEnable(true);
                    scoreObject.setTextColor(Color.RED);
                    player = null;
                }
            } else {
                // Reached once the top rows are full and the player has been placed or was null.
                break;
            }
        }
    }

    private void createScorePanel(GVRContext context)
    {
        GVRTextViewSceneObject lblTitle = new GVRTextViewSceneObject(context, 20.0f, 10.0f, "High Scores");
        lblTitle.setTextColor(Color.WHITE);
        lblTitle.setBackgroundColor(Color.argb(0,0,0,0));
        lblTitle.setGravity(Gravity.CENTER);
        // Depth test off, alpha blend on, a transparent background and rendering order 4000 make
        // the title draw over earlier-ordered objects, such as the skybox at 1000.
        lblTitle.getRenderData().setDepthTest(false);
        lblTitle.getRenderData().setAlphaBlend(true);
        lblTitle.getRenderData().setRenderingOrder(4000);
        lblTitle.getTransform().setPosition(0.0f,10.0f,-20.0f);
        lblTitle.setTypeface(context, "Rajdhani-Medium.ttf");
        lblTitle.setTextSize(10.0f);
        addChildObject(lblTitle);

        scorePanel = new GVRSceneObject(context);

        // Rows step down by 3 units starting at y 15, so row 0 is at 15 and row 10 is at -15
        // within the panel.
        float yPos = 15.0f;
        for(int i = 0; i < PANEL_SIZE; i++) {
            GVRTextViewSceneObject lblScore = new GVRTextViewSceneObject(context, 20.0f, 30.0f, "");
            lblScore.setTextColor(Color.WHITE);
            lblScore.setBackgroundColor(Color.argb(0,0,0,0));
            lblScore.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            lblScore.getRenderData().setDepthTest(false);
            lblScore.getRenderData().setAlphaBlend(true);
            lblScore.getRenderData().setRenderingOrder(4000);
            lblScore.getTransform().setPosition(7.0f,yPos,0.0f);
            lblScore.setTypeface(context, "Rajdhani-Medium.ttf");
            lblScore.setTextSize(10.0f);
            // showRanking looks rows up by this exact name, so changing the pattern breaks the
            // lookups there.
            lblScore.setName("lblScore" + i);
            lblScore.setEnable(false);
            scorePanel.addChildObject(lblScore);
            yPos -= 3.0f;
        }

        scorePanel.getTransform().setPosition(0.0f,0.0f,-40.0f);
        addChildObject(scorePanel);

    }

    /**
     * Both buttons share the same position, but only the retry button is attached here; the back
     * button stays detached until toggleRetryButton swaps it in.
     */
    public void createButtons(GVRContext context)
    {
        tryAgainButton = new UIButton(context, R.raw.retry, R.raw.retry, new IButtonEvents() {
            @Override
            public void onClick() {
                getGVRContext().getEventManager().sendEvent(RankingScene.this, IRankingControllerEvents.class,"onSpace");
                AudioController.getInstance().playSound(AudioController.SFX.BUTTON_CLICK);
            }
        });
        tryAgainButton.getTransform().setPosition(0.0f, -10.0f, -20.0f);
        addChildObject(tryAgainButton);

        backToMenuButton = new UIButton(context, R.raw.back, R.raw.back, new IButtonEvents() {
            @Override
            public void onClick() {
                getGVRContext().getEventManager().sendEvent(RankingScene.this, IRankingControllerEvents.class,"onMenu");
                AudioController.getInstance().playSound(AudioController.SFX.BUTTON_CLICK);
            }
        });
        backToMenuButton.getTransform().setPosition(0.0f, -10.0f, -20.0f);
    }

    /**
     * Removes the button shown and adds the other one in its place.
     */
    public void toggleRetryButton()
    {
        // The retry button's parent decides the swap: if it is attached to this scene it is
        // removed and back is added; otherwise back is removed and retry is added.
        boolean retryShown = tryAgainButton.getParent() == this;
        removeChildObject(retryShown ? tryAgainButton : backToMenuButton);
        addChildObject(retryShown ? backToMenuButton : tryAgainButton);
    }
}
