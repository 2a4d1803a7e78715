/*
 * Holds a request record of three optional strings and one int, and converts it to and from a
 * Thrift protocol stream. read fills fields from whatever field ids arrive and skips unknown or
 * mistyped ones, while write emits each string only when it is non-null and always emits the int.
 * A string counts as present when it is non-null. The int cannot be null, so its presence is kept
 * as a separate bit in issetBitVector, and read, setFieldValue, clear and the copy constructor
 * keep that bit in step with the value. The _Fields enum and metaDataMap map wire ids and names to
 * fields, so generic Thrift code can reach them through setFieldValue, getFieldValue and isSet.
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
 * The description of an uploaded work: id, name, description and product type.
 */
public class magic_product_request_info implements Serializable, Cloneable, TBase {
  /**
   * Struct header handed to writeStructBegin at the start of every write.
   */
  private static final TStruct structDesc = new TStruct("magic_product_request_info");

  /**
   * Field descriptors written ahead of each value; their ids (1 to 4) and wire types must match
   * the cases in read, or a peer reading this data skips the field and leaves it unset.
   */
  private static final TField idField = new TField("id", TType.STRING, (short)1);
  private static final TField nameField = new TField("name", TType.STRING, (short)2);
  private static final TField descriptionField = new TField("description", TType.STRING, (short)3);
  private static final TField typeField = new TField("type", TType.I32, (short)4);

  public String id;
  public String name;
  public String description;
  /**
   * Assigning this public field directly leaves the presence bit untouched, so isTypeSet stays
   * false until setTypeIsSet(true) or setFieldValue is used.
   */
  public int type;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    NAME((short)2, "name"),
    DESCRIPTION((short)3, "description"),
    TYPE((short)4, "type");

    /**
     * Filled once by the static block from every constant, so findByName is a single hash lookup
     * and an unknown name gives null.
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
      // Maps a wire id to its constant, e.g. 4 gives TYPE and 5 gives null; fieldForId relies on
      // this.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // NAME
          return NAME;
        case 3: // DESCRIPTION
          return DESCRIPTION;
        case 4: // TYPE
          return TYPE;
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
  private static final int ISSET_TYPE_BIT = 0;
  /**
   * Bit ISSET_TYPE_BIT records whether type was assigned, since an int holds 0 either way and has
   * no null to mark absence.
   */
  private BitSet issetBitVector = new BitSet(1);

