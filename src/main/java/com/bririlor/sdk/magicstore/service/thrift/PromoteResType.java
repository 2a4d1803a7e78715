package com.bririlor.sdk.magicstore.service.thrift;

import org.apache.thrift.TEnum;

/**
 * Kind of resource tied to a promotion. NONE (0) is a real value meaning no resource.
 */
public enum PromoteResType implements TEnum {
  /**
   * 没有
   */
  NONE(0),
  /**
   * 我分享的资源
   */
  MYSHARE(1),
  /**
   * 商家指定的素材和专辑
   */
  ADS(2);

  private final int value;

  private PromoteResType(int value) {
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
  public static PromoteResType findByValue(int value) { 
    // Unknown values give null, not NONE.
    switch (value) {
      case 0:
        return NONE;
      case 1:
        return MYSHARE;
      case 2:
        return ADS;
      default:
        return null;
    }
  }
}
