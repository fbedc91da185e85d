package com.garvedor.real.hotapp2017.leone.Full_Wall.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Data.ImageItemsData;
import com.garvedor.real.hotapp2017.leone.Full_Wall.Fragment.SingleimageFragment;
import com.garvedor.real.hotapp2017.leone.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.List;

/**
 * Pages through the images of a grid, one detail page each, starting at the tapped one. The extra
 * "list_as_string" holds the grid's list as JSON and "ImagePosition" the tapped index.
 */
public class ImageActivity extends AppCompatActivity {

    String imagesJson;
    private List<ImageItemsData> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wall_activity_pager);
        showPages((ViewPager) findViewById(R.id.wall_pager));
    }

    void showPages(ViewPager viewPager) {
        readImages();
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pageCount();
            }

            @Override
            public Fragment getItem(int position) {
                return page(position);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("ImagePosition", 0));
    }

    void readImages() {
        imagesJson = getIntent().getStringExtra("list_as_string");
        images = new Gson().fromJson(imagesJson, new TypeToken<List<ImageItemsData>>() {}.getType());
        // A grid's loading row is a null at the end of its list; it gets no page.
        images.removeAll(Collections.singleton(null));
    }

    int pageCount() {
        return images.size();
    }

    /**
     * The image's title names the file a download saves.
     */
    Fragment page(int position) {
        return SingleimageFragment.newInstance(imagesJson, position, images.get(position).getTitledata());
    }
}
