package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API interface YouTubePlayer, with the nested types and
 * the calls the app makes. The stand-in's player is PlainYouTubePlayer.
 */
public interface YouTubePlayer {
    void cueVideo(String videoId);

    void loadPlaylist(String playlistId);

    void play();

    void setPlayerStyle(PlayerStyle style);

    enum PlayerStyle {
        DEFAULT
    }

    /** A view or fragment that gives out a player. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
