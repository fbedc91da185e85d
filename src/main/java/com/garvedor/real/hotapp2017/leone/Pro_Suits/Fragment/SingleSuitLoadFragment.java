package com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One overlay page of the camera and gallery screens: the suit image, laid over the photo. The
 * image is a URL or, for bundled suits, a file:///android_asset/ path.
 */
public class SingleSuitLoadFragment extends Fragment {

    public static Fragment newInstance(String subCatImage) {
        return withImage(new SingleSuitLoadFragment(), subCatImage);
    }

    static Fragment withImage(Fragment fragment, String image) {
        Bundle arguments = new Bundle();
        arguments.putString("image", image);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        // No fade: the page is drawn into the composed photo as soon as it shows.
        Glide.with(this).load(getArguments().getString("image")).dontAnimate().into(imageView);
        return imageView;
    }
}
