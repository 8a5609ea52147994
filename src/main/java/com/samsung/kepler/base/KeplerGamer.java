/*
 * Holds a player's name and score and orders players from highest to lowest score.
 */
package com.samsung.kepler.base;

import android.support.annotation.NonNull;

/**
 * Class that define an Player, by name and score.
 */
public class KeplerGamer implements Comparable<KeplerGamer> {
    private final String mName;
    private int mScore;

    public KeplerGamer(final String name, int score) {
        mName = name;
        mScore = score;
    }

    public KeplerGamer(final String name) {
        this(name, -1);
    }

    public String getName() {
        return mName;
    }

    public int getScore() {
        return mScore;
    }

    public void setScore(int score) {
        mScore = score;
    }

    @Override
    public int compareTo(@NonNull KeplerGamer o) {
        // The reversed subtraction sorts in descending order: scores 10 and 30 compare to 20,
        // which puts 30 first; -1 marks no score yet.
        return o.mScore - mScore;
    }
}
