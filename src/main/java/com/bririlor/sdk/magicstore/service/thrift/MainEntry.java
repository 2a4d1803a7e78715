package com.bririlor.sdk.magicstore.service.thrift;

import org.apache.thrift.TEnum;

/**
 * 主入口
 */
public enum MainEntry implements TEnum {
  /**
   * 高清专页
   */
  HIGH_QUALITY_PAGE(1),
  /**
   * 分类页面
   */
  CATEGORY_PAGE(2),
  /**
   * 搜索结果页
   */
  SEARCH_RESULT_PAGE(3),
  /**
   * 我的页面
   */
  LOCAL_PAGE(4),
  /**
   * 通知栏
   */
  NOTIFICATION_BAR(5),
  /**
   * 推广活动页面
   */
  PROMOTE_ACTIVE_PAGE(6),
  /**
   * 用户留言
   */
  USER_REPLY_MESSAGE_PAGE(7),
  /**
   * 系统消息页面
   */
  SYSTEM_MESSAGE_PAGE(8),
  /**
   * 设计者专区页面
   */
  DESIGNER_CHANNEL_PAGE(9),
  /**
   * These two extend the sequence as 10 and 11. New entries must keep their numbers unique and
   * matching the IDL.
   */
  QUALITY_APP_PAGE(10),
  FAVORITE_PAGE(11);

  private final int value;

  private MainEntry(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static MainEntry findByValue(int value) { 
    // Numbering starts at 1, not 0, so findByValue(0) returns null, as does anything above 11. No
    // constant stands for an unset entry, so null covers both cases.
    switch (value) {
      case 1:
        return HIGH_QUALITY_PAGE;
      case 2:
        return CATEGORY_PAGE;
      case 3:
        return SEARCH_RESULT_PAGE;
      case 4:
        return LOCAL_PAGE;
      case 5:
        return NOTIFICATION_BAR;
      case 6:
        return PROMOTE_ACTIVE_PAGE;
      case 7:
        return USER_REPLY_MESSAGE_PAGE;
      case 8:
        return SYSTEM_MESSAGE_PAGE;
      case 9:
        return DESIGNER_CHANNEL_PAGE;
      case 10:
        return QUALITY_APP_PAGE;
      case 11:
        return FAVORITE_PAGE;
      default:
        return null;
    }
  }
}
