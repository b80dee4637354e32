/*
 * Plays a short alert sound on the alarm stream, with an optional vibration. The constructor loads
 * either the given raw resource or a default one into a single MediaPlayer and prepares it once.
 * After each playback the player is rewound, so the next playAlert call starts from the beginning.
 * Whether sound is used depends only on the ringer mode at construction, so later ringer changes
 * do not affect an existing instance.
 */
package com.ralsarex.huijia.wash.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.ralsarex.huijia.wash.R;

import java.io.IOException;

public class AlertPlayer {
    private Context context;
    /**
     * Starts true; only prepare can turn it off, and once it is false no player is created.
     */
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = false;
    private MediaPlayer player;
    private static final long VIBRATE_MS = 200L;
    private static final float VOLUME = 0.4f;
    /**
     * Zero, as left by the one-argument constructor, selects R.raw.push_alert in prepare.
     */
    private int rawResId;

    public AlertPlayer(Context context) {
        this.context = context;
        prepare();
    }

    public AlertPlayer(Context context, int rawResId) {
        this.rawResId = rawResId;
        this.context = context;
        prepare();
    }

    private void prepare() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate-only modes both disable sound for the whole life of this instance.
        if (am.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            //silent or vibrate-only mode
            soundEnabled = false;
        }
        if (soundEnabled && player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.setOnCompletionListener(completionListener);
            AssetFileDescriptor afd;
            if (rawResId != 0) {
                afd = context.getResources().openRawResourceFd(rawResId);
            } else {
                afd = context.getResources().openRawResourceFd(R.raw.push_alert);
            }

            try {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                // The descriptor can be closed once setDataSource has returned, because the player
                // has already taken the data source.
                afd.close();
                player.setVolume(VOLUME, VOLUME);
                player.prepare();
            } catch (IOException e) {
                // On failure the player is dropped, so playAlert skips the sound but can still
                // vibrate.
                player = null;
            }
        }
    }

    public void playAlert() {
        if (soundEnabled && player != null) {
            player.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Rewinding on completion lets the same prepared player be started again without
            // another prepare.
            mp.seekTo(0);
        }
    };
}
