/*
 * Carries the arguments of a user-avatar lookup as a Thrift struct made of a nested
 * TBaseRequestArgs and an integer user id. read and write move it through any TProtocol, handing
 * the nested struct to TBaseRequestArgs's own read and write between this struct's field markers.
 * baseArgs counts as set when non-null, while userId, a primitive, has a bit in issetBitVector
 * that the setters, read, clear and the copy constructor keep up to date. _Fields and metaDataMap
 * let generic Thrift code reach either field by id or by name.
 */
package com.bririlor.sdk.magicstore.service.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TGetUserAvatarInfoArgs implements Serializable, Cloneable, TBase {  
  private static final TStruct structDesc = new TStruct("TGetUserAvatarInfoArgs");

  /**
   * These ids and wire types are what peers match on: base_args is id 1 as a STRUCT and user_id is
   * id 2 as an I32.
   */
  private static final TField baseArgsField = new TField("base_args", TType.STRUCT, (short)1);
  private static final TField userIdField = new TField("user_id", TType.I32, (short)2);

    /**
     * 基础请求参数
     */
  public TBaseRequestArgs baseArgs;
  /**
   * Being primitive, its presence is held in issetBitVector at ISSET_USER_ID_BIT; a value of 0
   * alone does not tell unset from set to zero.
   */
  public int userId;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
    /**
     * 基础请求参数
     */
        BASE_ARGS((short)1, "base_args"),
        USER_ID((short)2, "user_id");

        /**
         * Keyed by wire name, so findByName("user_id") returns USER_ID but "userId" returns null.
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
            // 1 gives BASE_ARGS, 2 gives USER_ID, and any other id gives null.
            switch (fieldId) {
                case 1: // BASE_ARGS
                    return BASE_ARGS;
                case 2: // USER_ID
                    return USER_ID;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            // For id 3 this throws IllegalArgumentException with "Field 3 doesn't exist!".
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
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
  private static final int ISSET_USER_ID_BIT = 0;
  /**
   * A single bit suffices because userId is the only primitive field.
   */
  private BitSet issetBitVector = new BitSet(1);

  /**
   * An anonymous EnumMap subclass fills both entries in its instance initializer, and the result
   * is wrapped unmodifiable.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(
    new EnumMap<_Fields, FieldMetaData>(_Fields.class){
      {
        put(_Fields.BASE_ARGS, new FieldMetaData("base_args", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, TBaseRequestArgs.class)));
        put(_Fields.USER_ID, new FieldMetaData("user_id", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
      }});

  static {
    // Static initializers run in source order, so metaDataMap is already built when this registers
    // it for lookup by class.
    FieldMetaData.addStructMetaDataMap(TGetUserAvatarInfoArgs.class, metaDataMap);
  }

  public TGetUserAvatarInfoArgs() {
  }

  /**
   * Marks userId set; baseArgs counts as set only if non-null and is stored as the caller's
   * object, not a copy.
   */
  public TGetUserAvatarInfoArgs(
    TBaseRequestArgs baseArgs,
    int userId)
  {
    this();
    this.baseArgs = baseArgs;
    this.userId = userId;
    setUserIdSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TGetUserAvatarInfoArgs(TGetUserAvatarInfoArgs other) {
	// Copies the isset bits so the copy's isUserIdSet matches the source.
	issetBitVector.clear();
	issetBitVector.or(other.issetBitVector);    
    if (other.isBaseArgsSet()) {
      // Builds a separate TBaseRequestArgs from the source's, so the two structs do not hold the
      // same nested object.
      this.baseArgs = new TBaseRequestArgs(other.baseArgs);
    }
    this.userId = other.userId;
  }

  public TGetUserAvatarInfoArgs copy() {
    return new TGetUserAvatarInfoArgs(this);
  }

  public TBase deepCopy() {
    return copy();
  }

  @Override
  public void clear() {
    this.baseArgs = null;
    // Drops the flag and zeros the value; write will still send 0 for user_id.
    setUserIdSet(false);
    this.userId = 0;
  }

    /**
     * 基础请求参数
     */
  public TBaseRequestArgs getBaseArgs() {
    return this.baseArgs;
  }

    /**
     * 基础请求参数
     */
  public TGetUserAvatarInfoArgs setBaseArgs(TBaseRequestArgs baseArgs) {
    this.baseArgs = baseArgs;
    return this;
  }

  public void clearBaseArgs() {
    this.baseArgs = null;
  }

  /** Returns true if field baseArgs is set (has been assigned a value) and false otherwise */
  public boolean isBaseArgsSet() {
    return this.baseArgs != null;
  }

  public void unsetBaseArgs(boolean value) {
    if (!value) {
      this.baseArgs = null;
    }
  }

  public int getUserId() {
    return this.userId;
  }

  public TGetUserAvatarInfoArgs setUserId(int userId) {
    this.userId = userId;
    setUserIdSet(true);
    return this;
  }

  /** Unsets this field (using its Isset field) */
  public void unsetUserId() {
    // Leaves userId's value in place, so getUserId and write still see it.
    issetBitVector.clear(ISSET_USER_ID_BIT);
  }

  /** Returns true if field userId is set (has been assigned a value) and false otherwise */
  public boolean isUserIdSet() {
    return issetBitVector.get(ISSET_USER_ID_BIT);
  }

  public void setUserIdSet(boolean value) {
    issetBitVector.set(ISSET_USER_ID_BIT, value);
  }

  /**
   * A null value clears baseArgs, or drops only userId's flag; a value of another type fails with
   * ClassCastException.
   */
  public void assignField(_Fields field, Object value) {
    switch (field) {
    case BASE_ARGS:
      if (value == null) {
        clearBaseArgs();
      } else {
        setBaseArgs((TBaseRequestArgs)value);
      }
      break;

    case USER_ID:
      if (value == null) {
        unsetUserId();
      } else {
        setUserId((Integer)value);
      }
      break;

    }
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    assignField((_Fields)field, value);
  }

  public Object fieldValueOf(_Fields field) {
    switch (field) {
    case BASE_ARGS:
      return getBaseArgs();

    case USER_ID:
      // Returned boxed even when unset.
      return getUserId();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(TFieldIdEnum field) {
    return fieldValueOf((_Fields)field);
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isFieldSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case BASE_ARGS:
      return isBaseArgsSet();
    case USER_ID:
      return isUserIdSet();
    }
    throw new IllegalStateException();
  }

  public boolean isSet(TFieldIdEnum field) {
    return isFieldSet((_Fields)field);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TGetUserAvatarInfoArgs)
      return this.equalsStruct((TGetUserAvatarInfoArgs)that);
    return false;
  }

  /**
   * baseArgs must be absent on both sides, or present on both and equal by its equalsStruct.
   * userId is compared by value only, ignoring its flag, so an unset 0 equals an explicit 0.
   */
  public boolean equalsStruct(TGetUserAvatarInfoArgs that) {
    if (that == null)
      return false;

    boolean this_present_baseArgs = true && this.isBaseArgsSet();
    boolean that_present_baseArgs = true && that.isBaseArgsSet();
    if (this_present_baseArgs || that_present_baseArgs) {
      if (!(this_present_baseArgs && that_present_baseArgs))
        return false;
      if (!this.baseArgs.equalsStruct(that.baseArgs))
        return false;
    }

    if (this.userId != that.userId)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public int compareTo(Object otherObject) {
    return compareStruct((TGetUserAvatarInfoArgs)otherObject);
  }


  /**
   * Orders by baseArgs, then userId. For each, unset sorts before set, and values are compared
   * only when both are set. For example, with equal baseArgs, userId 5 against 9 gives a negative
   * result from TBaseHelper.compareTo.
   */
  public int compareStruct(TGetUserAvatarInfoArgs other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    TGetUserAvatarInfoArgs typedOther = (TGetUserAvatarInfoArgs)other;

    lastComparison = Boolean.valueOf(isBaseArgsSet()).compareTo(typedOther.isBaseArgsSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isBaseArgsSet()) {
      lastComparison = TBaseHelper.compareTo(this.baseArgs, typedOther.baseArgs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isUserIdSet()).compareTo(typedOther.isUserIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUserIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.userId, typedOther.userId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldById(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public TFieldIdEnum fieldForId(int fieldId) {
    return fieldById(fieldId);
  }

  /**
   * Loops over field headers until STOP; unknown ids and type mismatches are skipped, so extra
   * fields from a peer do not break parsing.
   */
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      if (field.type == TType.STOP) { 
        break;
      }
      switch (field.id) {
        case 1: // BASE_ARGS
          if (field.type == TType.STRUCT) {
            // The fresh nested struct reads its own fields and its own STOP from the same
            // protocol, leaving the stream at this struct's next field header.
            this.baseArgs = new TBaseRequestArgs();
            this.baseArgs.read(iprot);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // USER_ID
          if (field.type == TType.I32) {
            this.userId = iprot.readI32();
            // Without this the received id would read as unset.
            setUserIdSet(true);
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

    validate();
  }

  /**
   * baseArgs is written only when non-null, nested between field begin and end. userId is always
   * written, so the receiving side marks it set even if it was unset here.
   */
  public void write(TProtocol oprot) throws TException {
    validate();

    oprot.writeStructBegin(structDesc);
    if (this.baseArgs != null) {
      oprot.writeFieldBegin(baseArgsField);
      this.baseArgs.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(userIdField);
    oprot.writeI32(this.userId);
    oprot.writeFieldEnd();
    // Closes the field list so that read on the other side can leave its loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // userId is printed as a plain number whether or not it is set, e.g.
    // TGetUserAvatarInfoArgs(base_args:null, user_id:0).
    StringBuilder sb = new StringBuilder("TGetUserAvatarInfoArgs(");

    sb.append("base_args:");
    if (this.baseArgs == null) {
      sb.append("null");
    } else {
      sb.append(this.baseArgs);
    }
    sb.append(", ");
    sb.append("user_id:");
    sb.append(this.userId);
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // no required fields to check
  }

  /**
   * Sends the struct through the compact protocol onto the object stream, reporting any TException
   * as an IOException.
   */
  private void writeToStream(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Counterpart of writeToStream; it decodes the compact form after giving the object a fresh bit
   * vector for read to fill.
   */
  private void readFromStream(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so the bit vector has to be created here.
      issetBitVector = new BitSet(1);
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

}
