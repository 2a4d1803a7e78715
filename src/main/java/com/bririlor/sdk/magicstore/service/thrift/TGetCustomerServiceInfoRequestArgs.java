/*
 * Holds seven request values (five strings, a short and an int) and converts them to and from the
 * Thrift wire format and Java serialization. A string field counts as set when it is non-null,
 * while the short and the int record their set state in a two-bit BitSet. read fills fields by
 * wire id and skips unknown or mistyped ones, and write emits them in id order, leaving out null
 * strings but always sending both numbers. The nested _Fields enum and the static metadata map tie
 * each field to its wire id and name for generic access through getFieldValue, setFieldValue and
 * isSet.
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TGetCustomerServiceInfoRequestArgs
  implements Serializable, Cloneable, TBase<TGetCustomerServiceInfoRequestArgs, TGetCustomerServiceInfoRequestArgs._Fields>
{
  /**
   * Bit positions in __isset_bit_vector; only language (bit 0) and versionCode (bit 1) need a
   * flag, because a primitive cannot be null to mark absence.
   */
  private static final int __LANGUAGE_ISSET_ID = 0;
  private static final int __VERSIONCODE_ISSET_ID = 1;
  /**
   * Struct name handed to writeStructBegin at the start of write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TGetCustomerServiceInfoRequestArgs");
  /**
   * The short is the field id on the wire and must match _Fields and the cases in read().
   */
  private static final TField APPKEY_FIELD_DESC = new TField("appkey", TType.STRING, (short)1);
  private static final TField USER_TOKEN_FIELD_DESC = new TField("user_token", TType.STRING, (short)2);
  /**
   * language goes on the wire as I16; read() accepts id 3 only with this type and skips it
   * otherwise, so the two must change together.
   */
  private static final TField LANGUAGE_FIELD_DESC = new TField("language", TType.I16, (short)3);
  private static final TField FROM_PUBLISHED_CHANNEL_FIELD_DESC = new TField("from_published_channel", TType.STRING, (short)4);
  private static final TField FROM_REGION_CODE_FIELD_DESC = new TField("from_region_code", TType.STRING, (short)5);
  /**
   * versionCode goes on the wire as I32 and is matched the same way by read() case 6.
   */
  private static final TField VERSION_CODE_FIELD_DESC = new TField("version_code", TType.I32, (short)6);
  private static final TField VERSION_NAME_FIELD_DESC = new TField("version_name", TType.STRING, (short)7);
  /**
   * Filled once by the static block below and unmodifiable after that.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  /**
   * For this and the other String fields, null means unset; no BitSet flag is kept for them.
   */
  public String appkey;
  public String userToken;
  /**
   * Defaults to 0; whether it was ever assigned is tracked only by bit __LANGUAGE_ISSET_ID.
   */
  public short language;
  public String fromPublishedChannel;
  public String fromRegionCode;
  public int versionCode;
  public String versionName;
  /**
   * Shared by the language and version-code accessors, the copy constructor (which copies it
   * wholesale), compareTo and readObject.
   */
  private BitSet __isset_bit_vector = new BitSet(2);

  /**
   * Primitives come back boxed, and an unset field still returns its stored value, so an unset
   * language gives Short 0 rather than null. A null field makes the enum switch throw
   * NullPointerException.
   */
  public Object getFieldValue(_Fields field)
  {
    Object value;
    switch (field)
    {
    case APPKEY:
      value = getAppkey();
      break;
    case USER_TOKEN:
      value = getUserToken();
      break;
    case LANGUAGE:
      value = Short.valueOf(getLanguage());
      break;
    case FROM_PUBLISHED_CHANNEL:
      value = getFromPublishedChannel();
      break;
    case FROM_REGION_CODE:
      value = getFromRegionCode();
      break;
    case VERSION_CODE:
      value = Integer.valueOf(getVersionCode());
      break;
    case VERSION_NAME:
      value = getVersionName();
      break;
    default:
      throw new IllegalStateException();
    }
    return value;
  }

  /**
   * Returns null for any id outside 1..7, for example 8.
   */
  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Leaves every string null and both flags clear, so every isSet* method returns false.
   */
  public TGetCustomerServiceInfoRequestArgs()
  {
  }

  /**
   * Clearing and then OR-ing makes this BitSet an exact copy of the other's flags. Strings are
   * copied only when set, and the references are shared, which is harmless because String is
   * immutable; the two primitives are copied whatever their flags.
   */
  public TGetCustomerServiceInfoRequestArgs(TGetCustomerServiceInfoRequestArgs other)
  {
    this.__isset_bit_vector.clear();
    this.__isset_bit_vector.or(other.__isset_bit_vector);
    if (other.isSetAppkey())
    {
      this.appkey = other.appkey;
    }
    if (other.isSetUserToken())
    {
      this.userToken = other.userToken;
    }
    this.language = other.language;
    if (other.isSetFromPublishedChannel())
    {
      this.fromPublishedChannel = other.fromPublishedChannel;
    }
    if (other.isSetFromRegionCode())
    {
      this.fromRegionCode = other.fromRegionCode;
    }
    this.versionCode = other.versionCode;
    if (other.isSetVersionName())
    {
      this.versionName = other.versionName;
    }
  }

  /**
   * Both primitives are marked set, while each string is set only if the argument passed in is
   * non-null.
   */
  public TGetCustomerServiceInfoRequestArgs(String appkey, String userToken, short language, String fromPublishedChannel, String fromRegionCode, int versionCode, String versionName)
  {
    this();
    this.appkey = appkey;
    this.userToken = userToken;
    this.language = language;
    setLanguageIsSet(true);
    this.fromPublishedChannel = fromPublishedChannel;
    this.fromRegionCode = fromRegionCode;
    this.versionCode = versionCode;
    setVersionCodeIsSet(true);
    this.versionName = versionName;
  }

  /**
   * Relies on the copy constructor, so flags and values match the source and later setters on
   * either object do not affect the other.
   */
  public TGetCustomerServiceInfoRequestArgs deepCopy()
  {
    return new TGetCustomerServiceInfoRequestArgs(this);
  }

  /**
   * Returns the object to the no-argument state: null strings, zero numbers and both flags clear.
   */
  public void clear()
  {
    this.appkey = null;
    this.userToken = null;
    setLanguageIsSet(false);
    this.language = 0;
    this.fromPublishedChannel = null;
    this.fromRegionCode = null;
    setVersionCodeIsSet(false);
    this.versionCode = 0;
    this.versionName = null;
  }

  public String getAppkey()
  {
    return this.appkey;
  }

  public TGetCustomerServiceInfoRequestArgs setAppkey(String appkey)
  {
    this.appkey = appkey;
    return this;
  }

  public void unsetAppkey()
  {
    this.appkey = null;
  }

  public boolean isSetAppkey()
  {
    if (this.appkey != null)
      return true;
    return false;
  }

  /**
   * Passing true has no effect because a string is set only by giving it a value; false nulls the
   * field. The other string fields follow the same pattern.
   */
  public void setAppkeyIsSet(boolean value)
  {
    if (!value)
      this.appkey = null;
  }

  public String getUserToken()
  {
    return this.userToken;
  }

  public TGetCustomerServiceInfoRequestArgs setUserToken(String userToken)
  {
    this.userToken = userToken;
    return this;
  }

  public void unsetUserToken()
  {
    this.userToken = null;
  }

  public boolean isSetUserToken()
  {
    if (this.userToken != null)
      return true;
    return false;
  }

  public void setUserTokenIsSet(boolean value)
  {
    if (!value)
      this.userToken = null;
  }

  public short getLanguage()
  {
    return this.language;
  }

  /**
   * Returns this for chaining, as in setAppkey(a).setLanguage((short)2), and marks bit 0 so
   * isSetLanguage and compareTo see the field as present.
   */
  public TGetCustomerServiceInfoRequestArgs setLanguage(short language)
  {
    this.language = language;
    setLanguageIsSet(true);
    return this;
  }

  /**
   * Only clears the flag; the stored number stays, so getLanguage still returns it and write still
   * sends it.
   */
  public void unsetLanguage()
  {
    this.__isset_bit_vector.clear(__LANGUAGE_ISSET_ID);
  }

  public boolean isSetLanguage()
  {
    return this.__isset_bit_vector.get(__LANGUAGE_ISSET_ID);
  }

  public void setLanguageIsSet(boolean value)
  {
    this.__isset_bit_vector.set(__LANGUAGE_ISSET_ID, value);
  }

  public String getFromPublishedChannel()
  {
    return this.fromPublishedChannel;
  }

  public TGetCustomerServiceInfoRequestArgs setFromPublishedChannel(String fromPublishedChannel)
  {
    this.fromPublishedChannel = fromPublishedChannel;
    return this;
  }

  public void unsetFromPublishedChannel()
  {
    this.fromPublishedChannel = null;
  }

  public boolean isSetFromPublishedChannel()
  {
    if (this.fromPublishedChannel != null)
      return true;
    return false;
  }

  public void setFromPublishedChannelIsSet(boolean value)
  {
    if (!value)
      this.fromPublishedChannel = null;
  }

  public String getFromRegionCode()
  {
    return this.fromRegionCode;
  }

  public TGetCustomerServiceInfoRequestArgs setFromRegionCode(String fromRegionCode)
  {
    this.fromRegionCode = fromRegionCode;
    return this;
  }

  public void unsetFromRegionCode()
  {
    this.fromRegionCode = null;
  }

  public boolean isSetFromRegionCode()
  {
    if (this.fromRegionCode != null)
      return true;
    return false;
  }

  public void setFromRegionCodeIsSet(boolean value)
  {
    if (!value)
      this.fromRegionCode = null;
  }

  public int getVersionCode()
  {
    return this.versionCode;
  }

  /**
   * Marks bit 1 alongside the value, as setLanguage does for bit 0.
   */
  public TGetCustomerServiceInfoRequestArgs setVersionCode(int versionCode)
  {
    this.versionCode = versionCode;
    setVersionCodeIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only; the old versionCode remains in the field.
   */
  public void unsetVersionCode()
  {
    this.__isset_bit_vector.clear(__VERSIONCODE_ISSET_ID);
  }

  public boolean isSetVersionCode()
  {
    return this.__isset_bit_vector.get(__VERSIONCODE_ISSET_ID);
  }

  public void setVersionCodeIsSet(boolean value)
  {
    this.__isset_bit_vector.set(__VERSIONCODE_ISSET_ID, value);
  }

  public String getVersionName()
  {
    return this.versionName;
  }

  public TGetCustomerServiceInfoRequestArgs setVersionName(String versionName)
  {
    this.versionName = versionName;
    return this;
  }

  public void unsetVersionName()
  {
    this.versionName = null;
  }

  public boolean isSetVersionName()
  {
    if (this.versionName != null)
      return true;
    return false;
  }

  public void setVersionNameIsSet(boolean value)
  {
    if (!value)
      this.versionName = null;
  }

  /**
   * A null value unsets the field. A non-null value must be the exact boxed type (String, Short or
   * Integer), or the cast throws ClassCastException. A null field makes the enum switch
   * throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case APPKEY:
      if (value == null)
      {
        unsetAppkey();
      }
      else
      {
        setAppkey((String)value);
      }
      break;
    case USER_TOKEN:
      if (value == null)
      {
        unsetUserToken();
      }
      else
      {
        setUserToken((String)value);
      }
      break;
    case LANGUAGE:
      if (value == null)
      {
        unsetLanguage();
      }
      else
      {
        setLanguage(((Short)value).shortValue());
      }
      break;
    case FROM_PUBLISHED_CHANNEL:
      if (value == null)
      {
        unsetFromPublishedChannel();
      }
      else
      {
        setFromPublishedChannel((String)value);
      }
      break;
    case FROM_REGION_CODE:
      if (value == null)
      {
        unsetFromRegionCode();
      }
      else
      {
        setFromRegionCode((String)value);
      }
      break;
    case VERSION_CODE:
      if (value == null)
      {
        unsetVersionCode();
      }
      else
      {
        setVersionCode(((Integer)value).intValue());
      }
      break;
    case VERSION_NAME:
      if (value == null)
      {
        unsetVersionName();
      }
      else
      {
        setVersionName((String)value);
      }
      break;
    default:
      break;
    }
  }

  /**
   * A null field is rejected with IllegalArgumentException before the switch, unlike
   * getFieldValue.
   */
  public boolean isSet(_Fields field)
  {
    if (field == null)
      throw new IllegalArgumentException();
    boolean result;
    switch (field)
    {
    case APPKEY:
      result = isSetAppkey();
      break;
    case USER_TOKEN:
      result = isSetUserToken();
      break;
    case LANGUAGE:
      result = isSetLanguage();
      break;
    case FROM_PUBLISHED_CHANNEL:
      result = isSetFromPublishedChannel();
      break;
    case FROM_REGION_CODE:
      result = isSetFromRegionCode();
      break;
    case VERSION_CODE:
      result = isSetVersionCode();
      break;
    case VERSION_NAME:
      result = isSetVersionName();
      break;
    default:
      throw new IllegalStateException();
    }
    return result;
  }

  /**
   * Any object that is not a TGetCustomerServiceInfoRequestArgs, including null, is unequal.
   */
  public boolean equals(Object that)
  {
    if (that != null && that instanceof TGetCustomerServiceInfoRequestArgs)
    {
      return equalsArgs((TGetCustomerServiceInfoRequestArgs)that);
    }
    return false;
  }

  /**
   * For each string, both unset counts as equal, exactly one unset as unequal, and both set as
   * String.equals. The two primitives are compared by value alone, so an unset language 0 equals a
   * language explicitly set to 0.
   */
  public boolean equalsArgs(TGetCustomerServiceInfoRequestArgs other)
  {
    if (other == null)
      return false;
    boolean this_present_appkey = isSetAppkey();
    boolean that_present_appkey = other.isSetAppkey();
    if ((this_present_appkey || that_present_appkey) && !(this_present_appkey && that_present_appkey && this.appkey.equals(other.appkey)))
      return false;
    boolean this_present_userToken = isSetUserToken();
    boolean that_present_userToken = other.isSetUserToken();
    if ((this_present_userToken || that_present_userToken) && !(this_present_userToken && that_present_userToken && this.userToken.equals(other.userToken)))
      return false;
    if (this.language != other.language)
      return false;
    boolean this_present_fromPublishedChannel = isSetFromPublishedChannel();
    boolean that_present_fromPublishedChannel = other.isSetFromPublishedChannel();
    if ((this_present_fromPublishedChannel || that_present_fromPublishedChannel) && !(this_present_fromPublishedChannel && that_present_fromPublishedChannel && this.fromPublishedChannel.equals(other.fromPublishedChannel)))
      return false;
    boolean this_present_fromRegionCode = isSetFromRegionCode();
    boolean that_present_fromRegionCode = other.isSetFromRegionCode();
    if ((this_present_fromRegionCode || that_present_fromRegionCode) && !(this_present_fromRegionCode && that_present_fromRegionCode && this.fromRegionCode.equals(other.fromRegionCode)))
      return false;
    if (this.versionCode != other.versionCode)
      return false;
    boolean this_present_versionName = isSetVersionName();
    boolean that_present_versionName = other.isSetVersionName();
    if ((this_present_versionName || that_present_versionName) && !(this_present_versionName && that_present_versionName && this.versionName.equals(other.versionName)))
      return false;
    return true;
  }

  /**
   * Returns 0 for every instance, which stays consistent with equalsArgs because equal objects
   * always share a hash.
   */
  public int hashCode()
  {
    return 0;
  }

  /**
   * Fields are compared in wire-id order; for each one, the set flags are compared first, with
   * unset before set since false < true, and the values only when both are set. Example: appkey
   * null against "a" gives false vs true, so -1 is returned before any later field is examined. A
   * null other throws NullPointerException at getClass.
   */
  public int compareTo(TGetCustomerServiceInfoRequestArgs other)
  {
    int lastComparison;
    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());
    lastComparison = Boolean.valueOf(isSetAppkey()).compareTo(Boolean.valueOf(other.isSetAppkey()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetAppkey())
    {
      lastComparison = TBaseHelper.compareTo(this.appkey, other.appkey);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetUserToken()).compareTo(Boolean.valueOf(other.isSetUserToken()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetUserToken())
    {
      lastComparison = TBaseHelper.compareTo(this.userToken, other.userToken);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetLanguage()).compareTo(Boolean.valueOf(other.isSetLanguage()));
    if (lastComparison != 0)
      return lastComparison;
    // Reached only when both flags agree, so checking this side alone means both are set.
    if (isSetLanguage())
    {
      lastComparison = TBaseHelper.compareTo(this.language, other.language);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetFromPublishedChannel()).compareTo(Boolean.valueOf(other.isSetFromPublishedChannel()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetFromPublishedChannel())
    {
      lastComparison = TBaseHelper.compareTo(this.fromPublishedChannel, other.fromPublishedChannel);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetFromRegionCode()).compareTo(Boolean.valueOf(other.isSetFromRegionCode()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetFromRegionCode())
    {
      lastComparison = TBaseHelper.compareTo(this.fromRegionCode, other.fromRegionCode);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetVersionCode()).compareTo(Boolean.valueOf(other.isSetVersionCode()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetVersionCode())
    {
      lastComparison = TBaseHelper.compareTo(this.versionCode, other.versionCode);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetVersionName()).compareTo(Boolean.valueOf(other.isSetVersionName()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetVersionName())
    {
      lastComparison = TBaseHelper.compareTo(this.versionName, other.versionName);
      if (lastComparison != 0)
        return lastComparison;
    }
    return 0;
  }

  /**
   * Reads fields until the STOP marker without clearing first, so any field missing from the input
   * keeps whatever value this object already held. The primitive flags are set only when their
   * field actually arrives with the expected type.
   */
  public void read(TProtocol iprot)
    throws TException
  {
    iprot.readStructBegin();
    while (true)
    {
      TField field = iprot.readFieldBegin();
      // STOP is the end marker that write emits after the last field.
      if (field.type == TType.STOP)
        break;
      switch (field.id)
      {
      case 1:
        if (field.type == TType.STRING)
        {
          this.appkey = iprot.readString();
        }
        else
        {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 2:
        if (field.type == TType.STRING)
        {
          this.userToken = iprot.readString();
        }
        else
        {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3:
        if (field.type == TType.I16)
        {
          this.language = iprot.readI16();
          setLanguageIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 4:
        if (field.type == TType.STRING)
        {
          this.fromPublishedChannel = iprot.readString();
        }
        else
        {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 5:
        if (field.type == TType.STRING)
        {
          this.fromRegionCode = iprot.readString();
        }
        else
        {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 6:
        if (field.type == TType.I32)
        {
          this.versionCode = iprot.readI32();
          setVersionCodeIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 7:
        if (field.type == TType.STRING)
        {
          this.versionName = iprot.readString();
        }
        else
        {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      // Unknown ids, for example 8, are skipped whole by TProtocolUtil.skip, so input carrying
      // extra fields still parses.
      default:
        TProtocolUtil.skip(iprot, field.type);
        break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Runs after the whole struct has been consumed, so the check sees every field that arrived.
    validate();
  }

  /**
   * validate runs before any byte is written. Strings are sent only when non-null, while language
   * and versionCode are always sent, even with their flags clear, so a reader on the other side
   * always sets both flags.
   */
  public void write(TProtocol oprot)
    throws TException
  {
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    if (this.appkey != null)
    {
      oprot.writeFieldBegin(APPKEY_FIELD_DESC);
      oprot.writeString(this.appkey);
      oprot.writeFieldEnd();
    }
    if (this.userToken != null)
    {
      oprot.writeFieldBegin(USER_TOKEN_FIELD_DESC);
      oprot.writeString(this.userToken);
      oprot.writeFieldEnd();
    }
    // No isSetLanguage check, so the default 0 is sent when the value was never assigned.
    oprot.writeFieldBegin(LANGUAGE_FIELD_DESC);
    oprot.writeI16(this.language);
    oprot.writeFieldEnd();
    if (this.fromPublishedChannel != null)
    {
      oprot.writeFieldBegin(FROM_PUBLISHED_CHANNEL_FIELD_DESC);
      oprot.writeString(this.fromPublishedChannel);
      oprot.writeFieldEnd();
    }
    if (this.fromRegionCode != null)
    {
      oprot.writeFieldBegin(FROM_REGION_CODE_FIELD_DESC);
      oprot.writeString(this.fromRegionCode);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(VERSION_CODE_FIELD_DESC);
    oprot.writeI32(this.versionCode);
    oprot.writeFieldEnd();
    if (this.versionName != null)
    {
      oprot.writeFieldBegin(VERSION_NAME_FIELD_DESC);
      oprot.writeString(this.versionName);
      oprot.writeFieldEnd();
    }
    // The stop marker lets read()'s loop end; without it a reader would run on into whatever
    // follows.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Null strings print as the text null, and the two numbers always print, with 0 for an unset
   * value, as in language:0.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("TGetCustomerServiceInfoRequestArgs(");
    sb.append("appkey:");
    if (this.appkey == null)
    {
      sb.append("null");
    }
    else
    {
      sb.append(this.appkey);
    }
    sb.append(", ");
    sb.append("user_token:");
    if (this.userToken == null)
    {
      sb.append("null");
    }
    else
    {
      sb.append(this.userToken);
    }
    sb.append(", ");
    sb.append("language:");
    sb.append(this.language);
    sb.append(", ");
    sb.append("from_published_channel:");
    if (this.fromPublishedChannel == null)
    {
      sb.append("null");
    }
    else
    {
      sb.append(this.fromPublishedChannel);
    }
    sb.append(", ");
    sb.append("from_region_code:");
    if (this.fromRegionCode == null)
    {
      sb.append("null");
    }
    else
    {
      sb.append(this.fromRegionCode);
    }
    sb.append(", ");
    sb.append("version_code:");
    sb.append(this.versionCode);
    sb.append(", ");
    sb.append("version_name:");
    if (this.versionName == null)
    {
      sb.append("null");
    }
    else
    {
      sb.append(this.versionName);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate()
    throws TException
  {
  }

  /**
   * Java serialization stores the fields as a compact-protocol Thrift encoding written straight
   * onto the object stream, and wraps any TException in IOException.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
      return;
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }

  /**
   * Deserialization runs no field initializers here and no defaultReadObject, so the bit vector
   * would be null; it is recreated before read() sets flags through it.
   */
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try
    {
      this.__isset_bit_vector = new BitSet(1);
      read(new TCompactProtocol(new TIOStreamTransport(in)));
      return;
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }

  /**
   * Builds the field metadata once per class. The map is unmodifiable and registered with
   * FieldMetaData, so generic Thrift tooling can look the struct up by class.
   */
  static
  {
    // Every entry uses the DEFAULT requirement type with the same wire names and types as the
    // TField descriptors above, keyed by _Fields.
    EnumMap map = new EnumMap(_Fields.class);
    map.put(_Fields.APPKEY, new FieldMetaData("appkey", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    map.put(_Fields.USER_TOKEN, new FieldMetaData("user_token", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    map.put(_Fields.LANGUAGE, new FieldMetaData("language", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I16)));
    map.put(_Fields.FROM_PUBLISHED_CHANNEL, new FieldMetaData("from_published_channel", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    map.put(_Fields.FROM_REGION_CODE, new FieldMetaData("from_region_code", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    map.put(_Fields.VERSION_CODE, new FieldMetaData("version_code", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
    map.put(_Fields.VERSION_NAME, new FieldMetaData("version_name", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(map);
    // Registering under this class lets FieldMetaData hand the map back to code that has only the
    // Class object.
    FieldMetaData.addStructMetaDataMap(TGetCustomerServiceInfoRequestArgs.class, metaDataMap);
  }

  /**
   * Each constant pairs a wire id with a wire name; both must match the TField descriptors,
   * read()'s cases and findByThriftId.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    APPKEY((short)1, "appkey"),
    USER_TOKEN((short)2, "user_token"),
    LANGUAGE((short)3, "language"),
    FROM_PUBLISHED_CHANNEL((short)4, "from_published_channel"),
    FROM_REGION_CODE((short)5, "from_region_code"),
    VERSION_CODE((short)6, "version_code"),
    VERSION_NAME((short)7, "version_name");

    /**
     * Filled by the static block below once all constants exist; keys are wire names such as
     * user_token, not Java field names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    private final short _thriftId;
    private final String _fieldName;

    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class))
      {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * A plain switch over ids 1..7; anything else, including 0 and negative ids, yields null.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      _Fields field;
      switch (fieldId)
      {
      case 1:
        field = APPKEY;
        break;
      case 2:
        field = USER_TOKEN;
        break;
      case 3:
        field = LANGUAGE;
        break;
      case 4:
        field = FROM_PUBLISHED_CHANNEL;
        break;
      case 5:
        field = FROM_REGION_CODE;
        break;
      case 6:
        field = VERSION_CODE;
        break;
      case 7:
        field = VERSION_NAME;
        break;
      default:
        field = null;
        break;
      }
      return field;
    }

    /**
     * Same lookup, but an unknown id such as 9 throws IllegalArgumentException with the message
     * Field 9 doesn't exist!.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields field = findByThriftId(fieldId);
      if (field == null)
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return field;
    }

    /**
     * Returns null for an unknown name, and also for a Java-style name such as userToken, because
     * the map holds only wire names.
     */
    public static _Fields findByName(String name)
    {
      return byName.get(name);
    }

    private _Fields(short thriftId, String fieldName)
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }
  }
}
