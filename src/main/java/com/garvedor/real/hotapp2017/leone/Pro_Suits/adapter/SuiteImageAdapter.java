/*
 * Feeds a RecyclerView of square image tiles from either subcategory images or tattoo images,
 * depending on which constructor is called. Each constructor fills one list and its listener and
 * leaves the other pair null. getItemCount and onBindViewHolder test subcategories for null to
 * choose the list. SuiteImageHolder loads each tile at imageSize pixels and reports taps.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalSubcategoryimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalTatooimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.holder.SuiteImageHolder;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.SubCategoryImageSelectListener;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.callback.TattooImageSelectListener;
import com.garvedor.real.hotapp2017.leone.R;

import java.util.List;

public class SuiteImageAdapter extends RecyclerView.Adapter<SuiteImageHolder> {

    private List<FinalSubcategoryimageData> subcategories;
    private List<FinalTatooimageData> tattoos;
    private TattooImageSelectListener tattooListener;
    private SubCategoryImageSelectListener subcategoryListener;
    /**
     * Edge length in pixels of each tile, used both for the view's size and for Glide's decode
     * size.
     */
    private int imageSize;

    public SuiteImageAdapter(List<FinalSubcategoryimageData> subcategories, int imageSize, final SubCategoryImageSelectListener listener) {
        this.subcategories = subcategories;
        this.imageSize = imageSize;
        this.subcategoryListener = listener;
    }

    /**
     * Tattoo mode: subcategories stays null, so every count and every bind go to the tattoo list.
     */
    public SuiteImageAdapter(List<FinalTatooimageData> tattoos, int imageSize, final TattooImageSelectListener listener) {
        this.tattoos = tattoos;
        this.imageSize = imageSize;
        this.tattooListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null subcategories list means the tattoo constructor was used, so tattoos supplies the
        // count.
        return subcategories == null ? tattoos.size() : subcategories.size();
    }

    @Override
    public SuiteImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_places_suite, parent, false);
        return new SuiteImageHolder(view);
    }

    @Override
    public void onBindViewHolder(SuiteImageHolder holder, int position) {
        // Only one of the two lists is set, depending on the constructor used
        if (subcategories == null) {
            holder.bind(tattoos.get(position), position, imageSize, tattooListener);
        } else if (tattoos == null) {
            holder.bind(subcategories.get(position), position, imageSize, subcategoryListener);
        }
    }
}
