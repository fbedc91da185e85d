package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API class YouTubeBaseActivity, the Activity that hosts
 * a YouTubePlayerView. The stand-in view needs nothing from its host, so this adds nothing.
 */
public class YouTubeBaseActivity extends Activity {
}