  /**
   * Unmodifiable map filled by an instance initializer of an anonymous EnumMap; all four fields
   * are DEFAULT, so none is enforced as required.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(
    new EnumMap<_Fields, FieldMetaData>(_Fields.class){
      {
        put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        put(_Fields.DESCRIPTION, new FieldMetaData("description", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
      }});

  static {
    // Registers the map under this class when the class loads, so lookups of struct metadata by
    // class find these four fields.
    FieldMetaData.addStructMetaDataMap(magic_product_request_info.class, metaDataMap);
  }

  public magic_product_request_info() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public magic_product_request_info(magic_product_request_info other) {
    // Copies the presence bit before the values so the copy reports type as set exactly when other
    // does; strings are immutable, so sharing their references is enough, and a null string simply
    // stays null here.
    issetBitVector.clear();
    issetBitVector.or(other.issetBitVector);
    if (other.isIdSet()) {
      this.id = other.id;
    }
    if (other.isNameSet()) {
      this.name = other.name;
    }
    if (other.isDescriptionSet()) {
      this.description = other.description;
    }
    this.type = other.type;
  }

  public magic_product_request_info deepCopy() {
    return new magic_product_request_info(this);
  }

  /**
   * Clears the bit as well as the value; resetting only the value would leave isTypeSet reporting
   * true with 0.
   */
  public void clear() {
    this.id = null;
    this.name = null;
    this.description = null;
    setTypeIsSet(false);
    this.type = 0;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isIdSet() {
    return this.id != null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isNameSet() {
    return this.name != null;
  }

  /** Returns true if field description is set (has been assigned a value) and false otherwise */
  public boolean isDescriptionSet() {
    return this.description != null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isTypeSet() {
    return issetBitVector.get(ISSET_TYPE_BIT);
  }

  public void setTypeIsSet(boolean value) {
    issetBitVector.set(ISSET_TYPE_BIT, value);
  }

  /**
   * The cast throws ClassCastException for a constant of another struct's enum, and value must be
   * a String or an Integer to match the case. For TYPE, a null value only clears the bit and
   * leaves the previous int in place.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields)field) {
    case ID:
      this.id = (String)value;
      break;

    case NAME:
      this.name = (String)value;
      break;

    case DESCRIPTION:
      this.description = (String)value;
      break;

    case TYPE:
      if (value == null) {
        setTypeIsSet(false);
      } else {
        this.type = (Integer)value;
        setTypeIsSet(true);
      }
      break;

    }
  }

  /**
   * type comes back boxed even when its bit is clear, so an unset type reads as 0; call isSet to
   * tell the two apart.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields)field) {
    case ID:
      return this.id;

    case NAME:
      return this.name;

    case DESCRIPTION:
      return this.description;

    case TYPE:
      return this.type;

    }
    // Reached only if the switch matched no constant.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((_Fields)field) {
    case ID:
      return isIdSet();
    case NAME:
      return isNameSet();
    case DESCRIPTION:
      return isDescriptionSet();
    case TYPE:
      return isTypeSet();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof magic_product_request_info)
      return this.isEqualTo((magic_product_request_info)that);
    return false;
  }

  /**
   * A string pair is equal when both are null or both are non-null and equal; if only one side is
   * null the result is false. type is compared by value alone, without its bit, so an unset 0
   * equals a set 0.
   */
  public boolean isEqualTo(magic_product_request_info that) {
    if (that == null)
      return false;

    boolean this_present_id = this.isIdSet();
    boolean that_present_id = that.isIdSet();
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (!this.id.equals(that.id))
        return false;
    }

    boolean this_present_name = this.isNameSet();
    boolean that_present_name = that.isNameSet();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
        return false;
    }

    boolean this_present_description = this.isDescriptionSet();
    boolean that_present_description = that.isDescriptionSet();
    if (this_present_description || that_present_description) {
      if (!(this_present_description && that_present_description))
        return false;
      if (!this.description.equals(that.description))
        return false;
    }

    if (this.type != that.type)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns the same value, which stays consistent with equals whatever the
    // fields hold.
    return 0;
  }

  /**
   * Objects of another class are ordered by class name. Within this class each field is checked in
   * id order: an unset field sorts before a set one, because false compares below true, then set
   * values are compared, and the first difference decides. E.g. this.id null against "a" gives -1
   * at once. A null argument throws NullPointerException from getClass.
   */
  public int compareTo(Object otherObject) {
    if (!getClass().equals(otherObject.getClass())) {
      return getClass().getName().compareTo(otherObject.getClass().getName());
    }

    int lastComparison = 0;
    magic_product_request_info typedOther = (magic_product_request_info)otherObject;

    lastComparison = Boolean.valueOf(isIdSet()).compareTo(typedOther.isIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.id, typedOther.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isNameSet()).compareTo(typedOther.isNameSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isNameSet()) {
      lastComparison = TBaseHelper.compareTo(this.name, typedOther.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isDescriptionSet()).compareTo(typedOther.isDescriptionSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isDescriptionSet()) {
      lastComparison = TBaseHelper.compareTo(this.description, typedOther.description);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike isEqualTo, type is ordered first by its bit, so two records with the same type value
    // but different bits compare as unequal here.
    lastComparison = Boolean.valueOf(isTypeSet()).compareTo(typedOther.isTypeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTypeSet()) {
      lastComparison = TBaseHelper.compareTo(this.type, typedOther.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Reads fields until STOP. A known id with the expected wire type is stored, while a wrong type
   * or unknown id is skipped with TProtocolUtil.skip, so extra fields from a peer do not break the
   * read. Fields missing from the stream keep their current values, so call clear before reusing
   * an object.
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
        case 1: // ID
          if (field.type == TType.STRING) {
            this.id = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // NAME
          if (field.type == TType.STRING) {
            this.name = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3: // DESCRIPTION
          if (field.type == TType.STRING) {
            this.description = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4: // TYPE
          if (field.type == TType.I32) {
            this.type = iprot.readI32();
            // The bit is set only when a value of the right type was read; a skipped field 4
            // leaves it as it was.
            setTypeIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
      }
      // Called after every field, skipped ones included, so the protocol's field bookkeeping stays
      // balanced.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Null strings are left out, but type is always written, even with its bit clear, so any reader
   * that sets the bit on receipt will see it as set.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(structDesc);
    if (this.id != null) {
      oprot.writeFieldBegin(idField);
      oprot.writeString(this.id);
      oprot.writeFieldEnd();
    }
    if (this.name != null) {
      oprot.writeFieldBegin(nameField);
      oprot.writeString(this.name);
      oprot.writeFieldEnd();
    }
    if (this.description != null) {
      oprot.writeFieldBegin(descriptionField);
      oprot.writeString(this.description);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(typeField);
    oprot.writeI32(this.type);
    oprot.writeFieldEnd();
    // The STOP marker ends read's loop; without it a reader would go on consuming whatever
    // follows.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Absent strings print as "null", and type prints its value whether or not its bit is set.
    StringBuilder sb = new StringBuilder("magic_product_request_info(");
    sb.append("id:");
    sb.append(this.id);
    sb.append(", ");
    sb.append("name:");
    sb.append(this.name);
    sb.append(", ");
    sb.append("description:");
    sb.append(this.description);
    sb.append(", ");
    sb.append("type:");
    sb.append(this.type);
    sb.append(")");
    return sb.toString();
  }

}
