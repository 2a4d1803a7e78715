/*
 * Defines an empty Thrift struct. Writing produces only the struct's begin, its stop marker and
 * its end, and read drains and discards whatever fields the stream holds. The _Fields enum has no
 * constants, so the field-level accessors have no case to reach, and every instance is equal to,
 * and ties in ordering with, every other.
 */
package com.bririlor.sdk.magicstore.service.thrift;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The extended request header; it carries no field the app sets.
 */
public class TExBaseRequestArgs implements Serializable, Cloneable, TBase {
  private static final TStruct structDesc = new TStruct("TExBaseRequestArgs");

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The lone semicolon closes an empty constant list, so byName stays empty and findByName
     * returns null for any name.
     */
    ;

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
      // Every id, including 1, gives null.
      switch(fieldId) {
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

  /**
   * Empty, but still registered below so that a metadata lookup for this class finds an entry.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(
    new EnumMap<_Fields, FieldMetaData>(_Fields.class){
      {
      }});

  static {
    FieldMetaData.addStructMetaDataMap(TExBaseRequestArgs.class, metaDataMap);
  }

  public TExBaseRequestArgs() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TExBaseRequestArgs(TExBaseRequestArgs other) {
  }

  /**
   * A copy holds no state, so a new instance is already a complete deep copy.
   */
  public TExBaseRequestArgs deepCopy() {
    return new TExBaseRequestArgs(this);
  }

  public void clear() {
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields)field) {
    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields)field) {
    }
    // No constant exists, so any call ends in an exception.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Null is refused with IllegalArgumentException; a non-null argument also ends in an
    // exception, since there is no case to match.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields)field) {
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TExBaseRequestArgs)
      return this.matches((TExBaseRequestArgs)that);
    return false;
  }

  /**
   * Any non-null instance matches, because there are no fields that could differ.
   */
  public boolean matches(TExBaseRequestArgs that) {
    if (that == null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash, which stays consistent with every instance being equal.
    return 0;
  }

  public int compareTo(Object otherObject) {
    // Another class is ordered by class name; two objects of this class always tie at 0.
    if (!getClass().equals(otherObject.getClass())) {
      return getClass().getName().compareTo(otherObject.getClass().getName());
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
      // No id is known, so each field, of any type, is skipped whole, and a stream that carries
      // fields still parses.
      switch (field.id) {
        default:
          TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    // Writes an empty struct: begin, stop marker, end.
    oprot.writeStructBegin(structDesc);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Always yields the text TExBaseRequestArgs().
    StringBuilder sb = new StringBuilder("TExBaseRequestArgs(");
    sb.append(")");
    return sb.toString();
  }

}
