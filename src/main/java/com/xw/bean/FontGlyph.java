/*
 * Serializable record of one glyph on a wallpaper: id, type, content, colour, size, ems, position
 * (left, top), dimensions (width, height) and name, all kept as strings with plain getters and
 * setters.
 */
package com.xw.bean;

import java.io.Serializable;

/**
 * A text or picture glyph placed on a wallpaper. All values are decimal strings.
 */
public class FontGlyph implements Serializable {
	/**
	 * Fixed serialization version; changing it makes copies serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No field is parsed or checked here, so callers must turn the strings into numbers themselves
	 * and handle null or malformed values.
	 */
	private String id;
	private String type;
	private String content;
	private String color;
	private String size;
	private String ems;
	private String left;
	private String top;
	private String width;
	private String height;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getEms() {
		return ems;
	}

	public void setEms(String ems) {
		this.ems = ems;
	}

	public String getLeft() {
		return left;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
