/*
 * Supplies the fragments for a fixed number of pages on the video detail screen. Position 0
 * creates a detail fragment, position 1 a related-videos fragment, and any other position another
 * detail fragment.
 */
package com.garvedor.real.hotapp2017.leone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvedor.real.hotapp2017.leone.Fragment.VideoRelateddatafragment;
import com.garvedor.real.hotapp2017.leone.Fragment.Videodetaildatafragment;

public class VideoDetailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Set once in the constructor and returned by getCount, so it decides how many pages exist.
     */
    int pageCount;

    public VideoDetailPagerAdapter(FragmentManager fm, int pagecount) {
        super(fm);
        pageCount=pagecount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }



    @Override
    public Fragment getItem(int position) {

        if(position==0){
            return new Videodetaildatafragment();
        }else if(position==1){
            return new VideoRelateddatafragment();
        }

        return new Videodetaildatafragment();
    }
}
