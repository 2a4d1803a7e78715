package com.bririlor.sdk.magicstore.service.thrift;

import org.apache.thrift.TEnum;

/**
 * Error codes returned by the service. OK is 0 and every failure is non-zero.
 */
public enum ErrCode implements TEnum {
  OK(0),
  APPKEY_INVALID(1),
  APPKEY_OUTOFDATE(2),
  TOKEN_INVALID(3),
  TOKEN_OUTOFDATE(4),
  INNER_ERROR(5),
  RECORD_EXISTS(6),
  RECORD_NON_EXISTS(7),
  PARAM_ERROR(8),
  RESULT_INVALID(9);

  private final int value;

  private ErrCode(int value) {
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
  public static ErrCode findByValue(int value) { 
    // Codes outside 0 to 9 return null rather than an error constant, so null must not be read as
    // OK.
    switch (value) {
      case 0:
        return OK;
      case 1:
        return APPKEY_INVALID;
      case 2:
        return APPKEY_OUTOFDATE;
      case 3:
        return TOKEN_INVALID;
      case 4:
        return TOKEN_OUTOFDATE;
      case 5:
        return INNER_ERROR;
      case 6:
        return RECORD_EXISTS;
      case 7:
        return RECORD_NON_EXISTS;
      case 8:
        return PARAM_ERROR;
      case 9:
        return RESULT_INVALID;
      default:
        return null;
    }
  }
}
