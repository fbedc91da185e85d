package com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment;

import android.support.v4.app.Fragment;

/**
 * One overlay page showing a tattoo image; it shows its image as a suit page does.
 */
public class SingleTatooLoadFragment extends SingleSuitLoadFragment {

    public static Fragment newInstance(String imageName) {
        return withImage(new SingleTatooLoadFragment(), imageName);
    }
}
