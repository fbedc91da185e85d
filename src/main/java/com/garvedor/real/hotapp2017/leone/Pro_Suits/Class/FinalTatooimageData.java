/*
 * Holds one tattoo image record as six strings: image id, category id, thumbnail, image name, and
 * created and modified values, which are kept as text and never parsed. FavoriteSuitFragment
 * serializes lists of these with Gson so other screens can rebuild them.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Class;

public class FinalTatooimageData {
	/**
	 * These field names double as Gson's JSON keys, so renaming one breaks any JSON already
	 * produced under the old name.
	 */
	public String ImageId;
	
	public String CategoryId;
	public String Thumbnail;
	public String ImageName;
	public String CreatedOn;
	public String ModifiedOn;
	/**
	 * Every field starts null until a setter or Gson assigns it.
	 */
	public FinalTatooimageData() {
		super();
	}
	public FinalTatooimageData(String imageId, String categoryId,
			String thumbnail, String imageName, String createdOn,
			String modifiedOn) {
		super();
		ImageId = imageId;
		CategoryId = categoryId;
		Thumbnail = thumbnail;
		ImageName = imageName;
		CreatedOn = createdOn;
		ModifiedOn = modifiedOn;
	}
	public String getCategoryId() {
		return CategoryId;
	}
	public String getCreatedOn() {
		return CreatedOn;
	}
	public String getImageId() {
		return ImageId;
	}
	public String getImageName() {
		return ImageName;
	}
	public String getModifiedOn() {
		return ModifiedOn;
	}
	public String getThumbnail() {
		return Thumbnail;
	}
	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}
	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}
	public void setImageId(String imageId) {
		ImageId = imageId;
	}
	public void setImageName(String imageName) {
		ImageName = imageName;
	}
	public void setModifiedOn(String modifiedOn) {
		ModifiedOn = modifiedOn;
	}
	public void setThumbnail(String thumbnail) {
		Thumbnail = thumbnail;
	}
	
	
}
