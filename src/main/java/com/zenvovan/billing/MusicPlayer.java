package com.zenvovan.billing;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.HandlerThread;

import com.zenvovan.wordsearchengriddo.R;

/**
 * Singleton for the looping background player. The effect player and its thread are static and
 * shared.
 */
public class MusicPlayer
{
    private static MusicPlayer instance;

    public enum SoundEffect
    {
        BG_MUSIC(R.raw.main_theme_music),
        WORD_ERROR(R.raw.word_error),
        WORD_FOUND(R.raw.word_found),
        LUPA_MAGIC(R.raw.lupa_magic),
        ERASER_MAGIC(R.raw.eraser_magic),
        LEVEL_CLEARED(R.raw.level_cleared),
        DIAMOND_APPEAR(R.raw.chest_opened),
        DIAMOND_EARNED(R.raw.gold_accumulation);

        private int resId;

        SoundEffect(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    private static HandlerThread playerThread;
    private MediaPlayer bgmPlayer;
    private static MediaPlayer effectPlayer;

    public static MusicPlayer getInstance(){

        if (instance == null) {
            instance = new MusicPlayer();
        }

        return instance;
    }

    public static void initEffectPlayer(Context context, SoundEffect effect) {
        // Each call starts a new thread named "mp" that creates the effect player. The player
        // starts once prepared; on completion it is released and the thread ends.
        playerThread = new HandlerThread("mp") {

            @Override public void onLooperPrepared() {
                effectPlayer = MediaPlayer.create(context, effect.getResId());
                // Both channels are set to 0.1, the same level as the background music.
                effectPlayer.setVolume(0.1f, 0.1f);
                effectPlayer.setOnPreparedListener(MediaPlayer::start);
                effectPlayer.setOnCompletionListener(player -> {
                    player.release();
                    quit();
                });
            }
        };
        playerThread.start();
    }

    /**
     * pauseBgm and resumeBgm do nothing until playBgm has created a player.
     */
    public void pauseBgm() {
        if (bgmPlayer != null) {
            if (bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
        }
    }

    public void playBgm(Context context) {
        // Each call releases the old player, then creates a new one in its place.
        stopBgm();
        bgmPlayer = MediaPlayer.create(context, SoundEffect.BG_MUSIC.resId);
        bgmPlayer.setLooping(true);
        bgmPlayer.setVolume(0.1f, 0.1f);
        bgmPlayer.start();
    }

    public void resumeBgm() {
        if (bgmPlayer != null){
            if (!bgmPlayer.isPlaying()) {
                bgmPlayer.start();
            }
        }
    }

    /**
     * The player, playing or paused, is stopped and released, so pauseBgm and resumeBgm do nothing
     * until playBgm creates another.
     */
    public void stopBgm() {
        if (bgmPlayer != null) {
            bgmPlayer.stop();
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }
}
