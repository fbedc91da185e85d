package com.garvedor.real.hotapp2017.leone.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The Dailymotion player: a WebView showing Dailymotion's embed page for a video id. The page's
 * full-screen view is laid over the whole window until Back, or the page, leaves it.
 */
public class DMWebVideoView extends WebView {

    private static final String EMBED_URL = "https://www.dailymotion.com/embed/video/";

    private String videoId;
    private boolean autoPlay;
    private View fullscreenView;
    private WebChromeClient.CustomViewCallback fullscreenCallback;

    public DMWebVideoView(Context context) {
        this(context, null);
    }

    public DMWebVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public DMWebVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Links of the page open in this view, not in a browser.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullscreenView = view;
                fullscreenCallback = callback;
                ((ViewGroup) getRootView()).addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onHideCustomView() {
                leaveFullscreen();
            }
        });
    }

    private void leaveFullscreen() {
        ((ViewGroup) getRootView()).removeView(fullscreenView);
        fullscreenView = null;
        fullscreenCallback.onCustomViewHidden();
    }

    /** Loads the player of this video; a null id loads nothing. */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
        if (videoId != null) {
            loadUrl(EMBED_URL + videoId + "?autoplay=" + (autoPlay ? 1 : 0));
        }
    }

    /** Whether the player starts by itself; set before or after the video id. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        setVideoId(videoId);
    }

    /** Leaves full screen if the player is in it, else stops the video and ends the activity. */
    public void handleBackPress(Activity activity) {
        if (fullscreenView != null) {
            leaveFullscreen();
        } else {
            loadUrl("about:blank");
            activity.finish();
        }
    }
}
