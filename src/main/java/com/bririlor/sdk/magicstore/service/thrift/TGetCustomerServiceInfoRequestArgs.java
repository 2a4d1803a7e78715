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
import java.util.Iterator;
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

/**
 * Thrift struct carrying the arguments of a customer-service-info request. String fields count as
 * set when they are non-null, and the two primitive fields use bits in __isset_bit_vector.
 */
public class TGetCustomerServiceInfoRequestArgs
  implements Serializable, Cloneable, TBase<TGetCustomerServiceInfoRequestArgs, TGetCustomerServiceInfoRequestArgs._Fields>
{
  private static final int __LANGUAGE_ISSET_ID = 0;
  private static final int __VERSIONCODE_ISSET_ID = 1;
  private static final TStruct STRUCT_DESC = new TStruct("TGetCustomerServiceInfoRequestArgs");
  /**
   * The short is the field id on the wire and must match _Fields and the cases in read().
   */
  private static final TField APPKEY_FIELD_DESC = new TField("appkey", TType.STRING, (short)1);
  private static final TField USER_TOKEN_FIELD_DESC = new TField("user_token", TType.STRING, (short)2);
  private static final TField LANGUAGE_FIELD_DESC = new TField("language", TType.I16, (short)3);
  private static final TField FROM_PUBLISHED_CHANNEL_FIELD_DESC = new TField("from_published_channel", TType.STRING, (short)4);
  private static final TField FROM_REGION_CODE_FIELD_DESC = new TField("from_region_code", TType.STRING, (short)5);
  private static final TField VERSION_CODE_FIELD_DESC = new TField("version_code", TType.I32, (short)6);
  private static final TField VERSION_NAME_FIELD_DESC = new TField("version_name", TType.STRING, (short)7);
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  public String appkey;
  public String userToken;
  public short language;
  public String fromPublishedChannel;
  public String fromRegionCode;
  public int versionCode;
  public String versionName;
  /**
   * Bit 0 tracks language and bit 1 tracks versionCode. A primitive cannot be null, so this vector
   * is the only record of whether it was assigned.
   */
  private BitSet __isset_bit_vector = new BitSet(2);

  /**
   * Primitives are boxed. An unset language or versionCode still returns its current value, which
   * is 0 after clear().
   */
  public Object getFieldValue(_Fields paramFields)
  {
    Object localObject;
    switch (paramFields)
    {
    case APPKEY:
      localObject = getAppkey();
      break;
    case USER_TOKEN:
      localObject = getUserToken();
      break;
    case LANGUAGE:
      localObject = Short.valueOf(getLanguage());
      break;
    case FROM_PUBLISHED_CHANNEL:
      localObject = getFromPublishedChannel();
      break;
    case FROM_REGION_CODE:
      localObject = getFromRegionCode();
      break;
    case VERSION_CODE:
      localObject = Integer.valueOf(getVersionCode());
      break;
    case VERSION_NAME:
      localObject = getVersionName();
      break;
    default:
      throw new IllegalStateException();
    }
    return localObject;
  }

  public _Fields fieldForId(int paramInt)
  {
    return _Fields.findByThriftId(paramInt);
  }

  public TGetCustomerServiceInfoRequestArgs()
  {
  }

  /**
   * Deep copy constructor. The isset bits are copied with clear plus or, so this copy never shares
   * the source's BitSet. The strings are immutable, so sharing the references is enough.
   */
  public TGetCustomerServiceInfoRequestArgs(TGetCustomerServiceInfoRequestArgs paramTGetCustomerServiceInfoRequestArgs)
  {
    this.__isset_bit_vector.clear();
    this.__isset_bit_vector.or(paramTGetCustomerServiceInfoRequestArgs.__isset_bit_vector);
    if (paramTGetCustomerServiceInfoRequestArgs.isSetAppkey())
    {
      String str1 = paramTGetCustomerServiceInfoRequestArgs.appkey;
      this.appkey = str1;
    }
    if (paramTGetCustomerServiceInfoRequestArgs.isSetUserToken())
    {
      String str2 = paramTGetCustomerServiceInfoRequestArgs.userToken;
      this.userToken = str2;
    }
    // Primitives are copied whether or not they are set, so an unset 0 stays an unset 0 because
    // the bits came across above.
    short s = paramTGetCustomerServiceInfoRequestArgs.language;
    this.language = s;
    if (paramTGetCustomerServiceInfoRequestArgs.isSetFromPublishedChannel())
    {
      String str3 = paramTGetCustomerServiceInfoRequestArgs.fromPublishedChannel;
      this.fromPublishedChannel = str3;
    }
    if (paramTGetCustomerServiceInfoRequestArgs.isSetFromRegionCode())
    {
      String str4 = paramTGetCustomerServiceInfoRequestArgs.fromRegionCode;
      this.fromRegionCode = str4;
    }
    int i = paramTGetCustomerServiceInfoRequestArgs.versionCode;
    this.versionCode = i;
    if (paramTGetCustomerServiceInfoRequestArgs.isSetVersionName())
    {
      String str5 = paramTGetCustomerServiceInfoRequestArgs.versionName;
      this.versionName = str5;
    }
  }

  /**
   * Every string argument may be null, which leaves that field unset. Both primitives are always
   * marked set here, even when they are passed as 0.
   */
  public TGetCustomerServiceInfoRequestArgs(String paramString1, String paramString2, short paramShort, String paramString3, String paramString4, int paramInt, String paramString5)
  {
    this();
    this.appkey = paramString1;
    this.userToken = paramString2;
    this.language = paramShort;
    setLanguageIsSet(true);
    this.fromPublishedChannel = paramString3;
    this.fromRegionCode = paramString4;
    this.versionCode = paramInt;
    setVersionCodeIsSet(true);
    this.versionName = paramString5;
  }

  public TGetCustomerServiceInfoRequestArgs deepCopy()
  {
    TGetCustomerServiceInfoRequestArgs localTGetCustomerServiceInfoRequestArgs = new TGetCustomerServiceInfoRequestArgs(this);
    return localTGetCustomerServiceInfoRequestArgs;
  }

  /**
   * Returns the struct to the state of a fresh instance: null strings, zeroed primitives and both
   * isset bits cleared.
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

  public TGetCustomerServiceInfoRequestArgs setAppkey(String paramString)
  {
    this.appkey = paramString;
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
   * For string fields, set state is derived from null-ness. Passing true does nothing, and passing
   * false drops the value.
   */
  public void setAppkeyIsSet(boolean paramBoolean)
  {
    if (!paramBoolean)
      this.appkey = null;
  }

  public String getUserToken()
  {
    return this.userToken;
  }

  public TGetCustomerServiceInfoRequestArgs setUserToken(String paramString)
  {
    this.userToken = paramString;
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

  public void setUserTokenIsSet(boolean paramBoolean)
  {
    if (!paramBoolean)
      this.userToken = null;
  }

  public short getLanguage()
  {
    return this.language;
  }

  /**
   * Assigning through this setter is what marks the field present. Writing the public field
   * directly leaves the isset bit unchanged.
   */
  public TGetCustomerServiceInfoRequestArgs setLanguage(short paramShort)
  {
    this.language = paramShort;
    setLanguageIsSet(true);
    return this;
  }

  /**
   * Only the bit is cleared. The stored short keeps its old value, and getLanguage() and write()
   * still see it.
   */
  public void unsetLanguage()
  {
    this.__isset_bit_vector.clear(__LANGUAGE_ISSET_ID);
  }

  public boolean isSetLanguage()
  {
    return this.__isset_bit_vector.get(__LANGUAGE_ISSET_ID);
  }

  public void setLanguageIsSet(boolean paramBoolean)
  {
    this.__isset_bit_vector.set(__LANGUAGE_ISSET_ID, paramBoolean);
  }

  public String getFromPublishedChannel()
  {
    return this.fromPublishedChannel;
  }

  public TGetCustomerServiceInfoRequestArgs setFromPublishedChannel(String paramString)
  {
    this.fromPublishedChannel = paramString;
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

  public void setFromPublishedChannelIsSet(boolean paramBoolean)
  {
    if (!paramBoolean)
      this.fromPublishedChannel = null;
  }

  public String getFromRegionCode()
  {
    return this.fromRegionCode;
  }

  public TGetCustomerServiceInfoRequestArgs setFromRegionCode(String paramString)
  {
    this.fromRegionCode = paramString;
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

  public void setFromRegionCodeIsSet(boolean paramBoolean)
  {
    if (!paramBoolean)
      this.fromRegionCode = null;
  }

  public int getVersionCode()
  {
    return this.versionCode;
  }

  public TGetCustomerServiceInfoRequestArgs setVersionCode(int paramInt)
  {
    this.versionCode = paramInt;
    setVersionCodeIsSet(true);
    return this;
  }

  /**
   * Only bit 1 is cleared. versionCode keeps its value, and write() still emits it.
   */
  public void unsetVersionCode()
  {
    this.__isset_bit_vector.clear(__VERSIONCODE_ISSET_ID);
  }

  public boolean isSetVersionCode()
  {
    return this.__isset_bit_vector.get(__VERSIONCODE_ISSET_ID);
  }

  public void setVersionCodeIsSet(boolean paramBoolean)
  {
    this.__isset_bit_vector.set(__VERSIONCODE_ISSET_ID, paramBoolean);
  }

  public String getVersionName()
  {
    return this.versionName;
  }

  public TGetCustomerServiceInfoRequestArgs setVersionName(String paramString)
  {
    this.versionName = paramString;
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

  public void setVersionNameIsSet(boolean paramBoolean)
  {
    if (!paramBoolean)
      this.versionName = null;
  }

  /**
   * A null value unsets the field. A non-null value must be the exact boxed type (String, Short or
   * Integer), or the cast throws ClassCastException. A null paramFields makes the enum switch
   * throw NullPointerException.
   */
  public void setFieldValue(_Fields paramFields, Object paramObject)
  {
    switch (paramFields)
    {
    case APPKEY:
      if (paramObject == null)
      {
        unsetAppkey();
      }
      else
      {
        String str = (String)paramObject;
        setAppkey(str);
      }
      break;
    case USER_TOKEN:
      if (paramObject == null)
      {
        unsetUserToken();
      }
      else
      {
        String str = (String)paramObject;
        setUserToken(str);
      }
      break;
    case LANGUAGE:
      if (paramObject == null)
      {
        unsetLanguage();
      }
      else
      {
        Short localShort = (Short)paramObject;
        short i = localShort.shortValue();
        setLanguage(i);
      }
      break;
    case FROM_PUBLISHED_CHANNEL:
      if (paramObject == null)
      {
        unsetFromPublishedChannel();
      }
      else
      {
        String str = (String)paramObject;
        setFromPublishedChannel(str);
      }
      break;
    case FROM_REGION_CODE:
      if (paramObject == null)
      {
        unsetFromRegionCode();
      }
      else
      {
        String str = (String)paramObject;
        setFromRegionCode(str);
      }
      break;
    case VERSION_CODE:
      if (paramObject == null)
      {
        unsetVersionCode();
      }
      else
      {
        Integer localInteger = (Integer)paramObject;
        int i = localInteger.intValue();
        setVersionCode(i);
      }
      break;
    case VERSION_NAME:
      if (paramObject == null)
      {
        unsetVersionName();
      }
      else
      {
        String str = (String)paramObject;
        setVersionName(str);
      }
      break;
    default:
      break;
    }
  }

  /**
   * A null field throws IllegalArgumentException here rather than the NullPointerException the
   * switch would raise.
   */
  public boolean isSet(_Fields paramFields)
  {
    if (paramFields == null)
      throw new IllegalArgumentException();
    boolean bool;
    switch (paramFields)
    {
    case APPKEY:
      bool = isSetAppkey();
      break;
    case USER_TOKEN:
      bool = isSetUserToken();
      break;
    case LANGUAGE:
      bool = isSetLanguage();
      break;
    case FROM_PUBLISHED_CHANNEL:
      bool = isSetFromPublishedChannel();
      break;
    case FROM_REGION_CODE:
      bool = isSetFromRegionCode();
      break;
    case VERSION_CODE:
      bool = isSetVersionCode();
      break;
    case VERSION_NAME:
      bool = isSetVersionName();
      break;
    default:
      throw new IllegalStateException();
    }
    return bool;
  }

  public boolean equals(Object paramObject)
  {
    if (paramObject != null && paramObject instanceof TGetCustomerServiceInfoRequestArgs)
    {
      TGetCustomerServiceInfoRequestArgs localTGetCustomerServiceInfoRequestArgs = (TGetCustomerServiceInfoRequestArgs)paramObject;
      return equalsArgs(localTGetCustomerServiceInfoRequestArgs);
    }
    return false;
  }

  /**
   * Strings are equal when both are unset, or when both are set and equal. language and
   * versionCode are compared by value only, so an unset 0 equals an explicitly set 0.
   */
  public boolean equalsArgs(TGetCustomerServiceInfoRequestArgs paramTGetCustomerServiceInfoRequestArgs)
  {
    if (paramTGetCustomerServiceInfoRequestArgs == null)
      return false;
    boolean bool1 = isSetAppkey();
    boolean bool2 = paramTGetCustomerServiceInfoRequestArgs.isSetAppkey();
    if ((bool1 || bool2) && !(bool1 && bool2 && this.appkey.equals(paramTGetCustomerServiceInfoRequestArgs.appkey)))
      return false;
    boolean bool3 = isSetUserToken();
    boolean bool4 = paramTGetCustomerServiceInfoRequestArgs.isSetUserToken();
    if ((bool3 || bool4) && !(bool3 && bool4 && this.userToken.equals(paramTGetCustomerServiceInfoRequestArgs.userToken)))
      return false;
    if (this.language != paramTGetCustomerServiceInfoRequestArgs.language)
      return false;
    boolean bool5 = isSetFromPublishedChannel();
    boolean bool6 = paramTGetCustomerServiceInfoRequestArgs.isSetFromPublishedChannel();
    if ((bool5 || bool6) && !(bool5 && bool6 && this.fromPublishedChannel.equals(paramTGetCustomerServiceInfoRequestArgs.fromPublishedChannel)))
      return false;
    boolean bool7 = isSetFromRegionCode();
    boolean bool8 = paramTGetCustomerServiceInfoRequestArgs.isSetFromRegionCode();
    if ((bool7 || bool8) && !(bool7 && bool8 && this.fromRegionCode.equals(paramTGetCustomerServiceInfoRequestArgs.fromRegionCode)))
      return false;
    if (this.versionCode != paramTGetCustomerServiceInfoRequestArgs.versionCode)
      return false;
    boolean bool9 = isSetVersionName();
    boolean bool10 = paramTGetCustomerServiceInfoRequestArgs.isSetVersionName();
    if ((bool9 || bool10) && !(bool9 && bool10 && this.versionName.equals(paramTGetCustomerServiceInfoRequestArgs.versionName)))
      return false;
    return true;
  }

  public int hashCode()
  {
    return 0;
  }

  /**
   * Orders field by field in id order. For each field, an unset field sorts before a set one,
   * because Boolean false compares below true. Example: appkey null against "a" gives
   * false.compareTo(true) = -1, so the null one sorts first. Values are compared only when both
   * sides are set.
   */
  public int compareTo(TGetCustomerServiceInfoRequestArgs paramTGetCustomerServiceInfoRequestArgs)
  {
    int i;
    // Different concrete classes are ordered by class name, so the cast-free comparisons below
    // only ever run on the same type.
    if (!getClass().equals(paramTGetCustomerServiceInfoRequestArgs.getClass()))
      return getClass().getName().compareTo(paramTGetCustomerServiceInfoRequestArgs.getClass().getName());
    i = Boolean.valueOf(isSetAppkey()).compareTo(Boolean.valueOf(paramTGetCustomerServiceInfoRequestArgs.isSetAppkey()));
    if (i != 0)
      return i;
    if (isSetAppkey())
    {
      i = TBaseHelper.compareTo(this.appkey, paramTGetCustomerServiceInfoRequestArgs.appkey);
      if (i != 0)
        return i;
    }
    i = Boolean.valueOf(isSetUserToken()).compareTo(Boolean.valueOf(paramTGetCustomerServiceInfoRequestArgs.isSetUserToken()));
    if (i != 0)
      return i;
    if (isSetUserToken())
    {
      i = TBaseHelper.compareTo(this.userToken, paramTGetCustomerServiceInfoRequestArgs.userToken);
      if (i != 0)
        return i;
    }
    i = Boolean.valueOf(isSetLanguage()).compareTo(Boolean.valueOf(paramTGetCustomerServiceInfoRequestArgs.isSetLanguage()));
    if (i != 0)
      return i;
    if (isSetLanguage())
    {
      i = TBaseHelper.compareTo(this.language, paramTGetCustomerServiceInfoRequestArgs.language);
      if (i != 0)
        return i;
    }
    i = Boolean.valueOf(isSetFromPublishedChannel()).compareTo(Boolean.valueOf(paramTGetCustomerServiceInfoRequestArgs.isSetFromPublishedChannel()));
    if (i != 0)
      return i;
    if (isSetFromPublishedChannel())
    {
      i = TBaseHelper.compareTo(this.fromPublishedChannel, paramTGetCustomerServiceInfoRequestArgs.fromPublishedChannel);
      if (i != 0)
        return i;
    }
    i = Boolean.valueOf(isSetFromRegionCode()).compareTo(Boolean.valueOf(paramTGetCustomerServiceInfoRequestArgs.isSetFromRegionCode()));
    if (i != 0)
      return i;
    if (isSetFromRegionCode())
    {
      i = TBaseHelper.compareTo(this.fromRegionCode, paramTGetCustomerServiceInfoRequestArgs.fromRegionCode);
      if (i != 0)
        return i;
    }
    i = Boolean.valueOf(isSetVersionCode()).compareTo(Boolean.valueOf(paramTGetCustomerServiceInfoRequestArgs.isSetVersionCode()));
    if (i != 0)
      return i;
    if (isSetVersionCode())
    {
      i = TBaseHelper.compareTo(this.versionCode, paramTGetCustomerServiceInfoRequestArgs.versionCode);
      if (i != 0)
        return i;
    }
    i = Boolean.valueOf(isSetVersionName()).compareTo(Boolean.valueOf(paramTGetCustomerServiceInfoRequestArgs.isSetVersionName()));
    if (i != 0)
      return i;
    if (isSetVersionName())
    {
      i = TBaseHelper.compareTo(this.versionName, paramTGetCustomerServiceInfoRequestArgs.versionName);
      if (i != 0)
        return i;
    }
    return 0;
  }

  /**
   * Fields missing from the stream keep whatever value this object already held, because nothing
   * is cleared first. Call clear() before reusing an instance. If an id repeats, the last
   * occurrence wins.
   */
  public void read(TProtocol paramTProtocol)
    throws TException
  {
    paramTProtocol.readStructBegin();
    while (true)
    {
      TField localTField = paramTProtocol.readFieldBegin();
      if (localTField.type == TType.STOP)
        break;
      // Unknown ids and known ids arriving with an unexpected type are skipped rather than
      // rejected. This lets peers with added or retyped fields still interoperate.
      switch (localTField.id)
      {
      case 1:
        if (localTField.type == TType.STRING)
        {
          String str4 = paramTProtocol.readString();
          this.appkey = str4;
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 2:
        if (localTField.type == TType.STRING)
        {
          String str5 = paramTProtocol.readString();
          this.userToken = str5;
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 3:
        if (localTField.type == TType.I16)
        {
          short s = paramTProtocol.readI16();
          this.language = s;
          // The bit is set only when the field was actually read, which is how a received 0
          // differs from an absent one.
          setLanguageIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 4:
        if (localTField.type == TType.STRING)
        {
          String str2 = paramTProtocol.readString();
          this.fromPublishedChannel = str2;
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 5:
        if (localTField.type == TType.STRING)
        {
          String str3 = paramTProtocol.readString();
          this.fromRegionCode = str3;
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 6:
        if (localTField.type == TType.I32)
        {
          int i = paramTProtocol.readI32();
          this.versionCode = i;
          setVersionCodeIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 7:
        if (localTField.type == TType.STRING)
        {
          String str1 = paramTProtocol.readString();
          this.versionName = str1;
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      default:
        TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      }
      // Each field must be closed before the next readFieldBegin, or protocols that track nesting
      // lose their place.
      paramTProtocol.readFieldEnd();
    }
    paramTProtocol.readStructEnd();
    // validate() checks nothing, so any combination of present and absent fields is accepted.
    validate();
  }

  public void write(TProtocol paramTProtocol)
    throws TException
  {
    validate();
    paramTProtocol.writeStructBegin(STRUCT_DESC);
    // Null strings are omitted from the wire entirely, and the reader then leaves them null.
    if (this.appkey != null)
    {
      paramTProtocol.writeFieldBegin(APPKEY_FIELD_DESC);
      String str1 = this.appkey;
      paramTProtocol.writeString(str1);
      paramTProtocol.writeFieldEnd();
    }
    if (this.userToken != null)
    {
      paramTProtocol.writeFieldBegin(USER_TOKEN_FIELD_DESC);
      String str2 = this.userToken;
      paramTProtocol.writeString(str2);
      paramTProtocol.writeFieldEnd();
    }
    // language is written even when its isset bit is clear, so a receiver always gets a value and
    // marks it set.
    paramTProtocol.writeFieldBegin(LANGUAGE_FIELD_DESC);
    short s = this.language;
    paramTProtocol.writeI16(s);
    paramTProtocol.writeFieldEnd();
    if (this.fromPublishedChannel != null)
    {
      paramTProtocol.writeFieldBegin(FROM_PUBLISHED_CHANNEL_FIELD_DESC);
      String str3 = this.fromPublishedChannel;
      paramTProtocol.writeString(str3);
      paramTProtocol.writeFieldEnd();
    }
    if (this.fromRegionCode != null)
    {
      paramTProtocol.writeFieldBegin(FROM_REGION_CODE_FIELD_DESC);
      String str4 = this.fromRegionCode;
      paramTProtocol.writeString(str4);
      paramTProtocol.writeFieldEnd();
    }
    // versionCode is likewise always emitted, regardless of isSetVersionCode().
    paramTProtocol.writeFieldBegin(VERSION_CODE_FIELD_DESC);
    int i = this.versionCode;
    paramTProtocol.writeI32(i);
    paramTProtocol.writeFieldEnd();
    if (this.versionName != null)
    {
      paramTProtocol.writeFieldBegin(VERSION_NAME_FIELD_DESC);
      String str5 = this.versionName;
      paramTProtocol.writeString(str5);
      paramTProtocol.writeFieldEnd();
    }
    // The STOP field is what ends the loop in read(). Without it, the reader would consume the
    // following bytes as fields.
    paramTProtocol.writeFieldStop();
    paramTProtocol.writeStructEnd();
  }

  /**
   * Primitives print their raw value whether or not they are set. Null strings print as the text
   * "null".
   */
  public String toString()
  {
    StringBuilder localStringBuilder1 = new StringBuilder("TGetCustomerServiceInfoRequestArgs(");
    StringBuilder localStringBuilder2 = localStringBuilder1.append("appkey:");
    if (this.appkey == null)
    {
      StringBuilder localStringBuilder3 = localStringBuilder1.append("null");
    }
    else
    {
      String str1 = this.appkey;
      StringBuilder localStringBuilder4 = localStringBuilder1.append(str1);
    }
    StringBuilder localStringBuilder5 = localStringBuilder1.append(", ");
    StringBuilder localStringBuilder6 = localStringBuilder1.append("user_token:");
    if (this.userToken == null)
    {
      StringBuilder localStringBuilder7 = localStringBuilder1.append("null");
    }
    else
    {
      String str2 = this.userToken;
      StringBuilder localStringBuilder8 = localStringBuilder1.append(str2);
    }
    StringBuilder localStringBuilder9 = localStringBuilder1.append(", ");
    StringBuilder localStringBuilder10 = localStringBuilder1.append("language:");
    int i = this.language;
    StringBuilder localStringBuilder11 = localStringBuilder1.append(i);
    StringBuilder localStringBuilder12 = localStringBuilder1.append(", ");
    StringBuilder localStringBuilder13 = localStringBuilder1.append("from_published_channel:");
    if (this.fromPublishedChannel == null)
    {
      StringBuilder localStringBuilder14 = localStringBuilder1.append("null");
    }
    else
    {
      String str3 = this.fromPublishedChannel;
      StringBuilder localStringBuilder15 = localStringBuilder1.append(str3);
    }
    StringBuilder localStringBuilder16 = localStringBuilder1.append(", ");
    StringBuilder localStringBuilder17 = localStringBuilder1.append("from_region_code:");
    if (this.fromRegionCode == null)
    {
      StringBuilder localStringBuilder18 = localStringBuilder1.append("null");
    }
    else
    {
      String str4 = this.fromRegionCode;
      StringBuilder localStringBuilder19 = localStringBuilder1.append(str4);
    }
    StringBuilder localStringBuilder20 = localStringBuilder1.append(", ");
    StringBuilder localStringBuilder21 = localStringBuilder1.append("version_code:");
    int j = this.versionCode;
    StringBuilder localStringBuilder22 = localStringBuilder1.append(j);
    StringBuilder localStringBuilder23 = localStringBuilder1.append(", ");
    StringBuilder localStringBuilder24 = localStringBuilder1.append("version_name:");
    if (this.versionName == null)
    {
      StringBuilder localStringBuilder25 = localStringBuilder1.append("null");
    }
    else
    {
      String str5 = this.versionName;
      StringBuilder localStringBuilder26 = localStringBuilder1.append(str5);
    }
    StringBuilder localStringBuilder27 = localStringBuilder1.append(")");
    return localStringBuilder1.toString();
  }

  public void validate()
    throws TException
  {
  }

  /**
   * Java serialization is routed through Thrift's compact protocol instead of default field
   * serialization. The stream therefore carries the Thrift encoding, and readObject must decode it
   * the same way.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    try
    {
      TIOStreamTransport localTIOStreamTransport = new TIOStreamTransport(paramObjectOutputStream);
      TCompactProtocol localTCompactProtocol = new TCompactProtocol(localTIOStreamTransport);
      write(localTCompactProtocol);
      return;
    }
    catch (TException localTException)
    {
      // TException is wrapped so it fits the IOException contract of ObjectOutputStream.
      throw new IOException(localTException);
    }
  }

  private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // Deserialization does not run field initializers, so without this assignment
      // __isset_bit_vector would be null when read() sets bits.
      BitSet localBitSet = new BitSet(1);
      this.__isset_bit_vector = localBitSet;
      TIOStreamTransport localTIOStreamTransport = new TIOStreamTransport(paramObjectInputStream);
      TCompactProtocol localTCompactProtocol = new TCompactProtocol(localTIOStreamTransport);
      read(localTCompactProtocol);
      return;
    }
    catch (TException localTException)
    {
      throw new IOException(localTException);
    }
  }

  /**
   * Builds the field metadata once per class. The map is unmodifiable and registered with
   * FieldMetaData, so generic Thrift tooling can look the struct up by class.
   */
  static
  {
    EnumMap localEnumMap = new EnumMap(_Fields.class);
    FieldValueMetaData localFieldValueMetaData1 = new FieldValueMetaData(TType.STRING);
    FieldMetaData localFieldMetaData1 = new FieldMetaData("appkey", TFieldRequirementType.DEFAULT, localFieldValueMetaData1);
    _Fields local_Fields1 = _Fields.APPKEY;
    localEnumMap.put(local_Fields1, localFieldMetaData1);
    FieldValueMetaData localFieldValueMetaData2 = new FieldValueMetaData(TType.STRING);
    FieldMetaData localFieldMetaData2 = new FieldMetaData("user_token", TFieldRequirementType.DEFAULT, localFieldValueMetaData2);
    _Fields local_Fields2 = _Fields.USER_TOKEN;
    localEnumMap.put(local_Fields2, localFieldMetaData2);
    FieldValueMetaData localFieldValueMetaData3 = new FieldValueMetaData(TType.I16);
    FieldMetaData localFieldMetaData3 = new FieldMetaData("language", TFieldRequirementType.DEFAULT, localFieldValueMetaData3);
    _Fields local_Fields3 = _Fields.LANGUAGE;
    localEnumMap.put(local_Fields3, localFieldMetaData3);
    FieldValueMetaData localFieldValueMetaData4 = new FieldValueMetaData(TType.STRING);
    FieldMetaData localFieldMetaData4 = new FieldMetaData("from_published_channel", TFieldRequirementType.DEFAULT, localFieldValueMetaData4);
    _Fields local_Fields4 = _Fields.FROM_PUBLISHED_CHANNEL;
    localEnumMap.put(local_Fields4, localFieldMetaData4);
    FieldValueMetaData localFieldValueMetaData5 = new FieldValueMetaData(TType.STRING);
    FieldMetaData localFieldMetaData5 = new FieldMetaData("from_region_code", TFieldRequirementType.DEFAULT, localFieldValueMetaData5);
    _Fields local_Fields5 = _Fields.FROM_REGION_CODE;
    localEnumMap.put(local_Fields5, localFieldMetaData5);
    FieldValueMetaData localFieldValueMetaData6 = new FieldValueMetaData(TType.I32);
    FieldMetaData localFieldMetaData6 = new FieldMetaData("version_code", TFieldRequirementType.DEFAULT, localFieldValueMetaData6);
    _Fields local_Fields6 = _Fields.VERSION_CODE;
    localEnumMap.put(local_Fields6, localFieldMetaData6);
    FieldValueMetaData localFieldValueMetaData7 = new FieldValueMetaData(TType.STRING);
    FieldMetaData localFieldMetaData7 = new FieldMetaData("version_name", TFieldRequirementType.DEFAULT, localFieldValueMetaData7);
    _Fields local_Fields7 = _Fields.VERSION_NAME;
    localEnumMap.put(local_Fields7, localFieldMetaData7);
    Map localMap = Collections.unmodifiableMap(localEnumMap);
    metaDataMap = localMap;
    FieldMetaData.addStructMetaDataMap(TGetCustomerServiceInfoRequestArgs.class, metaDataMap);
  }

  /**
   * Field ids and wire names must stay in step with the TField descriptors above and the case
   * labels in read().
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
     * Keyed by wire name, for example "user_token", not by the Java member name userToken.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    private final short _thriftId;
    private final String _fieldName;

    static
    {
      Iterator<_Fields> localIterator = EnumSet.allOf(_Fields.class).iterator();
      while (localIterator.hasNext())
      {
        _Fields local_Fields = localIterator.next();
        byName.put(local_Fields.getFieldName(), local_Fields);
      }
    }

    /**
     * Returns null for an id this struct does not know. Callers that must not get null use
     * findByThriftIdOrThrow.
     */
    public static _Fields findByThriftId(int paramInt)
    {
      _Fields local_Fields;
      switch (paramInt)
      {
      case 1:
        local_Fields = APPKEY;
        break;
      case 2:
        local_Fields = USER_TOKEN;
        break;
      case 3:
        local_Fields = LANGUAGE;
        break;
      case 4:
        local_Fields = FROM_PUBLISHED_CHANNEL;
        break;
      case 5:
        local_Fields = FROM_REGION_CODE;
        break;
      case 6:
        local_Fields = VERSION_CODE;
        break;
      case 7:
        local_Fields = VERSION_NAME;
        break;
      default:
        local_Fields = null;
        break;
      }
      return local_Fields;
    }

    public static _Fields findByThriftIdOrThrow(int paramInt)
    {
      _Fields local_Fields = findByThriftId(paramInt);
      if (local_Fields == null)
        throw new IllegalArgumentException("Field " + paramInt + " doesn't exist!");
      return local_Fields;
    }

    /**
     * Returns null when no field has that wire name.
     */
    public static _Fields findByName(String paramString)
    {
      return byName.get(paramString);
    }

    private _Fields(short paramShort, String paramString)
    {
      this._thriftId = paramShort;
      this._fieldName = paramString;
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
