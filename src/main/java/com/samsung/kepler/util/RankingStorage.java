/*
 * Persists one integer score per player name in the activity's private preferences and reads them
 * back as a sorted ranking list. Saving the same name again overwrites that name's earlier score.
 */
package com.samsung.kepler.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.kepler.base.KeplerGamer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.gearvrf.GVRContext;

public class RankingStorage {

    private final SharedPreferences mDataBase;

    public RankingStorage(GVRContext gvrContext) {
        mDataBase = gvrContext.getActivity().getPreferences(Context.MODE_PRIVATE);
    }

    public void saveScore(KeplerGamer gamer) {

        SharedPreferences.Editor editor = mDataBase.edit();

        editor.putInt(gamer.getName(), gamer.getScore());
        // commit writes synchronously, so the score is stored on disk before saveScore returns.
        editor.commit();
    }

    public int getScore(String userName) {
       // It returns -1 when the name has never been saved.
       return mDataBase.getInt(userName,-1);
    }

    public ArrayList<KeplerGamer> getRanking() {

        Map<String, ?> allEntries = mDataBase.getAll();
        ArrayList<KeplerGamer> res = new ArrayList<KeplerGamer>();

        for (String key: allEntries.keySet()) {
            res.add(new KeplerGamer(key, mDataBase.getInt(key,-1)));
        }

        // Sorting follows KeplerGamer's natural ordering, so the ranking order is decided by that
        // class's compareTo.
        Collections.sort(res);

        return res;
    }
}
