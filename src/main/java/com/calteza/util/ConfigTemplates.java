/*
 * Holds fixed text that DIYUtil joins into the scripts and particle files it writes. Each line
 * piece already ends in its line break, so pieces are joined by plain concatenation.
 */
package com.calteza.util;

/**
 * Text pieces of the files DIYUtil writes: the line break of imageConfig.lua, and the pieces of
 * main.lua and of the finger and magic particle files, in the engine's script form.
 */
public class ConfigTemplates {
	/**
	 * Every Lua piece below ends with this; the two particle blocks end at their closing brace
	 * instead.
	 */
	public static final String NEW_LINE = "\n";

	public static final String LUA_HEADER = "require \"imageConfig\"" + NEW_LINE;
	public static final String LUA_RIPPLE_HEADER = "local ripple = true" + NEW_LINE;
	public static final String LUA_SPRITE_HEADER = "local sprites = {}" + NEW_LINE;

	/**
	 * Opens onCreate; LUA_BLOCK_END closes it. The finger and sprite lines are tab-indented to sit
	 * inside a block.
	 */
	public static final String LUA_FIRST_BLOCK_START = "function onCreate()" + NEW_LINE;
	public static final String LUA_FINGER_FIRST_BLOCK = "\tfinger_enabled = true" + NEW_LINE;
	public static final String LUA_SPRITE_FIRST_BLOCK = "\tsprites_playing = true" + NEW_LINE;
	public static final String LUA_BLOCK_END = "end" + NEW_LINE;

	/**
	 * Opens onTouch, whose lines copy the touch coordinates x and y.
	 */
	public static final String LUA_SECOND_BLOCK_START = "function onTouch(x, y)" + NEW_LINE;
	public static final String LUA_FINGER_SECOND_BLOCK = "\tfinger_x, finger_y = x, y" + NEW_LINE;
	public static final String LUA_RIPPLE_SECOND_BLOCK = "\tripple_x, ripple_y = x, y" + NEW_LINE;
	public static final String LUA_SPRITE_SECOND_BLOCK = "\tsprite_touched = true" + NEW_LINE;

	/**
	 * The onUpdate opening and closing lines, kept as two pieces so a body can go between them.
	 */
	public static final String LUA_RIPPLE_TAIL_FIRST = "function onUpdate()" + NEW_LINE;
	public static final String LUA_RIPPLE_TAIL_SECOND = "end" + NEW_LINE;

	/**
	 * Each particle system names its material inside braces.
	 */
	public static final String FINGER_PARTICLE = "particle_system finger_particle" + NEW_LINE
			+ "{" + NEW_LINE + "\tmaterial material_finger" + NEW_LINE + "}";
	public static final String MAGIC_PARTICLE = "particle_system magic_particle" + NEW_LINE
			+ "{" + NEW_LINE + "\tmaterial material_magic" + NEW_LINE + "}";
}
