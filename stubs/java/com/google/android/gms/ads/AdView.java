package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK class AdView, the banner declared in layouts. It is an
 * empty layout, so with wrap_content it takes no room, and a load never fills it.
 */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No banner comes back; nobody listens to this view, so nothing is reported. */
    public void loadAd(AdRequest request) {
    }
}
