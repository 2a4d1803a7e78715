package com.bririlor.sdk.magicstore.service.thrift;

import org.apache.thrift.TEnum;

/**
 * 需要展示的列表
 */
public enum DisplayFlag implements TEnum {
  /**
   * 初始状态
   */
  NOSET(0),
  /**
   * 我分享的素材
   */
  SELF_PRODUCT(1),
  /**
   * 好友分享的素材
   */
  FRIEND_PRODUCT(2),
  /**
   * 我收藏的素材
   */
  FAVORITE_PRODUCT(3),
  /**
   * 最新更新的素材
   */
  NEWEST_PRODUCT(4),
  /**
   * 固定的素材
   */
  FIXED_PRODUCT(5);

  private final int value;

  private DisplayFlag(int value) {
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
  public static DisplayFlag findByValue(int value) { 
    // Maps wire values 0 to 5 back to constants; anything else, including negatives, returns null.
    // NOSET (0) is the initial state, distinct from an unknown value.
    switch (value) {
      case 0:
        return NOSET;
      case 1:
        return SELF_PRODUCT;
      case 2:
        return FRIEND_PRODUCT;
      case 3:
        return FAVORITE_PRODUCT;
      case 4:
        return NEWEST_PRODUCT;
      case 5:
        return FIXED_PRODUCT;
      default:
        return null;
    }
  }
}
