package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the player the YouTube Android Player API hands out. It plays nothing: it keeps
 * the video or playlist id it was last given and shows it as white text on a black screen.
 */
public class PlainYouTubePlayer implements YouTubePlayer {
    private String currentId;
    private TextView screen;

    /** Reports success later on the main looper, as the real API answers asynchronously. */
    void initialize(Provider provider, OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationSuccess(provider, this, false));
    }

    /** Makes the black screen shown in place of the video. */
    View newScreen(Context context) {
        screen = new TextView(context);
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setText(currentId);
        return screen;
    }

    @Override
    public void cueVideo(String videoId) {
        show(videoId);
    }

    @Override
    public void loadPlaylist(String playlistId) {
        show(playlistId);
    }

    @Override
    public void play() {
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    private void show(String id) {
        currentId = id;
        if (screen != null) {
            screen.setText(id);
        }
    }
}
