/*
 * Holds the request header as a Thrift struct and moves it across a TProtocol. The write method
 * emits field 1 (the client type, a 32-bit int) and, when present, field 2 (the token string), and
 * read fills the same fields from a stream, skipping anything it does not know. A primitive int
 * cannot be null, so whether the client type is present is kept in a bit set, while the token
 * counts as present when it is not null. The _Fields enum and metaDataMap let generic Thrift code
 * reach the two fields by id or by name, and copying, equality and ordering all walk the same two
 * fields in id order.
 */
package com.bririlor.sdk.magicstore.service.thrift;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The common header of a request: the client type and, for calls made for a signed-in user, the
 * user's login token.
 */
public class TBaseRequestArgs implements Serializable, Cloneable, TBase {
  private static final TStruct structDesc = new TStruct("TBaseRequestArgs");

  /**
   * The reader matches on these ids and wire types, so changing either breaks reading by a peer
   * that uses the old layout.
   */
  private static final TField clientTypeField = new TField("client_type", TType.I32, (short)1);
  private static final TField userTokenField = new TField("user_token", TType.STRING, (short)2);

  /**
   * Public, so callers may assign it directly; doing so does not turn the set bit on, and
   * isClientTypeSet stays false until setClientTypeIsSet(true), read or setFieldValue runs.
   */
  public int clientType;
  public String userToken;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    CLIENT_TYPE((short)1, "client_type"),
    USER_TOKEN((short)2, "user_token");

    /**
     * The static block below fills this once from every constant, keyed by wire name, so
     * findByName is a plain map lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // An unknown id, for example 3, gives null rather than an exception.
      switch(fieldId) {
        case 1: // CLIENT_TYPE
          return CLIENT_TYPE;
        case 2: // USER_TOKEN
          return USER_TOKEN;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int ISSET_CLIENT_TYPE_BIT = 0;
  /**
   * Bit 0 records whether clientType was assigned, because an int field cannot use null to mean
   * absent.
   */
  private BitSet issetBitVector = new BitSet(1);

  /**
   * Holds the requirement and wire type of each field and cannot be changed; the static block
   * registers it so library code can look up this class's field descriptions.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(
    new EnumMap<_Fields, FieldMetaData>(_Fields.class){
      {
        put(_Fields.CLIENT_TYPE, new FieldMetaData("client_type", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
        put(_Fields.USER_TOKEN, new FieldMetaData("user_token", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
      }});

  static {
    FieldMetaData.addStructMetaDataMap(TBaseRequestArgs.class, metaDataMap);
  }

  public TBaseRequestArgs() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TBaseRequestArgs(TBaseRequestArgs other) {
    // Clearing and then OR-ing copies the other object's set bits exactly, so an unset client type
    // stays unset in the copy.
    issetBitVector.clear();
    issetBitVector.or(other.issetBitVector);
    this.clientType = other.clientType;
    // The token is a String, so sharing the reference is enough for a deep copy.
    if (other.isUserTokenSet()) {
      this.userToken = other.userToken;
    }
  }

  public TBaseRequestArgs deepCopy() {
    return new TBaseRequestArgs(this);
  }

  /**
   * Returns the object to its fresh state: client type 0 and unset, token absent.
   */
  public void clear() {
    setClientTypeIsSet(false);
    this.clientType = 0;
    this.userToken = null;
  }

  /** Returns true if field clientType is set (has been assigned a value) and false otherwise */
  public boolean isClientTypeSet() {
    return issetBitVector.get(ISSET_CLIENT_TYPE_BIT);
  }

  public void setClientTypeIsSet(boolean value) {
    issetBitVector.set(ISSET_CLIENT_TYPE_BIT, value);
  }

  /** Returns true if field userToken is set (has been assigned a value) and false otherwise */
  public boolean isUserTokenSet() {
    return this.userToken != null;
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields)field) {
    case CLIENT_TYPE:
      // A null value only clears the set bit; the old clientType number stays in the field.
      if (value == null) {
        setClientTypeIsSet(false);
      } else {
        // The value must be an Integer; any other type throws ClassCastException at the cast.
        this.clientType = (Integer)value;
        setClientTypeIsSet(true);
      }
      break;

    case USER_TOKEN:
      this.userToken = (String)value;
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields)field) {
    case CLIENT_TYPE:
      // Returned boxed as an Integer, whether or not the set bit is on.
      return this.clientType;

    case USER_TOKEN:
      return this.userToken;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is refused up front with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields)field) {
    case CLIENT_TYPE:
      return isClientTypeSet();
    case USER_TOKEN:
      return isUserTokenSet();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TBaseRequestArgs)
      return this.equalsStruct((TBaseRequestArgs)that);
    return false;
  }

  public boolean equalsStruct(TBaseRequestArgs that) {
    if (that == null)
      return false;

    // Client types are compared by value alone; the set bit is not consulted here.
    if (this.clientType != that.clientType)
      return false;

    boolean this_present_userToken = this.isUserTokenSet();
    boolean that_present_userToken = that.isUserTokenSet();
    // Two absent tokens count as equal, one present and one absent do not, and two present tokens
    // are compared as strings.
    if (this_present_userToken || that_present_userToken) {
      if (!(this_present_userToken && that_present_userToken))
        return false;
      if (!this.userToken.equals(that.userToken))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance hashes to 0, which agrees with equals whatever the field values are.
    return 0;
  }

  public int compareTo(Object otherObject) {
    // An object of another class is ordered by class name; a null argument throws
    // NullPointerException from getClass.
    if (!getClass().equals(otherObject.getClass())) {
      return getClass().getName().compareTo(otherObject.getClass().getName());
    }

    int lastComparison = 0;
    TBaseRequestArgs typedOther = (TBaseRequestArgs)otherObject;

    // Unset sorts before set: Boolean.valueOf(false).compareTo(true) is negative, so a header
    // without a client type comes first. The values are compared only when both are set.
    lastComparison = Boolean.valueOf(isClientTypeSet()).compareTo(typedOther.isClientTypeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isClientTypeSet()) {
      lastComparison = TBaseHelper.compareTo(this.clientType, typedOther.clientType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The token follows the same rule, and two present tokens are ordered as strings.
    lastComparison = Boolean.valueOf(isUserTokenSet()).compareTo(typedOther.isUserTokenSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUserTokenSet()) {
      lastComparison = TBaseHelper.compareTo(this.userToken, typedOther.userToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      // STOP marks the end of the struct's fields; every other field is either read or skipped, so
      // the stream stays aligned for the next readFieldBegin.
      if (field.type == TType.STOP) { 
        break;
      }
      switch (field.id) {
        case 1: // CLIENT_TYPE
          // A field 1 that arrives with another wire type is skipped and leaves both clientType
          // and its set bit unchanged.
          if (field.type == TType.I32) {
            this.clientType = iprot.readI32();
            setClientTypeIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // USER_TOKEN
          if (field.type == TType.STRING) {
            this.userToken = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(structDesc);
    oprot.writeFieldBegin(clientTypeField);
    // The client type is always written, even when its set bit is off, so an unset header goes out
    // as 0.
    oprot.writeI32(this.clientType);
    oprot.writeFieldEnd();
    // A null token is left out of the stream entirely, and read then leaves userToken null.
    if (this.userToken != null) {
      oprot.writeFieldBegin(userTokenField);
      oprot.writeString(this.userToken);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TBaseRequestArgs(");
    sb.append("client_type:");
    sb.append(this.clientType);
    sb.append(", user_token:");
    // An absent token prints as null.
    sb.append(this.userToken);
    sb.append(")");
    return sb.toString();
  }

}
