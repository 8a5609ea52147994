/*
 * Keeps one shared controller that owns a looping background music player and a pool of short
 * sound effects. loadSounds must run first: it creates both and loads three variants for most
 * effects and one clip each for death and button click. playSound picks a random variant and plays
 * it at the effects volume, but only while the music is playing, so effects are dropped until
 * resume starts the music and again after pause. onDestroy releases both players and clears the
 * shared instance.
 */
package com.samsung.kepler.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.samsung.kepler.R;

import java.util.concurrent.ThreadLocalRandom;

import org.gearvrf.utility.Log;

/**
 * Loads the music/sound FX clips.
 */
public class AudioController {

    public enum SFX {
        PLAYER_SHOT,
        PLAYER_HIT,
        PLAYER_DEATH,
        ENEMY_EXPLOSION,
        ENEMY_FIRE,
        ENEMY_FLY_BY,
        BUTTON_CLICK
    }

    /**
     * Caps how many effect streams the pool plays at once; createSoundPool passes it to the
     * builder.
     */
    public static final int MAX_STREAMS = 10;

    // Singleton
    private static AudioController instance = null;

    // Music player and sound FX pool
    private MediaPlayer mMusicPlayer;
    private SoundPool mSfxSoundPool;

    // Sound FX ids
    private int mPlayerShot[] = new int[3];
    private int mPlayerHit[] = new int[3];
    private int mEnemyExplosion[] = new int[3];
    private int mEnemyFire[] = new int[3];
    private int mEnemyFlyBy[] = new int[3];
    /**
     * Death and click have one clip each, so they hold a single pool id instead of an array.
     */
    private int mPlayerDeath;
    private int mButtonClick;

    // Volumes
    private float mMusicVolume = 1.0f;
    private float mSfxVolume = 1.0f;
    /**
     * Counts ENEMY_FIRE requests, not sounds played; playSound uses it so only counts 0, 3, 6 and
     * so on are audible.
     */
    private int mEnemyFireCount = 0;

    private AudioController() {
    }

    /**
     * Lazily creates the shared controller; synchronized so two threads calling it first cannot
     * each create one.
     */
    public synchronized static AudioController getInstance() {
        if (instance == null) {
            instance = new AudioController();
        }
        return instance;
    }

    public void loadSounds(Context context) {
        // MediaPlayer.create prepares the player but does not start it; music begins only when
        // resume calls start.
        mMusicPlayer = MediaPlayer.create(context, R.raw.audio_music_main);
        mMusicPlayer.setLooping(true);

        mSfxSoundPool = createSoundPool();

        // Each load returns the pool id that play needs, and SoundPool finishes loading
        // asynchronously; the last argument is the priority.
        mPlayerShot[0] = mSfxSoundPool.load(context, R.raw.turret_fire01, 1);
        mPlayerShot[1] = mSfxSoundPool.load(context, R.raw.turret_fire02, 1);
        mPlayerShot[2] = mSfxSoundPool.load(context, R.raw.turret_fire03, 1);

        mPlayerHit[0] = mSfxSoundPool.load(context, R.raw.turret_shield_hit01, 1);
        mPlayerHit[1] = mSfxSoundPool.load(context, R.raw.turret_shield_hit02, 1);
        mPlayerHit[2] = mSfxSoundPool.load(context, R.raw.turret_shield_hit03, 1);

        mPlayerDeath = mSfxSoundPool.load(context, R.raw.turret_death, 1);

        mEnemyExplosion[0] = mSfxSoundPool.load(context, R.raw.fighter_explosion01, 1);
        mEnemyExplosion[1] = mSfxSoundPool.load(context, R.raw.fighter_explosion02, 1);
        mEnemyExplosion[2] = mSfxSoundPool.load(context, R.raw.fighter_explosion03, 1);

        mEnemyFire[0] = mSfxSoundPool.load(context, R.raw.fighter_hit01, 1);
        mEnemyFire[1] = mSfxSoundPool.load(context, R.raw.fighter_hit02, 1);
        mEnemyFire[2] = mSfxSoundPool.load(context, R.raw.fighter_hit03, 1);

        mEnemyFlyBy[0] = mSfxSoundPool.load(context, R.raw.fighter_fly_by01, 1);
        mEnemyFlyBy[1] = mSfxSoundPool.load(context, R.raw.fighter_fly_by02, 1);
        mEnemyFlyBy[2] = mSfxSoundPool.load(context, R.raw.fighter_fly_by03, 1);

        mButtonClick = mSfxSoundPool.load(context, R.raw.button_press, 1);
    }

