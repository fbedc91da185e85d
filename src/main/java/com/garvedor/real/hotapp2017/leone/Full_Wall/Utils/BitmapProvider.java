package com.garvedor.real.hotapp2017.leone.Full_Wall.Utils;

import android.graphics.Bitmap;

/**
 * A provider for bitmap.
 *
 */
public interface BitmapProvider {
    /**
     * Retrieves the resource.
     *
     * @return The resource associated with the provider.
     */
    Bitmap getBitmap();
}
