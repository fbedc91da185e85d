/*
 * Drawable that paints one bitmap, stretched to its bounds, and also hands that bitmap out through
 * BitmapProvider. The size it reports comes from the bitmap given at construction, and drawing
 * uses one Paint with dither and bitmap filtering turned on.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class WallpaperDrawable extends Drawable implements BitmapProvider{
    protected Bitmap bitmap;
    protected Paint paint;
    protected int width;
    protected int height;

    public WallpaperDrawable(Resources res, InputStream is) {
        // Decodes the stream once; if decoding yields null, the drawable reports zero size and
        // draws nothing.
        this(BitmapFactory.decodeStream(is));
    }

    public WallpaperDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;

        if (this.bitmap != null) {
            // Width and height are captured only here; setBitmap does not change them.
            width = this.bitmap.getWidth();
            height = this.bitmap.getHeight();
        } else {
            width = 0;
            height = 0;
        }

        this.paint = new Paint();
        this.paint.setDither(true);
        // Filtering smooths the bitmap when draw scales it to the bounds.
        this.paint.setFilterBitmap(true);
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setAntiAlias(boolean value) {
        paint.setAntiAlias(value);
        // invalidateSelf asks the host view to redraw so the change shows.
        invalidateSelf();
    }

    public Paint getPaint() {
        return paint;
    }

    @Override
    public void draw(Canvas canvas) {
        // A null or recycled bitmap draws nothing.
        if (bitmap == null || bitmap.isRecycled()) return;
        Rect rect = getBounds();
        if (!rect.isEmpty()) {
            // A null source rectangle stretches the whole bitmap to fill the bounds, e.g. a
            // 200x100 bitmap drawn into 400x400 bounds.
            canvas.drawBitmap(bitmap, null, rect, paint);
        } else {
            // We have an empty drawable, so let's just draw the plain bitmap
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the bitmap holds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
