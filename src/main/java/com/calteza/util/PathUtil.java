/*
 * Derives a folder path from a file path.
 */
package com.calteza.util;

import java.io.File;

/**
 * Path helpers.
 */
public class PathUtil {

	/** The parent folder of path with a trailing separator: "/a/b/files" gives "/a/b/". */
	public static String rootDirOf(String path) {
		// A path with no parent, such as "files", gives "null/".
		return new File(path).getParent() + File.separator;
	}
}
