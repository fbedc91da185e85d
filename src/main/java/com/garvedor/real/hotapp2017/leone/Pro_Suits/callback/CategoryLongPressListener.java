package com.garvedor.real.hotapp2017.leone.Pro_Suits.callback;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;

/**
 * Callback for a long press on a category; gets the item and its position.
 */
public interface CategoryLongPressListener{
    void onCategoryLongPressed(CategoryData categoryData, int position);
    }
