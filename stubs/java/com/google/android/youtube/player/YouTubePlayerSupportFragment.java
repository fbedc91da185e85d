package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the YouTube Android Player API class YouTubePlayerSupportFragment (a support
 * library Fragment). It shows the black screen of a PlainYouTubePlayer and always initializes,
 * also before it is attached.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private final PlainYouTubePlayer player = new PlainYouTubePlayer();

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return player.newScreen(inflater.getContext());
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player.initialize(this, listener);
    }
}
