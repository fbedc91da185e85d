package com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalSubcategoryimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalTatooimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment.SingleSuitLoadFragment;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment.SingleTatooLoadFragment;

import java.util.List;

/**
 * The overlay pages of Camera2Activity and GalleryActivity, built like CameraActivity's pager: the
 * "list_as_string" JSON is a tattoo list when the title is "tatoo", otherwise a suit list, and each
 * item gives one page showing its overlay image.
 */
public class OverlayPagerAdapter extends FragmentStatePagerAdapter {

    private List<FinalTatooimageData> tattooImages;
    private List<FinalSubcategoryimageData> subcategoryImages;

    public OverlayPagerAdapter(FragmentManager fm, String title, String listAsString) {
        super(fm);
        Gson gson = new Gson();
        if (title.equals("tatoo")) {
            tattooImages = gson.fromJson(listAsString, new TypeToken<List<FinalTatooimageData>>() {
            }.getType());
        } else {
            subcategoryImages = gson.fromJson(listAsString, new TypeToken<List<FinalSubcategoryimageData>>() {
            }.getType());
        }
    }

    @Override
    public int getCount() {
        return tattooImages != null ? tattooImages.size() : subcategoryImages.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (tattooImages != null) {
            return SingleTatooLoadFragment.newInstance(tattooImages.get(position).getImageName());
        }
        return SingleSuitLoadFragment.newInstance(subcategoryImages.get(position).getSubCatImage());
    }
}
