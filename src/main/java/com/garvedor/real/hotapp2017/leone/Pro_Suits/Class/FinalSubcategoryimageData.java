/*
 * Holds one subcategory image record as six strings: its own id, its subcategory and category ids,
 * the full image and thumbnail values, and a country value. FavoriteSuitFragment turns lists of
 * these into JSON with Gson to hand them to the gallery and camera screens.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Class;

public class FinalSubcategoryimageData {
	/**
	 * Gson uses field names as JSON keys by default, so renaming any of these fields changes the
	 * JSON sent between screens.
	 */
	public String SubCatImageId;
	
	public String SubCatId;
	public String CatId;
	public String SubCatImage;
	public String SubThumbnail;
	public String Country;
	/**
	 * Leaves every field null. Gson or the setters fill it in later.
	 */
	public FinalSubcategoryimageData() {
		super();
	}
	/**
	 * The parameters follow field order. All six are strings, so swapped arguments still compile.
	 */
	public FinalSubcategoryimageData(String subCatImageId, String subCatId,
			String catId, String subCatImage, String subThumbnail,
			String country) {
		super();
		SubCatImageId = subCatImageId;
		SubCatId = subCatId;
		CatId = catId;
		SubCatImage = subCatImage;
		SubThumbnail = subThumbnail;
		Country = country;
	}
	public String getCatId() {
		return CatId;
	}
	public String getCountry() {
		return Country;
	}
	public String getSubCatId() {
		return SubCatId;
	}
	public String getSubCatImage() {
		return SubCatImage;
	}
	public String getSubCatImageId() {
		return SubCatImageId;
	}
	public String getSubThumbnail() {
		return SubThumbnail;
	}
	public void setCatId(String catId) {
		CatId = catId;
	}
	public void setCountry(String country) {
		Country = country;
	}
	public void setSubCatId(String subCatId) {
		SubCatId = subCatId;
	}
	public void setSubCatImage(String subCatImage) {
		SubCatImage = subCatImage;
	}
	public void setSubCatImageId(String subCatImageId) {
		SubCatImageId = subCatImageId;
	}
	public void setSubThumbnail(String subThumbnail) {
		SubThumbnail = subThumbnail;
	}
	
}
