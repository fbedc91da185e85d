/*
 * Builds the category carousel: onCreateView pairs the three arrays by index into Class__Category
 * objects and gives the list to a CategoryPagerAdapter on the infinite-cycle pager in the inflated
 * layout. The list is rebuilt each time the view is created, so nothing carries over from an
 * earlier view.
 */
package com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Data.Class__Category;
import com.garvedor.real.hotapp2017.leone.Full_Movii.adapter.CategoryPagerAdapter;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.ArrayList;

public class Fragment__Category extends Fragment {

    private ArrayList<Class__Category> categories;
    /**
     * The three arrays match by position, so the name, url key and image at index i describe one
     * category; an entry added to one array must go into the others at the same index.
     */
    private String[] categoryNames = {"Hindi Movies", "Telugu Movies", "Tamil Movies", "Malyalam Movies", "Movie News", "Trailers", "Short Videos"};
    private String[] categoryUrls = {"x-qubet6wztfrzgx", "bflqubet9nqzkbjgx", "b-6qkbergrrcuvguj", "bdlqkbetlovhtkqkx", "p-qubetgothoa9x",  "hkq6bet0dxbdb-6x", "btuq0bet0xt3w-1lx"};
    private int[] categoryImageIds = {R.drawable.bgrade, R.drawable.telugu, R.drawable.tamil, R.drawable.malyalam, R.drawable.news,  R.drawable.trailer, R.drawable.short1};


    public Fragment__Category() {
        // Required empty public constructor
    }

    public static Fragment__Category newInstance() {
        Fragment__Category fragment = new Fragment__Category();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.j_fragment__category, container, false);
        // A new list on each view creation keeps a recreated view from appending a second set of
        // seven categories.
        categories=new ArrayList<>();

        // The loop is bounded by categoryImageIds' length, so the other two arrays must be at
        // least as long; with seven entries each, seven categories are made in array order.
        for(int i=0;i<categoryImageIds.length;i++) {
            Class__Category category = new Class__Category();
            category.setName(categoryNames[i]);
            category.setImageid(categoryImageIds[i]);
            category.setUrl(categoryUrls[i]);
            categories.add(category);
        }
        HorizontalInfiniteCycleViewPager pager = (HorizontalInfiniteCycleViewPager)view.findViewById(R.id.hicvp);
        pager.setAdapter(new CategoryPagerAdapter(getActivity(), categories));
        return view;
    }


}
