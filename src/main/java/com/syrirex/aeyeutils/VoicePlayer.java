/*
 * Plays a raw audio resource through one static MediaPlayer shared by every VoicePlayer. getVoice
 * lazily creates a single instance, and playVoice loads the resource by id, prepares it and starts
 * it. When a clip finishes, the completion listener releases the player and sets it to null, so
 * the next playVoice call rebuilds it through its null check.
 */
package com.syrirex.aeyeutils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class VoicePlayer {
    private static MediaPlayer media = null;
    private static VoicePlayer voice = null;
    private static Context mContext;

    /**
     * The constructor is public, and every call replaces the shared static player and context,
     * even outside getVoice.
     */
    public VoicePlayer(Context context) {
        media = new MediaPlayer();
        // Only the application context is kept, so the static field does not hold on to a
        // shorter-lived context.
        mContext = context.getApplicationContext();
    }

    public static VoicePlayer getVoice(Context context) {
        if (voice == null) {
            voice = new VoicePlayer(context.getApplicationContext());
        }

        return voice;
    }

    public void playVoice(int id) {
        if (media == null) {
            media = new MediaPlayer();
        }
        // Resetting a playing player returns it to the idle state that setDataSource requires.
        if (media.isPlaying()) {
            media.reset();
        }
        try {
            AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(id);
            media.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare is synchronous, so the calling thread blocks until the clip is ready.
            media.prepare();
            media.start();
            // The listener releases the player once playback ends.
            media.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (media.isPlaying()) {
                        media.pause();
                    }
                    media.stop();
                    media.release();
                    media = null;
                }
            });
        } catch (Exception e) {
            // A bad resource id is only logged, so the caller gets no sound and no error. The
            // player is reset so that the next call can load into it.
            e.printStackTrace();
            media.reset();
        }

    }
}
