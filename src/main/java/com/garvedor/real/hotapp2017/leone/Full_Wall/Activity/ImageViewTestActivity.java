package com.garvedor.real.hotapp2017.leone.Full_Wall.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageFavist;
import com.garvedor.real.hotapp2017.leone.Full_Wall.adapter.FullScreenPagerAdapter;
import com.garvedor.real.hotapp2017.leone.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

/**
 * Shows the images full screen, one a page, starting at "ImagePosition". "list_as_string" holds
 * the list as JSON; an image entry has the same fields as a favourite. A tap closes the screen.
 */
public class ImageViewTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wall_activity_pager);
        ViewPager viewPager = (ViewPager) findViewById(R.id.wall_pager);
        viewPager.setAdapter(new FullScreenPagerAdapter(this, images()));
        viewPager.setCurrentItem(getIntent().getIntExtra("ImagePosition", 0));
    }

    List<ImageFavist> images() {
        List<ImageFavist> images = new Gson().fromJson(getIntent().getStringExtra("list_as_string"),
                new TypeToken<List<ImageFavist>>() {}.getType());
        // A grid's loading row is a null at the end of its list; it gets no page.
        images.removeAll(Collections.singleton(null));
        return images;
    }
}
