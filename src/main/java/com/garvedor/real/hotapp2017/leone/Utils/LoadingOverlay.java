/*
 * Builds a full-window overlay once: a RelativeLayout centring a large ProgressBar is added to the
 * activity's root view, and later calls only switch the bar between VISIBLE and INVISIBLE.
 */
package com.garvedor.real.hotapp2017.leone.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingOverlay {

    private ProgressBar progressBar;

    public LoadingOverlay(Context context) {
        // Casts the context to Activity and attaches to the topmost view above the content frame.
        ViewGroup parent = (ViewGroup) ( (Activity) context ).findViewById( android.R.id.content ).getRootView();
        this.progressBar = new ProgressBar( context, null, android.R.attr.progressBarStyleLarge );
        this.progressBar.setIndeterminate( false );
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        RelativeLayout layout = new RelativeLayout( context );
        layout.setGravity( Gravity.CENTER );
        layout.addView( this.progressBar );
        parent.addView( layout, params );
        // Starts hidden; the container stays attached, so show and hide never add views.
        hide();
    }

    public Boolean isShowing() {
        return this.progressBar.getVisibility() == View.VISIBLE;
    }

    public void show() {
        this.progressBar.setVisibility( View.VISIBLE );
    }

    public void hide() {
        this.progressBar.setVisibility( View.INVISIBLE );
    }
}
