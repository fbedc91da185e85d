package com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.SaveImageActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities.SuiteorTatooActivity;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.SharedAppData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter.CategoryAdapter;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter.MultiPhotoAdapter;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.CategorySelectListener;
import com.garvedor.real.hotapp2017.leone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Second page of the home: the suits bundled with the app (one folder of numbered PNGs per suit
 * under assets/suits, opened in SuiteorTatooActivity's offline mode) and the saved photos.
 */
public class NSuitsFragment extends Fragment {

    private RecyclerView savedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.suits_fragment_nsuits, container, false);

        // Each bundled suit is given to the offline mode as "name,count": count numbered PNGs in
        // assets/suits/name.
        ArrayList<String> selectedNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.suits_bundled)));
        SharedAppData.setSelectedNames(selectedNames);
        List<CategoryData> suits = new ArrayList<>();
        for (String selectedName : selectedNames) {
            suits.add(new CategoryData("", selectedName.split(",")[0], "", ""));
        }

        RecyclerView suitsView = rootView.findViewById(R.id.suits_recycler_bundled);
        suitsView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        suitsView.setAdapter(new CategoryAdapter(suits, getContext(), new CategorySelectListener() {
            @Override
            public void onCategorySelected(CategoryData data, int position) {
                Intent intent = new Intent(getActivity(), SuiteorTatooActivity.class);
                intent.putExtra("title", data.getCategoryName());
                intent.putExtra("offline", true);
                startActivity(intent);
            }
        }));

        savedView = rootView.findViewById(R.id.suits_recycler_saved);
        savedView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listed again on each return, so a photo saved meanwhile shows.
        File[] files = SaveImageActivity.savedFolder().listFiles();
        String[] paths = new String[files == null ? 0 : files.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = files[i].getPath();
        }
        Arrays.sort(paths);
        savedView.setAdapter(new MultiPhotoAdapter(savedView, getActivity(), paths));
    }
}
