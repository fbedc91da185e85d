/*
 * Overrides only images(), so the inherited pager shows a single full-screen page built from one
 * path, with no JSON list to parse.
 */
package com.garvedor.real.hotapp2017.leone.Full_Wall.Activity;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageFavist;

import java.util.Collections;
import java.util.List;

/**
 * Shows one downloaded image full screen; "list_as_string" holds its path.
 */
public class DownloadImageViewTestActivity extends ImageViewTestActivity {

    @Override
    List<ImageFavist> images() {
        ImageFavist image = new ImageFavist();
        image.setBigimage(getIntent().getStringExtra("list_as_string"));
        return Collections.singletonList(image);
    }
}
