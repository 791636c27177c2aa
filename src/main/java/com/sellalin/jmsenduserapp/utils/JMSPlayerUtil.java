package com.sellalin.jmsenduserapp.utils;

import android.content.Context;
import android.media.MediaPlayer;

import timber.log.Timber;

/**
 * Plays a short raw sound once, releasing the player when it ends.
 */
public class JMSPlayerUtil {

    public void play(Context context, int rawResId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawResId);
        if (mediaPlayer == null) {
            Timber.w("play: cannot play the sound %d", rawResId);
            return;
        }
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }
}
