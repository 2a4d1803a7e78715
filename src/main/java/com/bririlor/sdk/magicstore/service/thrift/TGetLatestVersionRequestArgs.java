/*
 * Wraps the common request header as field 1 of a Thrift struct, so this call sends nothing beyond
 * that header. The field is a nested struct: write hands the protocol to TBaseRequestArgs.write
 * between the field markers, and read builds a new TBaseRequestArgs and lets it consume the nested
 * fields. Once both sides have a header, copying, equality and ordering defer to the header's own
 * copy constructor, equality and compareTo.
 */
package com.bririlor.sdk.magicstore.service.thrift;

import java.io.Serializable;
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The request of the version check; it carries only the common header.
 */
public class TGetLatestVersionRequestArgs implements Serializable, Cloneable, TBase {
  private static final TStruct structDesc = new TStruct("TGetLatestVersionRequestArgs");

  /**
   * Id 1 with the STRUCT wire type; read accepts field 1 only when the type matches.
   */
  private static final TField baseArgsField = new TField("base_args", TType.STRUCT, (short)1);

  /**
   * Null means no header is sent at all.
   */
  public TBaseRequestArgs baseArgs;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The only field, with id 1.
     */
    BASE_ARGS((short)1, "base_args");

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
      // Any id other than 1 gives null.
      switch(fieldId) {
        case 1: // BASE_ARGS
          return BASE_ARGS;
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

  public static final Map<_Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(
    new EnumMap<_Fields, FieldMetaData>(_Fields.class){
      {
        // StructMetaData names TBaseRequestArgs as the nested type, which lets generic code go on
        // into the header's own metadata.
        put(_Fields.BASE_ARGS, new FieldMetaData("base_args", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, TBaseRequestArgs.class)));
      }});

  static {
    FieldMetaData.addStructMetaDataMap(TGetLatestVersionRequestArgs.class, metaDataMap);
  }

  public TGetLatestVersionRequestArgs() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TGetLatestVersionRequestArgs(TGetLatestVersionRequestArgs other) {
    // The header is copied through its copy constructor rather than shared, so changing the copy's
    // header leaves the source's header alone.
    if (other.isBaseArgsSet()) {
      this.baseArgs = new TBaseRequestArgs(other.baseArgs);
    }
  }

  public TGetLatestVersionRequestArgs deepCopy() {
    return new TGetLatestVersionRequestArgs(this);
  }

  /**
   * Drops the header, so write then sends an empty struct.
   */
  public void clear() {
    this.baseArgs = null;
  }

  /** Returns true if field baseArgs is set (has been assigned a value) and false otherwise */
  public boolean isBaseArgsSet() {
    return this.baseArgs != null;
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields)field) {
    case BASE_ARGS:
      // Stores the header by reference; a value that is not a TBaseRequestArgs fails the cast.
      this.baseArgs = (TBaseRequestArgs)value;
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields)field) {
    case BASE_ARGS:
      return this.baseArgs;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is refused with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields)field) {
    case BASE_ARGS:
      return isBaseArgsSet();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // The cast selects the typed overload below rather than calling this method again.
    if (that instanceof TGetLatestVersionRequestArgs)
      return this.equals((TGetLatestVersionRequestArgs)that);
    return false;
  }

  public boolean equals(TGetLatestVersionRequestArgs that) {
    if (that == null)
      return false;

    boolean this_present_baseArgs = this.isBaseArgsSet();
    boolean that_present_baseArgs = that.isBaseArgsSet();
    // Two absent headers count as equal; when both are present, TBaseRequestArgs.equals decides.
    if (this_present_baseArgs || that_present_baseArgs) {
      if (!(this_present_baseArgs && that_present_baseArgs))
        return false;
      if (!this.baseArgs.equals(that.baseArgs))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash, so it stays consistent with equals.
    return 0;
  }

  public int compareTo(Object otherObject) {
    // An object of another class is ordered by class name.
    if (!getClass().equals(otherObject.getClass())) {
      return getClass().getName().compareTo(otherObject.getClass().getName());
    }

    int lastComparison = 0;
    TGetLatestVersionRequestArgs typedOther = (TGetLatestVersionRequestArgs)otherObject;

    // A missing header sorts before a present one; when both are present, the headers' own
    // compareTo decides, looking at the client type first.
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
      if (field.type == TType.STOP) { 
        break;
      }
      switch (field.id) {
        case 1: // BASE_ARGS
          if (field.type == TType.STRUCT) {
            // Each field 1 that is read creates a new header object, which replaces any header
            // held before instead of being merged into it.
            this.baseArgs = new TBaseRequestArgs();
            this.baseArgs.read(iprot);
          } else { 
            // A field 1 with a wire type other than struct is skipped, and any header held before
            // stays.
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          // Unknown ids are skipped.
          TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(structDesc);
    // With no header, field 1 is left out, and a reader then leaves baseArgs null.
    if (this.baseArgs != null) {
      oprot.writeFieldBegin(baseArgsField);
      // The nested struct writes its own begin, fields, stop marker and end inside this field.
      this.baseArgs.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TGetLatestVersionRequestArgs(");
    sb.append("base_args:");
    // Prints the header's own toString, or null when there is no header.
    sb.append(this.baseArgs);
    sb.append(")");
    return sb.toString();
  }

}
