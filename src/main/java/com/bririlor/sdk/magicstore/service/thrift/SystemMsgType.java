package com.bririlor.sdk.magicstore.service.thrift;

import org.apache.thrift.TEnum;

/**
 * 系统消息类型
 */
public enum SystemMsgType implements TEnum {
  MSG_NONE(0),
  /**
   * 纯文本
   */
  MSG_PLAIN(1),
  /**
   * html
   */
  MSG_HTML(2),
  /**
   * 链接
   */
  MSG_LINK(3);

  private final int value;

  private SystemMsgType(int value) {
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
  public static SystemMsgType findByValue(int value) { 
    // Values 0 to 3 map to constants, with MSG_NONE at 0. Other ints return null, which callers
    // should treat separately from MSG_NONE.
    switch (value) {
      case 0:
        return MSG_NONE;
      case 1:
        return MSG_PLAIN;
      case 2:
        return MSG_HTML;
      case 3:
        return MSG_LINK;
      default:
        return null;
    }
  }
}
