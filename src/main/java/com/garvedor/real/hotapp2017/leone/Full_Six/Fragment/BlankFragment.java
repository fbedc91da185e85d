/*
 * Shows the user's saved favourites as a list of rows, each with a thumbnail and a title, or a "No
 * Favourites" message when there are none. onCreateView inflates the list layout and checks the
 * preferences file for the favourites key. Only when that key exists and FavouriteStore returns a
 * non-empty list does it hide the message and attach a FavouriteAdapter. The adapter binds each
 * FavList1 to a row and loads its thumbnail with Glide. A tap on a row starts CheeseDetailActivity
 * with the row's title, image URL, position and a "fav" marker.
 */
package com.garvedor.real.hotapp2017.leone.Full_Six.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvedor.real.hotapp2017.leone.Full_Six.Activity.CheeseDetailActivity;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.FavList1;
import com.garvedor.real.hotapp2017.leone.Full_Six.Storage.FavouriteStore;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass showing the saved favourites.
 * Use the {@link BlankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BlankFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Private preferences file checked in onCreateView; FavouriteStore is only consulted when this
     * file holds an entry under FAVOURITE_KEY.
     */
    public static final String PREFS_NAME = "Antarvasna";
    public static final String FAVOURITE_KEY = "Favourite";
    private String mParam1;
    private String mParam2;

    /**
     * Created anew in each onCreateView and reused by setupRecyclerView, so it must be assigned
     * before that method runs.
     */
    FavouriteStore favStore;

    /**
     * Null until onCreateView runs; setupRecyclerView reads it, so it may only be called after it
     * is set.
     */
    SharedPreferences prefs;


    public BlankFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BlankFragment.
     */
    public static BlankFragment newInstance(String param1, String param2) {
        // The strings go into the arguments bundle, which the framework restores when it
        // re-creates the fragment through the empty constructor.
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_cheese_list, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        favStore = new FavouriteStore();

        prefs = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Two cases show the same message: there is no entry under the key at all, or there is an
        // entry but the store returns an empty list. In both cases the recycler view is left
        // without an adapter.
        if (prefs.contains(FAVOURITE_KEY)) {

            // getFavourites is called here and again in setupRecyclerView, so a non-empty list is
            // fetched twice.
            if (favStore.getFavourites(getActivity()).size()==0)
            {
                tv.setText("No Favourites");

            }

            else
            {
                tv.setVisibility(View.GONE);

            setupRecyclerView(recyclerView);
            }
        }
        else
        {
            tv.setText("No Favourites");
        }

        return view;
    }

    private void setupRecyclerView(RecyclerView v) {
        v.setLayoutManager(new LinearLayoutManager(v.getContext()));
        // Repeats the key check, so an adapter is only set when the entry exists; when called from
        // onCreateView this always holds.
        if (prefs.contains(FAVOURITE_KEY)) {
            // The adapter holds the returned list directly and reads it for every count and bind.
            v.setAdapter(new FavouriteAdapter(v, getActivity(), favStore.getFavourites(getActivity())));
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Adapter over a list of FavList1. getItemCount is the list size, and each row shows the
     * item's title and its thumbnail.
     */
    public static class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteViewHolder> {

        private final TypedValue typedValue = new TypedValue();
        private int backgroundRes;
        private ArrayList<FavList1> favourites;
        private android.support.v7.widget.RecyclerView recyclerView;

        public FavouriteAdapter(android.support.v7.widget.RecyclerView recyclerView, Activity activity,
                                ArrayList<FavList1>  favourites) {
            // Resolves the theme's selectableItemBackground once, so every row shares one
            // touch-feedback drawable id; passing true follows attribute references down to a
            // resource id.
            activity.getTheme()
                    .resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            backgroundRes = typedValue.resourceId;
            this.favourites = favourites;
            this.recyclerView = recyclerView;
        }


        @Override
        public int getItemCount() {

            return favourites.size();
        }

        @Override
        public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.list_item, parent, false);
            view.setBackgroundResource(backgroundRes);
            return new FavouriteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final FavouriteViewHolder holder, final int position) {
            // Title and image URL are copied into the holder because the click listener reads them
            // at click time, so a recycled holder sends the values of the item it currently shows.
            holder.title = favourites.get(position).getFavVideotitle();
            holder.imageUrl = favourites.get(position).getFav_Img();
            holder.titleView.setText(favourites.get(position).getFavVideotitle());
            holder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, CheeseDetailActivity.class);
                    // "fav" here versus an empty string in CheeseListFragment is the only extra
                    // that differs between the two launches of the detail screen.
                    intent.putExtra("fav","fav");
                    intent.putExtra("cheese_name", holder.title);
                    intent.putExtra("cheese_img", holder.imageUrl);
                    // The position is read from the clicked view at click time, not from the bind
                    // argument; for example, tapping the third row sends 2.
                    intent.putExtra("cheese_pos", recyclerView.getChildAdapterPosition(v));
                    context.startActivity(intent);
                }
            });
            // The row loads the thumb URL, while the detail screen gets Fav_Img, so the two URLs
            // can differ.
            Glide.with(holder.thumbnail.getContext())
                    .load(favourites.get(position).getFav_Thumb_url())
                    .fitCenter()
                    .into((holder.thumbnail));
        }

        /**
         * Throws IndexOutOfBoundsException for any pos outside 0 to size minus 1.
         */
        public String getTitleAt(int pos) {

            return favourites.get(pos).getFavVideotitle();
        }


        /**
         * Caches the row's views, looked up once per inflated row, plus the title and image URL of
         * the item last bound to it.
         */
        public static class FavouriteViewHolder extends RecyclerView.ViewHolder {
            public final View rootView;
            public final ImageView thumbnail;
            public final TextView titleView;
            public String title;
            public String imageUrl;

            public FavouriteViewHolder(View view) {
                super(view);
                rootView = view;
                thumbnail = (ImageView) view.findViewById(R.id.avatar);
                // The title view uses the platform id android.R.id.text1 from list_item, while the
                // image view uses the app's avatar id.
                titleView = (TextView) view.findViewById(android.R.id.text1);
            }

            @Override
            public String toString() {
                return super.toString() + " '" + titleView.getText();
            }
        }
    }
}
