package com.bririlor.sdk.magicstore.service.thrift;

import org.apache.thrift.TEnum;

/**
 * Kind of material. The numbers are wire values: reordering constants is harmless, but changing a
 * number is not.
 */
public enum ProductType implements TEnum {
  /**
   * 默认素材
   */
  DEFAULT_PRODUCT(0),
  /**
   * 官方素材
   */
  OFFICIAL_PRODUCT(1),
  /**
   * 魔法素材
   */
  MAGICAL_PRODUCT(2);

  private final int value;

  private ProductType(int value) {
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
  public static ProductType findByValue(int value) { 
    // Values outside 0 to 2 give null.
    switch (value) {
      case 0:
        return DEFAULT_PRODUCT;
      case 1:
        return OFFICIAL_PRODUCT;
      case 2:
        return MAGICAL_PRODUCT;
      default:
        return null;
    }
  }
}
