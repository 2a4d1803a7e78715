/*
 * Serializable record of one uploaded work, all strings: name, image and resource URLs, the
 * store's remote and product ids, a further URL and the local path, with getters and setters only.
 */
package com.xw.bean;

import java.io.Serializable;

/**
 * A work uploaded to the store: its remote id and URLs, and where it lies locally.
 */
public class UploadInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts null, and nothing here ties the remote values to the local path; the code
	 * that fills the record keeps them consistent.
	 */
	private String name;
	private String imageUrl;
	private String resourceUrl;
	private String remoteId;
	private String localPath;
	private String productId;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
