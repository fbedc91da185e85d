package com.garvedor.real.hotapp2017.leone.Full_Wall.Activity;

/**
 * Shows the favourites full screen, from the same extras as ImageViewTestActivity.
 */
public class FavImageViewTestActivity extends ImageViewTestActivity {
}
