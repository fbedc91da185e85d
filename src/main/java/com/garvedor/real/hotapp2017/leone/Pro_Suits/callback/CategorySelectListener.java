/*
 * Single-method callback through which implementers receive a CategoryData and an int position.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.callback;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;

public interface CategorySelectListener{
    void onCategorySelected(CategoryData categoryData, int position);
    }
