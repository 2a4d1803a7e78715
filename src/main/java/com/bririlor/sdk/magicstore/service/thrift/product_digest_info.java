/*
 * Carries one entry of a product list, an int id plus seven optional strings, and moves it across
 * a Thrift protocol. Here the int is the id, so the single presence bit in issetBitVector belongs
 * to id, while each string counts as present when it is non-null. read assigns each recognised
 * field and sets the id bit. write always emits id first, then each non-null string in field-id
 * order. The _Fields enum and metaDataMap give generic Thrift code access by id or name through
 * setFieldValue, getFieldValue and isSet. Nothing recomputes the bit from the value, so every path
 * that changes id (read, setFieldValue, clear, the copy constructor) sets or clears it itself.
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
 * One work of a product list, with the fields the work list shows.
 */
public class product_digest_info implements Serializable, Cloneable, TBase {
  /**
   * Struct header passed to writeStructBegin on every write.
   */
  private static final TStruct structDesc = new TStruct("product_digest_info");

  /**
   * Ids 1 to 8 and their wire types here must agree with both the case labels in read and the
   * _Fields constants; a mismatch makes a reader skip the field rather than fail.
   */
  private static final TField idField = new TField("id", TType.I32, (short)1);
  private static final TField urlDirPrefixField = new TField("url_dir_prefix", TType.STRING, (short)2);
  private static final TField imageUrlField = new TField("image_url", TType.STRING, (short)3);
  private static final TField listImageUrlField = new TField("list_image_url", TType.STRING, (short)4);
  private static final TField nameField = new TField("name", TType.STRING, (short)5);
  private static final TField userAvatarUrlField = new TField("user_avatar_url", TType.STRING, (short)6);
  private static final TField userNicknameField = new TField("user_nickname", TType.STRING, (short)7);
  private static final TField resPackageUrlField = new TField("res_package_url", TType.STRING, (short)8);

  /**
   * Assigning id directly does not touch ISSET_ID_BIT, so isIdSet and compareTo keep treating it
   * as unset until setIdIsSet(true) is called.
   */
  public int id;
  /**
   * Each of the seven string fields is present exactly when it is non-null; assigning null is how
   * one is unset.
   */
  public String url_dir_prefix;
  public String image_url;
  public String list_image_url;
  public String name;
  public String user_avatar_url;
  public String user_nickname;
  public String res_package_url;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    URL_DIR_PREFIX((short)2, "url_dir_prefix"),
    IMAGE_URL((short)3, "image_url"),
    LIST_IMAGE_URL((short)4, "list_image_url"),
    NAME((short)5, "name"),
    USER_AVATAR_URL((short)6, "user_avatar_url"),
    USER_NICKNAME((short)7, "user_nickname"),
    RES_PACKAGE_URL((short)8, "res_package_url");

    /**
     * Built once by the static block from all eight constants, so findByName is one hash lookup
     * and returns null for an unknown name.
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
      // Translates a wire id into its constant, e.g. 8 gives RES_PACKAGE_URL, while 0 or 9 give
      // null; fieldForId forwards here.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // URL_DIR_PREFIX
          return URL_DIR_PREFIX;
        case 3: // IMAGE_URL
          return IMAGE_URL;
        case 4: // LIST_IMAGE_URL
          return LIST_IMAGE_URL;
        case 5: // NAME
          return NAME;
        case 6: // USER_AVATAR_URL
          return USER_AVATAR_URL;
        case 7: // USER_NICKNAME
          return USER_NICKNAME;
        case 8: // RES_PACKAGE_URL
          return RES_PACKAGE_URL;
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
  private static final int ISSET_ID_BIT = 0;
  /**
   * Bit ISSET_ID_BIT records whether id was assigned, since the int default 0 looks the same as a
   * real 0.
   */
  private BitSet issetBitVector = new BitSet(1);

