/*
 * Single-method callback through which implementers receive a FinalTatooimageData and an int
 * position.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.callback;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalTatooimageData;

public interface TattooImageSelectListener{
    void onTattooImageSelected(FinalTatooimageData finalTatooimageData, int position);
    }
