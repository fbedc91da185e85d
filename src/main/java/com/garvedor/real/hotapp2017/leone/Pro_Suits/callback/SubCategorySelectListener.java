/*
 * Single-method callback through which implementers receive a SubCategoryData and an int position.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.callback;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.SubCategoryData;

public interface SubCategorySelectListener{
    void onSubCategorySelected(SubCategoryData subCategoryData, int position);
    }