  /**
   * Unmodifiable metadata for all eight fields, built in an EnumMap instance initializer; every
   * entry is DEFAULT, so nothing is checked as required.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(
    new EnumMap<_Fields, FieldMetaData>(_Fields.class){
      {
        put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
        put(_Fields.URL_DIR_PREFIX, new FieldMetaData("url_dir_prefix", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        put(_Fields.IMAGE_URL, new FieldMetaData("image_url", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        put(_Fields.LIST_IMAGE_URL, new FieldMetaData("list_image_url", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        put(_Fields.USER_AVATAR_URL, new FieldMetaData("user_avatar_url", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        put(_Fields.USER_NICKNAME, new FieldMetaData("user_nickname", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        put(_Fields.RES_PACKAGE_URL, new FieldMetaData("res_package_url", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
      }});

  static {
    // Registers this class's field metadata when the class loads.
    FieldMetaData.addStructMetaDataMap(product_digest_info.class, metaDataMap);
  }

  public product_digest_info() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public product_digest_info(product_digest_info other) {
    // Clearing and then or-ing copies the bit exactly, so the copy answers isIdSet the same way as
    // other.
    issetBitVector.clear();
    issetBitVector.or(other.issetBitVector);
    // id is copied unconditionally; when other's bit is clear this copies 0 or whatever value it
    // holds, and the bit copied above still marks it unset.
    this.id = other.id;
    if (other.isUrlDirPrefixSet()) {
      this.url_dir_prefix = other.url_dir_prefix;
    }
    if (other.isImageUrlSet()) {
      this.image_url = other.image_url;
    }
    if (other.isListImageUrlSet()) {
      this.list_image_url = other.list_image_url;
    }
    if (other.isNameSet()) {
      this.name = other.name;
    }
    if (other.isUserAvatarUrlSet()) {
      this.user_avatar_url = other.user_avatar_url;
    }
    if (other.isUserNicknameSet()) {
      this.user_nickname = other.user_nickname;
    }
    if (other.isResPackageUrlSet()) {
      this.res_package_url = other.res_package_url;
    }
  }

  /**
   * Returns a new object through the copy constructor; strings are immutable, so sharing them
   * keeps the copy independent.
   */
  public product_digest_info deepCopy() {
    return new product_digest_info(this);
  }

