/*
 * A TextureView that, once given an aspect ratio, measures itself to the largest size of that
 * ratio fitting inside the space its parent offers. setAspectRatio stores the ratio and requests a
 * new layout pass, which runs onMeasure again.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {
  private int aspectWidth = 0, aspectHeight = 0;

  public AutoFitTextureView(Context context) {
    this(context, null);
  }

  public AutoFitTextureView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // A zero in either part means no ratio has been set, so the offered size is used unchanged.
    if (aspectWidth == 0 || aspectHeight == 0) {
      setMeasuredDimension(width, height);
    } else {
      // Example: 1080x1920 offered with ratio 4:3 gives 4*1920/3 = 2560, more than 1080, so the
      // width stays 1080 and the height becomes 1080*3/4 = 810.
      if (width < ( aspectWidth * height /  aspectHeight))
      setMeasuredDimension(width, width * aspectHeight /  aspectWidth);
      else
        setMeasuredDimension( aspectWidth * height /  aspectHeight,height);
    }
  }

  public void setAspectRatio(int width, int height) {
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Size cannot be negative.");
    }
    aspectWidth = width;
    aspectHeight = height;
    requestLayout();
  }
}
