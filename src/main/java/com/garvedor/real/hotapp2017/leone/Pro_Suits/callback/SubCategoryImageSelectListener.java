/*
 * Single-method callback through which implementers receive a FinalSubcategoryimageData and an int
 * position.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.callback;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalSubcategoryimageData;

public interface SubCategoryImageSelectListener{
    void onSubCategoryImageSelected(FinalSubcategoryimageData subcategoryimageData, int position);
    }
