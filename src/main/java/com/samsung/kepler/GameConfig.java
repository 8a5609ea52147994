/*
 * Holds the game's tuning values in one shared instance that is created on the first getInstance
 * call. These values are shield and player numbers, base enemy health, a stats multiplier and
 * three enemy presets.
 */
package com.samsung.kepler;

public class GameConfig {
    private static GameConfig mInstance = null;

    public int shieldHealthMax = 100;
    public int playerAttack = 10;

    public int enemyMaxHealth = 50;
    public float enemyStatsMultiplier = 1.15f;

    public Enemy[] enemy = null;

    private GameConfig() {
        // Enemy is an inner class, so each preset belongs to this instance. Across the three
        // presets, health and attack rise with the index, and the last preset is fastest.
        enemy = new Enemy[3];
        enemy[0] = new Enemy(10, 1, 1.0f);
        enemy[1] = new Enemy(20, 10, 1.0f);
        enemy[2] = new Enemy(30, 20, 5.0f);
    }

    public static GameConfig getInstance() {
        if (mInstance == null) {
            mInstance = new GameConfig();
        }
        return mInstance;
    }

    public class Enemy {
        public int healthMax;
        public int attack;
        public float speed;

        Enemy(int healthMax, int attack, float speed) {
            this.healthMax = healthMax;
            this.attack = attack;
            this.speed = speed;
        }
    }
}
