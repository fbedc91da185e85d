package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API class YouTubePlayerView, the player declared in
 * layouts. It shows the black screen of a PlainYouTubePlayer and always initializes.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final PlainYouTubePlayer player = new PlainYouTubePlayer();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(player.newScreen(context));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player.initialize(this, listener);
    }
}
