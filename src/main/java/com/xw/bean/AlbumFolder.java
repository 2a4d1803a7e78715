/*
 * Holds one album folder for the picture picker: a name and a thumbnail path set through setters,
 * and a list of picture paths that callers fill through the list they get back.
 */
package com.xw.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the photo album: its name, the picture shown for it and the paths of its pictures.
 */
public class AlbumFolder {
	private String folderName;
	private String thumbnailPath;
	/**
	 * Starts empty and is never replaced, so getImagePaths always returns the same live list and
	 * callers add paths to it directly.
	 */
	private List<String> imagePaths = new ArrayList<String>();

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public List<String> getImagePaths() {
		return imagePaths;
	}
}
