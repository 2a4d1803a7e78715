package com.bririlor.sdk.magicstore.service.thrift;

import org.apache.thrift.TEnum;

/**
 * 消息提醒方式
 */
public enum AlertMode implements TEnum {
  NOTHING(0),
  SOUND(1),
  VIBRATE(2);

  private final int value;

  private AlertMode(int value) {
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
  public static AlertMode findByValue(int value) { 
    // Numbers must match the IDL. Any int outside 0 to 2 yields null, so callers decoding wire
    // data must handle null.
    switch (value) {
      case 0:
        return NOTHING;
      case 1:
        return SOUND;
      case 2:
        return VIBRATE;
      default:
        return null;
    }
  }
}
