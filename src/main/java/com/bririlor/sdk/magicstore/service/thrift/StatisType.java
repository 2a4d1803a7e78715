package com.bririlor.sdk.magicstore.service.thrift;

import org.apache.thrift.TEnum;

/**
 * Statistic event types reported to the service, keyed by their IDL numbers.
 */
public enum StatisType implements TEnum {
  /**
   * 魔法进入统计
   */
  MAGIC_EFFECT_STATIS(1),
  /**
   * 分享统计
   */
  SHARE_STATIS(2),
  /**
   * 魔法中添加素材
   */
  MAGIC_EFFECT_ADD_PRODUCT(3),
  /**
   * 魔法中删除素材
   */
  MAGIC_EFFECT_DELETE_PRODUCT(4);

  private final int value;

  private StatisType(int value) {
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
  public static StatisType findByValue(int value) { 
    // Starts at 1, so 0 and anything above 4 return null. There is no default statistic type.
    switch (value) {
      case 1:
        return MAGIC_EFFECT_STATIS;
      case 2:
        return SHARE_STATIS;
      case 3:
        return MAGIC_EFFECT_ADD_PRODUCT;
      case 4:
        return MAGIC_EFFECT_DELETE_PRODUCT;
      default:
        return null;
    }
  }
}
