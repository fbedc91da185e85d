/*
 * Process-wide static holder through which screens share data: endpoint URLs, the loaded category
 * list, image lists, the current category and source, and the cover and preview bitmaps. Nothing
 * here synchronises access or persists anything; values last only while the process lives, and
 * fields without an initialiser start as null.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Others;

import android.graphics.Bitmap;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.CategoryData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalSubcategoryimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalTatooimageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharedAppData {


    public static String selectedCategory;
    /**
     * These query URLs end in cid=, so a category id is appended directly to the string.
     */
    public static String imageByCategoryUrl = "http://www.api-host.example/suitsapp/api/xml_imagebycategoryid.aspx?cid=";
    public static String tattooImageByCategoryUrl = "http://api-host.example/TattoMyPhoto/API/xml_imagebycategoryid.aspx?cid=";

    public static String colorCategoryUrl = "http://api-host.example/TattoMyPhoto/API/xml_imagebycolorcategoryid.aspx?cid=";

    public static String categoryListUrl = "http://api-host.example/SuitsApp/API/xml_getallcategory.aspx";

    public static List<CategoryData> categories = new ArrayList<>();

    public static String currentCategoryName = "";
    public static String photoSource = "";
    /**
     * Points into the APK's assets/suits folder through the android_asset file URL scheme.
     */
    public static String bundledSuitsFolder = "file:///android_asset/suits/";

    public static ArrayList<HashMap<String, String>> imageItems;

    public static List<FinalTatooimageData> tattooImages;
    public static List<FinalSubcategoryimageData> subcategoryImages;

    public static Bitmap coverBitmap, previewBitmap;

    private static ArrayList<String> selectedNames;

    public static ArrayList<String> getSelectedNames() {
        return selectedNames;
    }

    public static void setSelectedNames(ArrayList<String> selectedNames) {
        SharedAppData.selectedNames = selectedNames;
    }
}
