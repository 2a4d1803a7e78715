package com.bririlor.sdk.magicstore.service.thrift;

import org.apache.thrift.TEnum;

/**
 * Promotion kind: PRODUCT is one item, ALBUM several. NONE (0) is a real value.
 */
public enum PromoteType implements TEnum {
  /**
   * 没有
   */
  NONE(0),
  /**
   * 单个素材
   */
  PRODUCT(1),
  /**
   * 多个素材, 即专辑
   */
  ALBUM(2);

  private final int value;

  private PromoteType(int value) {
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
  public static PromoteType findByValue(int value) { 
    // Anything but 0, 1 or 2 returns null.
    switch (value) {
      case 0:
        return NONE;
      case 1:
        return PRODUCT;
      case 2:
        return ALBUM;
      default:
        return null;
    }
  }
}
