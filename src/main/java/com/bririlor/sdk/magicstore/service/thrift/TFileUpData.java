/*
 * Represents an uploaded file as a Thrift struct with the same wire layout as TFileData: id 1 is
 * the file name string and id 2 the file bytes, sent under the STRING wire type. Each field's
 * presence is tracked only by null, so write drops null fields and read fills only what the stream
 * provides. Deep copying duplicates the bytes. Equality, through isEqualTo, and ordering compare
 * the name first and the bytes second, each after checking presence.
 */
package com.bririlor.sdk.magicstore.service.thrift;

import java.io.Serializable;
import java.nio.ByteBuffer;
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
 * A file sent with a request: its name and its bytes.
 */
public class TFileUpData implements Serializable, Cloneable, TBase {
  private static final TStruct structDesc = new TStruct("TFileUpData");

  /**
   * These ids and wire types must match what the peer expects, and read switches on the same ids.
   */
  private static final TField fileNameField = new TField("file_name", TType.STRING, (short)1);
  private static final TField fileDataField = new TField("file_data", TType.STRING, (short)2);

  public String fileName;
  /**
   * Kept by reference: setFieldValue and direct assignment both hold the caller's buffer, so the
   * caller's later changes affect what write sends.
   */
  public ByteBuffer fileData;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    FILE_NAME((short)1, "file_name"),
    FILE_DATA((short)2, "file_data");

    /**
     * An index from wire name to constant, filled once from all constants.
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
      // Ids other than 1 and 2 map to null.
      switch(fieldId) {
        case 1: // FILE_NAME
          return FILE_NAME;
        case 2: // FILE_DATA
          return FILE_DATA;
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
        put(_Fields.FILE_NAME, new FieldMetaData("file_name", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        // A true binary flag tells metadata users that this STRING field holds bytes, not text.
        put(_Fields.FILE_DATA, new FieldMetaData("file_data", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING, true)));
      }});

  static {
    FieldMetaData.addStructMetaDataMap(TFileUpData.class, metaDataMap);
  }

  public TFileUpData() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TFileUpData(TFileUpData other) {
    // A null field in the source stays null here.
    if (other.isFileNameSet()) {
      this.fileName = other.fileName;
    }
    if (other.isFileDataSet()) {
      // The bytes are copied into a new buffer, so the copy shares no storage with the source.
      this.fileData = TBaseHelper.copyBinary(other.fileData);
    }
  }

  public TFileUpData deepCopy() {
    return new TFileUpData(this);
  }

  /**
   * Afterwards both fields are absent, and write would emit an empty struct.
   */
  public void clear() {
    this.fileName = null;
    this.fileData = null;
  }

  /** Returns true if field fileName is set (has been assigned a value) and false otherwise */
  public boolean isFileNameSet() {
    return this.fileName != null;
  }

  /** Returns true if field fileData is set (has been assigned a value) and false otherwise */
  public boolean isFileDataSet() {
    return this.fileData != null;
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields)field) {
    case FILE_NAME:
      // Passing null clears the field; a value that is not a String fails the cast.
      this.fileName = (String)value;
      break;

    case FILE_DATA:
      this.fileData = (ByteBuffer)value;
      break;

    }
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields)field) {
    case FILE_NAME:
      return this.fileName;

    case FILE_DATA:
      return this.fileData;

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields)field) {
    case FILE_NAME:
      return isFileNameSet();
    case FILE_DATA:
      return isFileDataSet();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TFileUpData)
      return this.isEqualTo((TFileUpData)that);
    return false;
  }

  public boolean isEqualTo(TFileUpData that) {
    if (that == null)
      return false;

    boolean this_present_fileName = this.isFileNameSet();
    boolean that_present_fileName = that.isFileNameSet();
    // Presence must match on both sides before the values are compared; two absent names are
    // equal.
    if (this_present_fileName || that_present_fileName) {
      if (!(this_present_fileName && that_present_fileName))
        return false;
      if (!this.fileName.equals(that.fileName))
        return false;
    }

    boolean this_present_fileData = this.isFileDataSet();
    boolean that_present_fileData = that.isFileDataSet();
    if (this_present_fileData || that_present_fileData) {
      if (!(this_present_fileData && that_present_fileData))
        return false;
      // Buffers are compared by their remaining bytes, so position matters: the same array seen
      // from two different positions can compare unequal.
      if (!this.fileData.equals(that.fileData))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance hashes to 0.
    return 0;
  }

  public int compareTo(Object otherObject) {
    // Objects of different classes are ordered by class name.
    if (!getClass().equals(otherObject.getClass())) {
      return getClass().getName().compareTo(otherObject.getClass().getName());
    }

    int lastComparison = 0;
    TFileUpData typedOther = (TFileUpData)otherObject;

    // An unset name orders before a set one, since false is below true; the names themselves are
    // compared only when both are set.
    lastComparison = Boolean.valueOf(isFileNameSet()).compareTo(typedOther.isFileNameSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isFileNameSet()) {
      lastComparison = TBaseHelper.compareTo(this.fileName, typedOther.fileName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The data field follows the same rule and is reached only when the names tie.
    lastComparison = Boolean.valueOf(isFileDataSet()).compareTo(typedOther.isFileDataSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isFileDataSet()) {
      lastComparison = TBaseHelper.compareTo(this.fileData, typedOther.fileData);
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
      // STOP ends the struct; each other field is consumed either by a typed read or by skip.
      if (field.type == TType.STOP) { 
        break;
      }
      switch (field.id) {
        case 1: // FILE_NAME
          // A file_name with an unexpected wire type is skipped and leaves fileName as it was.
          if (field.type == TType.STRING) {
            this.fileName = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // FILE_DATA
          if (field.type == TType.STRING) {
            // readBinary returns the bytes of this STRING-typed wire field as a ByteBuffer.
            this.fileData = iprot.readBinary();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          // Unknown ids are skipped whole, so extra fields from a sender do not break parsing.
          TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(structDesc);
    // Only non-null fields are written; an object with neither field writes just begin, stop and
    // end.
    if (this.fileName != null) {
      oprot.writeFieldBegin(fileNameField);
      oprot.writeString(this.fileName);
      oprot.writeFieldEnd();
    }
    if (this.fileData != null) {
      oprot.writeFieldBegin(fileDataField);
      oprot.writeBinary(this.fileData);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TFileUpData(");
    sb.append("file_name:");
    sb.append(this.fileName);
    sb.append(", ");
    sb.append("file_data:");
    // Shows the buffer's description from ByteBuffer.toString, not its contents.
    sb.append(this.fileData);
    sb.append(")");
    return sb.toString();
  }

}
