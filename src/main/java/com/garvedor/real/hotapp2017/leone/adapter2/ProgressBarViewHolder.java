/*
 * Wraps a row whose only looked-up view is the ProgressBar with id progressBar1; it handles no
 * clicks.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.garvedor.real.hotapp2017.leone.R;

public class ProgressBarViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;

    public ProgressBarViewHolder(View view) {
        super(view);
        progressBar = view.findViewById(R.id.progressBar1);
    }

}
