package com.garvedor.real.hotapp2017.leone.Full_Wall.listener;

import android.view.View;

/**
 * Set on the image holders. isLongClick tells a long press from a tap.
 */
public interface ItemClickListener {
    public void onItemClick(View view, int position, boolean isLongClick);
}