    public void unloadSounds() {
        // After this the pool is null, so playSound must not run again until loadSounds creates a
        // new pool; the music player stays alive.
        mSfxSoundPool.release();
        mSfxSoundPool = null;
    }

    /**
     * Creates a sound FX pool with up to {@link #MAX_STREAMS}.
     * @return SoundPool instance.
     */
    private SoundPool createSoundPool() {
        AudioAttributes audioAttrib = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        SoundPool.Builder builder= new SoundPool.Builder();
        builder.setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);
        return builder.build();
    }

    public void playSound(SFX sound) {
        float leftVolume = mSfxVolume;
        float rightVolume = mSfxVolume;

        // Effects are tied to the music state: while the music is paused or never started, every
        // request is dropped with a warning.
        if (!mMusicPlayer.isPlaying()) {
            Log.w("Kepler", "Canceling sound request because the main player paused!");
        } else {
            switch (sound) {
                case PLAYER_SHOT:
                    // nextInt(0, 3) returns 0, 1 or 2, picking one of the three loaded variants;
                    // the play arguments after the volumes are priority 1, no loop (0) and normal
                    // rate (1.0).
                    mSfxSoundPool.play(mPlayerShot[ThreadLocalRandom.current().nextInt(0, 3)],
                            leftVolume, rightVolume, 1, 0, 1.0f);
                    break;
                case PLAYER_HIT:
                    mSfxSoundPool.play(mPlayerHit[ThreadLocalRandom.current().nextInt(0, 3)],
                            leftVolume, rightVolume, 1, 0, 1.0f);
                    break;
                case PLAYER_DEATH:
                    mSfxSoundPool.play(mPlayerDeath, leftVolume, rightVolume, 1, 0, 1.0f);
                    break;
                case ENEMY_EXPLOSION:
                    mSfxSoundPool.play(mEnemyExplosion[ThreadLocalRandom.current().nextInt(0, 3)],
                            leftVolume, rightVolume, 1, 0, 1.0f);
                    break;
                case ENEMY_FIRE:
                    // Only every third enemy shot is audible, at a lower volume
                    if ((mEnemyFireCount % 3) == 0) {
                        // With the effects volume at 0.5, an audible enemy shot plays at 0.5 times
                        // 0.6, which is 0.3 on each side.
                        float lowerMaxVolume = 0.6f;
                        mSfxSoundPool.play(mEnemyFire[ThreadLocalRandom.current().nextInt(0, 3)],
                                leftVolume * lowerMaxVolume, rightVolume * lowerMaxVolume, 1, 0, 1.0f);
                    }
                    // The counter grows on every request, audible or not, so requests 1, 4, 7 and
                    // so on are heard.
                    mEnemyFireCount++;
                    break;
                case ENEMY_FLY_BY:
                    mSfxSoundPool.play(mEnemyFlyBy[ThreadLocalRandom.current().nextInt(0, 3)],
                            leftVolume, rightVolume, 1, 0, 1.0f);
                    break;
                case BUTTON_CLICK:
                    mSfxSoundPool.play(mButtonClick, leftVolume, rightVolume, 1, 0, 1.0f);
                    break;
            }
        }
    }

    public void pause() {
        // The null check lets pause and resume be called before loadSounds or after onDestroy
        // without effect.
        if (mMusicPlayer != null) {
            mMusicPlayer.pause();
        }
    }

    public void resume() {
        if (mMusicPlayer != null) {
            mMusicPlayer.start();
        }
    }

    public void setMusicVolume(float volume) {
        // The player volume is set only on change; mMusicPlayer must exist, so this needs
        // loadSounds first.
        if (volume != mMusicVolume) {
            mMusicVolume = volume;
            mMusicPlayer.setVolume(mMusicVolume, mMusicVolume);
        }
    }

    public void setSfxVolume(float volume) {
        // Only stored; the new value applies from the next playSound call, not to effects already
        // playing.
        if (volume != mSfxVolume) {
            mSfxVolume = volume;
        }
    }

    /**
     * Releases the music player too and clears the singleton, so a later getInstance call creates
     * a new controller that needs loadSounds again.
     */
    public void onDestroy() {
        unloadSounds();
        mMusicPlayer.release();
        mMusicPlayer = null;
        instance = null;
    }
}
