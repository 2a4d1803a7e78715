/*
 * Holds one sprite's settings as strings: key, stack, slice, frame start, end and count, duration,
 * repeat mode, scale and start offset, each with a getter and a setter.
 */
package com.xw.bean;

/**
 * The sprite settings of one effect, as read from its sprite configuration.
 */
public class SceneItem {
	/**
	 * No value is parsed or checked here; a reader that needs numbers must convert them and handle
	 * null for any setting the configuration left out.
	 */
	private String key;
	private String stack;
	private String slice;
	private String frameStart;
	private String frameEnd;
	private String frameCount;
	private String duration;
	private String repeatMode;
	private String scale;
	private String startOffset;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getStack() {
		return stack;
	}

	public void setStack(String stack) {
		this.stack = stack;
	}

	public String getSlice() {
		return slice;
	}

	public void setSlice(String slice) {
		this.slice = slice;
	}

	public String getFrameStart() {
		return frameStart;
	}

	public void setFrameStart(String frameStart) {
		this.frameStart = frameStart;
	}

	public String getFrameEnd() {
		return frameEnd;
	}

	public void setFrameEnd(String frameEnd) {
		this.frameEnd = frameEnd;
	}

	public String getFrameCount() {
		return frameCount;
	}

	public void setFrameCount(String frameCount) {
		this.frameCount = frameCount;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getRepeatMode() {
		return repeatMode;
	}

	public void setRepeatMode(String repeatMode) {
		this.repeatMode = repeatMode;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(String startOffset) {
		this.startOffset = startOffset;
	}
}