  /**
   * Resets both the bit and the value, so after clear isIdSet is false and getFieldValue(ID) gives
   * 0.
   */
  public void clear() {
    setIdIsSet(false);
    this.id = 0;
    this.url_dir_prefix = null;
    this.image_url = null;
    this.list_image_url = null;
    this.name = null;
    this.user_avatar_url = null;
    this.user_nickname = null;
    this.res_package_url = null;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isIdSet() {
    // Reads the single bit that read, setFieldValue, clear and setIdIsSet maintain.
    return issetBitVector.get(ISSET_ID_BIT);
  }

  /**
   * Lets callers mark id set or unset after assigning the public field directly.
   */
  public void setIdIsSet(boolean value) {
    issetBitVector.set(ISSET_ID_BIT, value);
  }

  /** Returns true if field url_dir_prefix is set (has been assigned a value) and false otherwise */
  public boolean isUrlDirPrefixSet() {
    // Each of these seven checks is just a null test, so presence follows from the value itself,
    // with no bit.
    return this.url_dir_prefix != null;
  }

  /** Returns true if field image_url is set (has been assigned a value) and false otherwise */
  public boolean isImageUrlSet() {
    return this.image_url != null;
  }

  /** Returns true if field list_image_url is set (has been assigned a value) and false otherwise */
  public boolean isListImageUrlSet() {
    return this.list_image_url != null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isNameSet() {
    return this.name != null;
  }

  /** Returns true if field user_avatar_url is set (has been assigned a value) and false otherwise */
  public boolean isUserAvatarUrlSet() {
    return this.user_avatar_url != null;
  }

  /** Returns true if field user_nickname is set (has been assigned a value) and false otherwise */
  public boolean isUserNicknameSet() {
    return this.user_nickname != null;
  }

  /** Returns true if field res_package_url is set (has been assigned a value) and false otherwise */
  public boolean isResPackageUrlSet() {
    return this.res_package_url != null;
  }

  /**
   * The cast to _Fields throws ClassCastException for another struct's constant; value must be an
   * Integer for ID and a String otherwise. A null value unsets the field: for a string it stores
   * null, for ID it clears the bit and leaves the old int.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch ((_Fields)field) {
    case ID:
      // E.g. setFieldValue(ID, 7) stores 7 and sets the bit, and a later setFieldValue(ID, null)
      // clears the bit while id still holds 7.
      if (value == null) {
        setIdIsSet(false);
      } else {
        this.id = (Integer)value;
        setIdIsSet(true);
      }
      break;

    case URL_DIR_PREFIX:
      this.url_dir_prefix = (String)value;
      break;

    case IMAGE_URL:
      this.image_url = (String)value;
      break;

    case LIST_IMAGE_URL:
      this.list_image_url = (String)value;
      break;

    case NAME:
      this.name = (String)value;
      break;

    case USER_AVATAR_URL:
      this.user_avatar_url = (String)value;
      break;

    case USER_NICKNAME:
      this.user_nickname = (String)value;
      break;

    case RES_PACKAGE_URL:
      this.res_package_url = (String)value;
      break;

    }
  }

  /**
   * Returns the field's current value, or null for an absent string.
   */
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((_Fields)field) {
    case ID:
      // id is boxed to Integer even when unset, so the result is 0 or a stale value; check
      // isSet(ID) to know whether it counts.
      return this.id;

    case URL_DIR_PREFIX:
      return this.url_dir_prefix;

    case IMAGE_URL:
      return this.image_url;

    case LIST_IMAGE_URL:
      return this.list_image_url;

    case NAME:
      return this.name;

    case USER_AVATAR_URL:
      return this.user_avatar_url;

    case USER_NICKNAME:
      return this.user_nickname;

    case RES_PACKAGE_URL:
      return this.res_package_url;

    }
    // Reached only if the switch matched none of the eight constants.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TFieldIdEnum field) {
    // Rejects a null field before the cast and switch below, which would otherwise fail on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // ID answers from the bit, every other field from a null test.
    switch ((_Fields)field) {
    case ID:
      return isIdSet();
    case URL_DIR_PREFIX:
      return isUrlDirPrefixSet();
    case IMAGE_URL:
      return isImageUrlSet();
    case LIST_IMAGE_URL:
      return isListImageUrlSet();
    case NAME:
      return isNameSet();
    case USER_AVATAR_URL:
      return isUserAvatarUrlSet();
    case USER_NICKNAME:
      return isUserNicknameSet();
    case RES_PACKAGE_URL:
      return isResPackageUrlSet();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof product_digest_info)
      return this.isEqualTo((product_digest_info)that);
    return false;
  }

  /**
   * Returns false as soon as one field differs. A string pair matches when both are null or both
   * are equal non-null values; one null and one not is a mismatch.
   */
  public boolean isEqualTo(product_digest_info that) {
    if (that == null)
      return false;

    // id is compared by value only, without its bit, so an unset 0 and a set 0 count as equal
    // here.
    if (this.id != that.id)
      return false;

    boolean this_present_url_dir_prefix = this.isUrlDirPrefixSet();
    boolean that_present_url_dir_prefix = that.isUrlDirPrefixSet();
    // Presence is checked first so that equals is only called when both sides are known to be
    // non-null.
    if (this_present_url_dir_prefix || that_present_url_dir_prefix) {
      if (!(this_present_url_dir_prefix && that_present_url_dir_prefix))
        return false;
      if (!this.url_dir_prefix.equals(that.url_dir_prefix))
        return false;
    }

    boolean this_present_image_url = this.isImageUrlSet();
    boolean that_present_image_url = that.isImageUrlSet();
    if (this_present_image_url || that_present_image_url) {
      if (!(this_present_image_url && that_present_image_url))
        return false;
      if (!this.image_url.equals(that.image_url))
        return false;
    }

    boolean this_present_list_image_url = this.isListImageUrlSet();
    boolean that_present_list_image_url = that.isListImageUrlSet();
    if (this_present_list_image_url || that_present_list_image_url) {
      if (!(this_present_list_image_url && that_present_list_image_url))
        return false;
      if (!this.list_image_url.equals(that.list_image_url))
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

    boolean this_present_user_avatar_url = this.isUserAvatarUrlSet();
    boolean that_present_user_avatar_url = that.isUserAvatarUrlSet();
    if (this_present_user_avatar_url || that_present_user_avatar_url) {
      if (!(this_present_user_avatar_url && that_present_user_avatar_url))
        return false;
      if (!this.user_avatar_url.equals(that.user_avatar_url))
        return false;
    }

    boolean this_present_user_nickname = this.isUserNicknameSet();
    boolean that_present_user_nickname = that.isUserNicknameSet();
    if (this_present_user_nickname || that_present_user_nickname) {
      if (!(this_present_user_nickname && that_present_user_nickname))
        return false;
      if (!this.user_nickname.equals(that.user_nickname))
        return false;
    }

    boolean this_present_res_package_url = this.isResPackageUrlSet();
    boolean that_present_res_package_url = that.isResPackageUrlSet();
    if (this_present_res_package_url || that_present_res_package_url) {
      if (!(this_present_res_package_url && that_present_res_package_url))
        return false;
      if (!this.res_package_url.equals(that.res_package_url))
        return false;
    }

    return true;
  }

  /**
   * Every instance returns the same value, so equal objects always hash alike whatever their
   * fields hold.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Another class is ordered by class name. Otherwise fields are compared in id order: for each,
   * an unset value sorts before a set one, then set values are compared, and the first nonzero
   * result is returned. A null argument throws NullPointerException from getClass.
   */
  public int compareTo(Object otherObject) {
    if (!getClass().equals(otherObject.getClass())) {
      return getClass().getName().compareTo(otherObject.getClass().getName());
    }

    int lastComparison = 0;
    product_digest_info typedOther = (product_digest_info)otherObject;

    // id is ordered by its bit first, so unlike isEqualTo, an unset id of 5 and a set id of 5
    // differ here; e.g. unset against set gives false.compareTo(true) = -1.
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
    // String fields follow the same pattern with non-null as the presence test; e.g. null against
    // "x" returns -1 before any text is compared.
    lastComparison = Boolean.valueOf(isUrlDirPrefixSet()).compareTo(typedOther.isUrlDirPrefixSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUrlDirPrefixSet()) {
      lastComparison = TBaseHelper.compareTo(this.url_dir_prefix, typedOther.url_dir_prefix);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isImageUrlSet()).compareTo(typedOther.isImageUrlSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isImageUrlSet()) {
      lastComparison = TBaseHelper.compareTo(this.image_url, typedOther.image_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isListImageUrlSet()).compareTo(typedOther.isListImageUrlSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isListImageUrlSet()) {
      lastComparison = TBaseHelper.compareTo(this.list_image_url, typedOther.list_image_url);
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
    lastComparison = Boolean.valueOf(isUserAvatarUrlSet()).compareTo(typedOther.isUserAvatarUrlSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUserAvatarUrlSet()) {
      lastComparison = TBaseHelper.compareTo(this.user_avatar_url, typedOther.user_avatar_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isUserNicknameSet()).compareTo(typedOther.isUserNicknameSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUserNicknameSet()) {
      lastComparison = TBaseHelper.compareTo(this.user_nickname, typedOther.user_nickname);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isResPackageUrlSet()).compareTo(typedOther.isResPackageUrlSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isResPackageUrlSet()) {
      lastComparison = TBaseHelper.compareTo(this.res_package_url, typedOther.res_package_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Resolves a wire id to its constant, or null when the id is not one of 1 to 8.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Loops over incoming fields until the STOP marker. Fields that are absent from the stream keep
   * whatever value the object already held, so a reused object needs clear first.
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
      // Each case checks the wire type before reading, so a field sent with an unexpected type is
      // skipped instead of misread.
      switch (field.id) {
        case 1: // ID
          // Only an I32 field 1 sets the bit; a field 1 of any other type is skipped and leaves id
          // and its bit as they were.
          if (field.type == TType.I32) {
            this.id = iprot.readI32();
            setIdIsSet(true);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // URL_DIR_PREFIX
          if (field.type == TType.STRING) {
            this.url_dir_prefix = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3: // IMAGE_URL
          if (field.type == TType.STRING) {
            this.image_url = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4: // LIST_IMAGE_URL
          if (field.type == TType.STRING) {
            this.list_image_url = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5: // NAME
          if (field.type == TType.STRING) {
            this.name = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6: // USER_AVATAR_URL
          if (field.type == TType.STRING) {
            this.user_avatar_url = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 7: // USER_NICKNAME
          if (field.type == TType.STRING) {
            this.user_nickname = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 8: // RES_PACKAGE_URL
          if (field.type == TType.STRING) {
            this.res_package_url = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Unknown ids are skipped whole, which lets this struct read data that carries fields it
        // does not declare.
        default:
          TProtocolUtil.skip(iprot, field.type);
      }
      // Closes every field, read or skipped, keeping the protocol's field nesting balanced.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /**
   * Writes fields in id order and always ends with a STOP marker, which is what read's loop waits
   * for.
   */
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(structDesc);
    // id is written unconditionally, even with its bit clear, so an unset id reaches the reader as
    // a set value of 0 or whatever id holds.
    oprot.writeFieldBegin(idField);
    oprot.writeI32(this.id);
    oprot.writeFieldEnd();
    // Null strings are omitted entirely, so a reader sees them as absent and keeps its own current
    // value for them.
    if (this.url_dir_prefix != null) {
      oprot.writeFieldBegin(urlDirPrefixField);
      oprot.writeString(this.url_dir_prefix);
      oprot.writeFieldEnd();
    }
    if (this.image_url != null) {
      oprot.writeFieldBegin(imageUrlField);
      oprot.writeString(this.image_url);
      oprot.writeFieldEnd();
    }
    if (this.list_image_url != null) {
      oprot.writeFieldBegin(listImageUrlField);
      oprot.writeString(this.list_image_url);
      oprot.writeFieldEnd();
    }
    if (this.name != null) {
      oprot.writeFieldBegin(nameField);
      oprot.writeString(this.name);
      oprot.writeFieldEnd();
    }
    if (this.user_avatar_url != null) {
      oprot.writeFieldBegin(userAvatarUrlField);
      oprot.writeString(this.user_avatar_url);
      oprot.writeFieldEnd();
    }
    if (this.user_nickname != null) {
      oprot.writeFieldBegin(userNicknameField);
      oprot.writeString(this.user_nickname);
      oprot.writeFieldEnd();
    }
    if (this.res_package_url != null) {
      oprot.writeFieldBegin(resPackageUrlField);
      oprot.writeString(this.res_package_url);
      oprot.writeFieldEnd();
    }
    // Without the STOP marker a reader's loop would keep consuming the bytes that follow this
    // struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // All eight fields are always printed; absent strings show as "null" and id shows its value
    // whether or not the bit is set.
    StringBuilder sb = new StringBuilder("product_digest_info(");
    sb.append("id:");
    sb.append(this.id);
    sb.append(", ");
    sb.append("url_dir_prefix:");
    sb.append(this.url_dir_prefix);
    sb.append(", ");
    sb.append("image_url:");
    sb.append(this.image_url);
    sb.append(", ");
    sb.append("list_image_url:");
    sb.append(this.list_image_url);
    sb.append(", ");
    sb.append("name:");
    sb.append(this.name);
    sb.append(", ");
    sb.append("user_avatar_url:");
    sb.append(this.user_avatar_url);
    sb.append(", ");
    sb.append("user_nickname:");
    sb.append(this.user_nickname);
    sb.append(", ");
    sb.append("res_package_url:");
    sb.append(this.res_package_url);
    sb.append(")");
    return sb.toString();
  }

}
