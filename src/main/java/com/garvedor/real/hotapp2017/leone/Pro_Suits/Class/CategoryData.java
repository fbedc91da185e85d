package com.garvedor.real.hotapp2017.leone.Pro_Suits.Class;

/**
 * One category row. Server categories have an id and no type; the tattoo entries that PdActivity
 * appends have an empty id and the type "Black" or "Color".
 */
public class CategoryData {

	private String categoryId;
	private String categoryName;
	private String image;
	private String description;
	private String type;

	public CategoryData() {
		super();
	}

	public CategoryData(String categoryId, String categoryName, String image,
			String description) {
		this(categoryId, categoryName, image, description, null);
	}

	public CategoryData(String categoryId, String categoryName, String image,
			String description, String type) {
		super();
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.image = image;
		this.description = description;
		this.type = type;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getImage() {
		return image;
	}

	public String getType() {
		return type;
	}
}
