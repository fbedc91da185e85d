package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the YouTube Android Player API class YouTubePlayerFragment (a framework Fragment,
 * declared in layouts with a fragment tag). It shows the black screen of a PlainYouTubePlayer and
 * always initializes.
 */
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private final PlainYouTubePlayer player = new PlainYouTubePlayer();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return player.newScreen(inflater.getContext());
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player.initialize(this, listener);
    }
}
