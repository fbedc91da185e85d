package com.garvedor.real.hotapp2017.leone.listener;

import android.view.View;

/**
 * Told by a row holder which row was tapped: the view, its position, and whether the press was
 * long.
 */
public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}
