/*
 * Holds one subcategory as five strings: id, name, image, description and parent category id.
 * CategoryDialogFragment reads the name, id and parent id from it when it starts the detail
 * screen.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Class;

public class SubCategoryData {

	/**
	 * The fields are private, so code outside the class reads and writes them only through the
	 * accessors below.
	 */
	private String sub_CategoryId;
	private String sub_CategoryName;
	private String sub_Image;
	private String sub_Description;
	private String cat_id;

	/**
	 * Creates an empty record; every field stays null until its setter runs.
	 */
	public SubCategoryData() {
		super();
	}
	
	public SubCategoryData(String sub_CategoryId, String sub_CategoryName,
			String sub_Image, String sub_Description, String cat_id) {
		super();
		this.sub_CategoryId = sub_CategoryId;
		this.sub_CategoryName = sub_CategoryName;
		this.sub_Image = sub_Image;
		this.sub_Description = sub_Description;
		this.cat_id = cat_id;
	}

	/**
	 * Returns the parent category's id. CategoryDialogFragment forwards it as the "cat_id" extra.
	 */
	public String getCat_id() {
		return cat_id;
	}

	public String getSub_CategoryId() {
		return sub_CategoryId;
	}

	public String getSub_CategoryName() {
		return sub_CategoryName;
	}

	public String getSub_Description() {
		return sub_Description;
	}

	public String getSub_Image() {
		return sub_Image;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public void setSub_CategoryId(String sub_CategoryId) {
		this.sub_CategoryId = sub_CategoryId;
	}

	public void setSub_CategoryName(String sub_CategoryName) {
		this.sub_CategoryName = sub_CategoryName;
	}

	public void setSub_Description(String sub_Description) {
		this.sub_Description = sub_Description;
	}

	public void setSub_Image(String sub_Image) {
		this.sub_Image = sub_Image;
	}
	
}
