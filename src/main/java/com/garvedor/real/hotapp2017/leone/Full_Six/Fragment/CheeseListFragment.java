/*
 * Shows the Alupuri array currently held in Cheeses as a list of tappable rows, and loads a banner
 * ad. onCreateView requests the ad, then counts the static array. An empty array shows "No Result
 * Found", while a non-empty one hides that text and attaches a CheeseAdapter. The array must be
 * set through Cheeses.setAlupuri before this view is created. The adapter keeps the array it was
 * given, so a later setAlupuri call is not seen by an existing list. Tapping a row starts
 * CheeseDetailActivity with the item's title, larger image URL, position and an empty "fav"
 * marker.
 */
package com.garvedor.real.hotapp2017.leone.Full_Six.Fragment;

import android.content.Context;
import android.content.Intent;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garvedor.real.hotapp2017.leone.Full_Six.Activity.CheeseDetailActivity;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.Alupuri;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.Cheeses;
import com.garvedor.real.hotapp2017.leone.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class CheeseListFragment extends Fragment {

    public CheeseListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cheese_list, container, false);

        // A fresh ad request with default settings is built each time the view is created.
        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        int count=0;
        // If no array has been set, getAlupuri returns null and reading length throws. The empty
        // catch then leaves the text view with its layout text and the list without an adapter.
        try {
                count = Cheeses.getAlupuri().length;
                if (count==0)
                {
                    tv.setText("No Result Found");
                }
             else {
                 tv.setVisibility(View.GONE);
                 setupRecyclerView(recyclerView);

            }
        }catch (Exception e)
        {

        }

        return view;
    }

    private void setupRecyclerView(RecyclerView v) {
        v.setLayoutManager(new LinearLayoutManager(v.getContext()));
        // Reads the static array again and passes that reference to the adapter.
        v.setAdapter(new CheeseAdapter(v, getActivity(), Cheeses.getAlupuri()));
    }

    /**
     * Adapter over a fixed Alupuri array. getItemCount is the array length, and each row shows the
     * item's title and small thumbnail.
     */
    public static class CheeseAdapter extends RecyclerView.Adapter<CheeseAdapter
            .CheeseViewHolder> {

        private final TypedValue typedValue = new TypedValue();
        private int backgroundRes;
        private Alupuri[] items;
        private RecyclerView recyclerView;

        /**
         * Takes a Context because only its theme is needed, to resolve the shared row background
         * id once.
         */
        public CheeseAdapter(RecyclerView recyclerView, Context context, Alupuri[] items) {
            context.getTheme()
                    .resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            backgroundRes = typedValue.resourceId;
            this.items = items;
            this.recyclerView = recyclerView;
        }


        @Override
        public int getItemCount() {

            return items.length;

        }

        @Override
        public CheeseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.list_item, parent, false);
            view.setBackgroundResource(backgroundRes);
            return new CheeseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CheeseViewHolder holder, final int position) {
            // imgthumb320x240 is what the detail screen receives, while the row itself loads
            // imgthumb below.
            holder.title = items[position].getTitle();
            holder.imageUrl = items[position].getImgthumb320x240();
            holder.titleView.setText(items[position].getTitle());
            holder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, CheeseDetailActivity.class);
                    // An empty string here versus "fav" in the favourites list is the only extra
                    // that differs between the two launches.
                    intent.putExtra("fav","");
                    intent.putExtra("cheese_name", holder.title);
                    intent.putExtra("cheese_img", holder.imageUrl);
                    // Index of the tapped row in items, read at click time; for example, the fifth
                    // row sends 4.
                    intent.putExtra("cheese_pos", recyclerView.getChildAdapterPosition(v));
                    context.startActivity(intent);
                }
            });
            Glide.with(holder.thumbnail.getContext())
                    .load(items[position].getImgthumb())
                    .fitCenter()
                    .into((holder.thumbnail));
        }

        /**
         * Throws ArrayIndexOutOfBoundsException for any pos outside 0 to length minus 1.
         */
        public String getTitleAt(int pos) {

            return items[pos].getTitle() ;
        }

        /**
         * Caches the row's views once per inflated row, plus the title and image URL of the item
         * last bound, which the click listener reads.
         */
        public static class CheeseViewHolder extends RecyclerView.ViewHolder {
            public final View rootView;
            public final ImageView thumbnail;
            public final TextView titleView;
            public String title;
            public String imageUrl;

            public CheeseViewHolder(View view) {
                super(view);
                rootView = view;
                thumbnail = (ImageView) view.findViewById(R.id.avatar);
                titleView = (TextView) view.findViewById(android.R.id.text1);
            }

            @Override
            public String toString() {
                return super.toString() + " '" + titleView.getText();
            }
        }
    }
}
