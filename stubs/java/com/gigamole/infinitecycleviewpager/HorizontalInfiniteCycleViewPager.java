package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for the InfiniteCycleViewPager library's HorizontalInfiniteCycleViewPager, a carousel
 * that wraps around. This one is a plain ViewPager: it pages but neither wraps nor scales pages.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {
    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
