package com.garvedor.real.hotapp2017.leone.Full_Wall.Activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.garvedor.real.hotapp2017.leone.Full_Wall.Fragment.SingleDownloadimageFragment;

/**
 * Pages through the downloaded images, starting at the tapped one. "list_as_string" holds their
 * paths and "names" their file names, in the same order.
 */
public class DownloadImageActivity extends ImageActivity {

    /**
     * The pager on screen; a page tells it when its file is deleted.
     */
    public static ViewPager viewPager;
    private String[] paths, names;

    @Override
    void showPages(ViewPager pager) {
        viewPager = pager;
        super.showPages(pager);
    }

    /**
     * The list reopens this screen when it is still in the task (CLEAR_TOP with SINGLE_TOP), with
     * the files and position of that tap.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPages(viewPager);
    }

    @Override
    void readImages() {
        paths = getIntent().getStringArrayExtra("list_as_string");
        names = getIntent().getStringArrayExtra("names");
    }

    @Override
    int pageCount() {
        return paths.length;
    }

    @Override
    Fragment page(int position) {
        return SingleDownloadimageFragment.newInstance(paths, names, position);
    }
}
