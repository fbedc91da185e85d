/*
 * A loading-row holder like LoadingViewHolder that also keeps the Context it is given. It looks up
 * progressBar1, so the inflated row layout must have that id.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.garvedor.real.hotapp2017.leone.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    public Context context;

    public ProgressViewHolder(View v, Context context) {
        super(v);
        this.context = context;
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);


    }
}
