/*
 * An image view that shows a pressed tint. While a finger is down or moving it overlays a fixed
 * translucent color with SRC_OVER, and any other touch action clears the filter. Each constructor
 * makes the view clickable so that it keeps getting the touch stream after ACTION_DOWN. Every
 * event is still passed on to ImageView, so normal click handling goes on.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TintSelectorImageView  extends ImageView {

    private final static int TINT_COLOR = Color.parseColor("#506DD3CE");

    public TintSelectorImageView(Context context) {
        super(context);
        setClickable(true);
    }

    public TintSelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public TintSelectorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setColorFilter(TINT_COLOR, PorterDuff.Mode.SRC_OVER);
                postInvalidate();
                break;
            default:
                clearColorFilter();
                postInvalidate();
                break;
        }
        return super.onTouchEvent(event);
    }
}
