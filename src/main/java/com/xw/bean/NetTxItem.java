/*
 * Serializable record of one store effect, with an int id and string fields for name, description,
 * type, category, image URL, resource URL and local thumbnail path.
 */
package com.xw.bean;

import java.io.Serializable;

/**
 * An effect of the store: its id, name, type, image and resource (zip) URLs, and where its
 * thumbnail lies once downloaded.
 */
public class NetTxItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String description;
	private String type;
	private String imageUrl;
	/**
	 * Read through both getResourceUrl and getAssetUrl, so any change to this field shows through
	 * either accessor.
	 */
	private String resourceUrl;
	private String thumbnailPath;
	private String category;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}

	/**
	 * The same as getResourceUrl.
	 */
	public String getAssetUrl() {
		return resourceUrl;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
