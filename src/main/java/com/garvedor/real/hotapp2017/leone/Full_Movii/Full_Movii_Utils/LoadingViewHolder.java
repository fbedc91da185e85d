/*
 * Holds the loading row in a RecyclerView. It only looks up progressBar1, so the row layout must
 * contain that ProgressBar id.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.garvedor.real.hotapp2017.leone.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
    }
}
