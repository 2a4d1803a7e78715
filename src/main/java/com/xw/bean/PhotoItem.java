package com.xw.bean;

/**
 * A photo of the album. The app only names the type.
 */
public class PhotoItem {
}
