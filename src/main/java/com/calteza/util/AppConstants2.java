/*
 * Holds the about-screen letter in Chinese and English, a contact address, and static flags that
 * the lock-screen code reads and writes.
 */
package com.calteza.util;

/**
 * Texts of the about screen and the state flags of the lock screen.
 */
public class AppConstants2 {
	/**
	 * The letter shown to users; USER_LETTER_ALTERNATE holds the same content in English.
	 */
	public static final String USER_LETTER = "亲爱的用户：\n"
			+ "魔幻手指是一款DIY动态壁纸和锁屏的应用。从相册、相机或在线高清图中选择一到四张背景图片，"
			+ "再加上手指特效、魔法特效、动态贴图、贴纸和文字，就能做出属于自己的动态壁纸。\n"
			+ "保存后的作品可以设为动态壁纸，也可以设为锁屏，在锁屏上滑动即可解锁。\n"
			+ "登录后还可以上传作品，分享给微信好友、朋友圈、QQ好友、QQ空间和新浪微博。\n"
			+ "在\"我的作品\"里可以查看和管理已保存和已上传的作品。\n"
			+ "如果在使用中遇到问题，欢迎通过意见反馈告诉我们。";
	public static final String USER_LETTER_ALTERNATE = "Dear user,\n"
			+ "Calteza lets you make your own live wallpapers and lock screens. Pick one to four "
			+ "background pictures from your album, your camera or the online gallery, then add "
			+ "finger effects, magic effects, animated stickers, decals and text.\n"
			+ "A saved work can be set as your live wallpaper or as your lock screen; swipe on the "
			+ "lock screen to unlock.\n"
			+ "After signing in you can upload your works and share them with your friends.\n"
			+ "Your saved and uploaded works are listed under \"My works\".\n"
			+ "If something does not work for you, please tell us through the feedback page.";
	public static final String BUSINESS_EMAIL = "business@store-two.example";

	/**
	 * These flags start false in each new process and are not saved.
	 */
	public static boolean isLockShowing = false;
	public static boolean isInCall = false;
	public static boolean isLockBlocked = false;
}
