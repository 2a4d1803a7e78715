package com.bririlor.sdk.magicstore.service.thrift;

import org.apache.thrift.TEnum;

/**
 * 统计数据接口来源
 */
public enum FromPos implements TEnum {
  /**
   * 初始值
   */
  NOSET(0),
  FROM_CLIENT_ANDRIOD(1),
  FROM_CLIENT_IPHONE(2);

  private final int value;

  private FromPos(int value) {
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
  public static FromPos findByValue(int value) { 
    // Only 0 to 2 map to constants. NOSET is the initial value, and any other int returns null.
    switch (value) {
      case 0:
        return NOSET;
      case 1:
        return FROM_CLIENT_ANDRIOD;
      case 2:
        return FROM_CLIENT_IPHONE;
      default:
        return null;
    }
  }
}
