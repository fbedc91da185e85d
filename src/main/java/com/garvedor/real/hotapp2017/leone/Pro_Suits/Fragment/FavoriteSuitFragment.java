/*
 * Shows the images of one saved favourite in a two-column grid. The bookmark is found by the
 * "position" argument in MainActivity.getFavourites(). Its type, "Tatoo" or "Suit", decides which
 * stored list feeds the adapter and which of the two listener interfaces this fragment passes in.
 * A tap starts loading an interstitial ad, shown whenever it finishes loading. It also at once
 * opens the gallery, Camera2Activity or CameraActivity, with the whole list as JSON and the tapped
 * index. Nothing is fetched here, so the progress GIF is hidden right after the adapter is set.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.Camera2Activity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.CameraActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.GalleryActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.MainActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.BookmarkFavouriteSuiteData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalSubcategoryimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalTatooimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.SharedAppData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter.SuiteImageAdapter;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.SubCategoryImageSelectListener;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.TattooImageSelectListener;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class FavoriteSuitFragment extends Fragment implements SubCategoryImageSelectListener,TattooImageSelectListener {
    /**
     * Being static, this field is shared by every instance of the fragment, and each onCreateView
     * overwrites it with the newest grid.
     */
    private static RecyclerView recyclerView;
    public SuiteImageAdapter adapter;
    /**
     * Only one of these two lists is set per instance, depending on the bookmark type; the other
     * stays null.
     */
    List<FinalTatooimageData> tatooImages;
    List<FinalSubcategoryimageData> subcatImages;
    /**
     * This is the bookmark's index. The tap callbacks declare their own position parameter for the
     * image index, which hides this field inside them.
     */
    int position;
    Gson gson = new Gson();
    GifImageView progressBar;
    BookmarkFavouriteSuiteData bookmark;

    /**
     * This is half the screen width, matching the grid's two columns; for example, 1080 px gives
     * 540 px cells.
     */
    public int columnWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels / 2;
    }

    @Override
    public void onSubCategoryImageSelected(FinalSubcategoryimageData data, int position) {
        // A new ad is built on every tap. The screen launch below does not wait for it, and a
        // failed load is ignored.
        final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

        // photoSource must be non-null. The gallery gets the index as "position" while the camera
        // screens get it as "ImagePosition". All of them receive the whole list as a JSON string
        // to parse back into the same type.
        if (SharedAppData.photoSource.equals("gallery")) {
            // The gallery is started through the fragment without flags, while the camera screens
            // are started through the activity with NEW_TASK and SINGLE_TOP.
            Intent intent = new Intent(getActivity(), GalleryActivity.class);
            intent.putExtra("title", "suit");
            intent.putExtra("list_as_string", gson.toJson(subcatImages));
            intent.putExtra("position", position);
            startActivity(intent);
        } else {
            // API 21 (Lollipop) and above opens Camera2Activity; older devices get CameraActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent(getActivity(), Camera2Activity.class);
                intent.putExtra("title", "suit");
                intent.putExtra("ImagePosition", position);
                intent.putExtra("list_as_string", gson.toJson(subcatImages));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("title", "suit");
                intent.putExtra("ImagePosition", position);
                intent.putExtra("list_as_string", gson.toJson(subcatImages));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * This handles tattoo taps with the same ad and routing as the suit handler, but sends "tatoo"
     * as the title and serializes tatooImages.
     */
    @Override
    public void onTattooImageSelected(FinalTatooimageData data, int position) {
        final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.Admob_Intrestial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });


        // photoSource is compared with equals here as well, so it must be set before any tap.
        if (SharedAppData.photoSource.equals("gallery")) {
            Intent intent = new Intent(getActivity(), GalleryActivity.class);
            intent.putExtra("title", "tatoo");
            intent.putExtra("list_as_string", gson.toJson(tatooImages));
            intent.putExtra("position", position);
            startActivity(intent);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent(getActivity(), Camera2Activity.class);
                intent.putExtra("title", "tatoo");
                intent.putExtra("ImagePosition", position);
                intent.putExtra("list_as_string", gson.toJson(tatooImages));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("title", "tatoo");
                intent.putExtra("ImagePosition", position);
                intent.putExtra("list_as_string", gson.toJson(tatooImages));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favouritesuit, container, false);
        progressBar = view.findViewById(R.id.progressBar_favouritesuite);
        recyclerView = view
                .findViewById(R.id.recycler_view_favouritesuite);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The default is 0 if the argument is missing. The index must fall within the favourites
        // list, or get throws IndexOutOfBoundsException.
        position = getArguments().getInt("position", 0);
        bookmark = MainActivity.getFavourites().get(position);
        // The match is case-sensitive. Any other type leaves adapter null, so the grid stays
        // empty.
        if(bookmark.getType().equals("Tatoo"))
        {
            tatooImages = bookmark.getTatooImageListData();
            // The cast picks the constructor that takes the tattoo listener; without it, the call
            // would be ambiguous, because this class implements both interfaces.
            adapter = new SuiteImageAdapter(tatooImages, columnWidth(), (TattooImageSelectListener) this);
        }
        else if(bookmark.getType().equals("Suit"))
        {
            subcatImages = bookmark.getSubcatImageListData();
            adapter = new SuiteImageAdapter(subcatImages, columnWidth(), (SubCategoryImageSelectListener) this);
        }

        progressBar.clearAnimation();
        progressBar.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
        return view;
    }

}
