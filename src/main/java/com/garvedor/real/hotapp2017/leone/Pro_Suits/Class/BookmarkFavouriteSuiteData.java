package com.garvedor.real.hotapp2017.leone.Pro_Suits.Class;

import java.util.List;

/**
 * One favourite: a suit subcategory (type "Suit") or a tattoo category (type "Tatoo") with its
 * whole image list. FavouritesManager stores these as JSON with Gson.
 */
public class BookmarkFavouriteSuiteData {

	private String id;
	private String title;
	private String type;
	private List<FinalTatooimageData> tatooImageListData;
	private List<FinalSubcategoryimageData> subcatImageListData;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<FinalTatooimageData> getTatooImageListData() {
		return tatooImageListData;
	}

	public void setTatooImageListData(List<FinalTatooimageData> tatooImageListData) {
		this.tatooImageListData = tatooImageListData;
	}

	public List<FinalSubcategoryimageData> getSubcatImageListData() {
		return subcatImageListData;
	}

	public void setSubcatImageListData(List<FinalSubcategoryimageData> subcatImageListData) {
		this.subcatImageListData = subcatImageListData;
	}
}
