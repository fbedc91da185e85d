package com.garvedor.real.hotapp2017.leone.Pro_Suits.callback;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;

/**
 * Callback for a tap on a category tile; gets the item and its position.
 */
public interface CategoryTapListener{
    void onCategoryTapped(CategoryData categoryData, int position);
    }
