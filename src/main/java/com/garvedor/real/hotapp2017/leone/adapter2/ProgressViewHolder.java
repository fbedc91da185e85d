/*
 * Keeps a reference to the row's progressBar1 ProgressBar for an adapter to show or hide; no click
 * handling is installed.
 */
package com.garvedor.real.hotapp2017.leone.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.garvedor.real.hotapp2017.leone.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
        progressBar = view.findViewById(R.id.progressBar1);
    }
}
