/*
 * Models a Thrift struct of fourteen request arguments and converts it to and from any Thrift
 * protocol. Presence is tracked in two ways. String and FromPos fields count as set when non-null.
 * The seven numeric fields use bits in a shared BitSet, which the setters, unsetters, read and the
 * all-arguments constructor keep in step with the values. The nested _Fields enum maps wire ids
 * and wire names to fields, and metaDataMap gives the Thrift library each field's wire type. read
 * fills the fields from a protocol until its stop marker, write emits them in id order, and Java
 * serialization goes through both using the compact protocol.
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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * Implementing TBase lets generic Thrift code read, write, copy, compare and inspect instances
 * field by field. Java serialization is handled by the private writeObject and readObject hooks at
 * the end, which never call the default field serialization.
 */
public class TGetMagicEffectRequestArgs implements Serializable, Cloneable, TBase<TGetMagicEffectRequestArgs, TGetMagicEffectRequestArgs._Fields> {
    /**
     * Passed to writeStructBegin at the start of write.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TGetMagicEffectRequestArgs");

    /**
     * Each descriptor pairs a wire name, a wire type and a field id, and write emits exactly these
     * triples. The id and type of every descriptor must match the case and type check for that
     * field in read. If they drift apart, values written by one side land in the skip branch of
     * the other.
     */
    private static final TField APPKEY_FIELD_DESC = new TField("appkey", TType.STRING, (short)1);
    private static final TField USER_TOKEN_FIELD_DESC = new TField("user_token", TType.STRING, (short)2);
    /**
     * Declared as I16, so the value travels as a short, and read accepts field 3 only when the
     * incoming type is also I16.
     */
    private static final TField LANGUAGE_FIELD_DESC = new TField("language", TType.I16, (short)3);
    private static final TField FROM_PUBLISHED_CHANNEL_FIELD_DESC = new TField("from_published_channel", TType.STRING, (short)4);
    private static final TField FROM_REGION_CODE_FIELD_DESC = new TField("from_region_code", TType.STRING, (short)5);
    private static final TField VERSION_CODE_FIELD_DESC = new TField("version_code", TType.I32, (short)6);
    private static final TField VERSION_NAME_FIELD_DESC = new TField("version_name", TType.STRING, (short)7);
    private static final TField EFFECT_CATEGORY_ID_FIELD_DESC = new TField("effect_category_id", TType.I32, (short)8);
    private static final TField REQUEST_IMAGE_WIDTH_FIELD_DESC = new TField("request_image_width", TType.I32, (short)9);
    private static final TField REQUEST_PAGE_FIELD_DESC = new TField("request_page", TType.I32, (short)10);
    private static final TField NPP_FIELD_DESC = new TField("npp", TType.I32, (short)11);
    private static final TField STR_RESERVE_FIELD_DESC = new TField("str_reserve", TType.STRING, (short)12);
    private static final TField I_RESERVE_FIELD_DESC = new TField("i_reserve", TType.I32, (short)13);
    /**
     * The enum goes on the wire as I32: write sends fromPos.getValue(), and read turns the integer
     * back into a constant with FromPos.findByValue.
     */
    private static final TField FROM_POS_FIELD_DESC = new TField("from_pos", TType.I32, (short)14);

    /**
     * Public fields can be assigned directly. For the String and FromPos fields, null is itself
     * the "unset" marker, so a direct assignment needs no other bookkeeping.
     */
    public String appkey;
    public String userToken;
    /**
     * 语言
     * 
     */
    public short language;
    /**
     * 用户来源渠道
     * 
     */
    public String fromPublishedChannel;
    /**
     * 用户来源地区code
     * 
     */
    public String fromRegionCode;
    /**
     * 版本code
     * 
     */
    public int versionCode;
    /**
     * 版本名
     * 
     */
    public String versionName;
    /**
     * 效果类型id
     * 
     */
    public int effectCategoryId;
    /**
     * A direct assignment to a primitive field such as this one does not touch its bit in
     * __isset_bit_vector. isSetRequestImageWidth then stays false even though write still sends
     * the new value. Go through the setter to keep value and flag together.
     */
    public int requestImageWidth;
    /**
     * 分页用，请求第几页
     * 
     */
    public int requestPage;
    public int npp;
    /**
     * str保留字段
     * 
     */
    public String strReserve;
    /**
     * int保留字段
     * 
     */
    public int iReserve;
    /**
     * 从哪里进入到商店
     * 
     * @see FromPos
     */
    public FromPos fromPos;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        /**
         * The short is the wire id that findByThriftId and read match on. The string is the wire
         * name used as the key in findByName, which is not the Java field name.
         */
        APPKEY((short)1, "appkey"),
        USER_TOKEN((short)2, "user_token"),
        /**
         * 语言
         * 
         */
        LANGUAGE((short)3, "language"),
        /**
         * 用户来源渠道
         * 
         */
        FROM_PUBLISHED_CHANNEL((short)4, "from_published_channel"),
        /**
         * 用户来源地区code
         * 
         */
        FROM_REGION_CODE((short)5, "from_region_code"),
        /**
         * 版本code
         * 
         */
        VERSION_CODE((short)6, "version_code"),
        /**
         * 版本名
         * 
         */
        VERSION_NAME((short)7, "version_name"),
        /**
         * 效果类型id
         * 
         */
        EFFECT_CATEGORY_ID((short)8, "effect_category_id"),
        REQUEST_IMAGE_WIDTH((short)9, "request_image_width"),
        /**
         * 分页用，请求第几页
         * 
         */
        REQUEST_PAGE((short)10, "request_page"),
        NPP((short)11, "npp"),
        /**
         * str保留字段
         * 
         */
        STR_RESERVE((short)12, "str_reserve"),
        /**
         * int保留字段
         * 
         */
        I_RESERVE((short)13, "i_reserve"),
        /**
         * 从哪里进入到商店
         * 
         * @see FromPos
         */
        FROM_POS((short)14, "from_pos");

        /**
         * Keyed by wire name, not Java name. For example, findByName("user_token") returns
         * USER_TOKEN, while findByName("userToken") returns null.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Runs once during class initialisation, after all constants exist, so every constant
            // is registered under its wire name before any lookup.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // The cases mirror the ids given to the constants above. A new field needs a case here
            // as well, or fieldForId and findByThriftId will not resolve its id.
            switch(fieldId) {
                case 1: // APPKEY
                    return APPKEY;
                case 2: // USER_TOKEN
                    return USER_TOKEN;
                case 3: // LANGUAGE
                    return LANGUAGE;
                case 4: // FROM_PUBLISHED_CHANNEL
                    return FROM_PUBLISHED_CHANNEL;
                case 5: // FROM_REGION_CODE
                    return FROM_REGION_CODE;
                case 6: // VERSION_CODE
                    return VERSION_CODE;
                case 7: // VERSION_NAME
                    return VERSION_NAME;
                case 8: // EFFECT_CATEGORY_ID
                    return EFFECT_CATEGORY_ID;
                case 9: // REQUEST_IMAGE_WIDTH
                    return REQUEST_IMAGE_WIDTH;
                case 10: // REQUEST_PAGE
                    return REQUEST_PAGE;
                case 11: // NPP
                    return NPP;
                case 12: // STR_RESERVE
                    return STR_RESERVE;
                case 13: // I_RESERVE
                    return I_RESERVE;
                case 14: // FROM_POS
                    return FROM_POS;
                default:
                    // Any id without a constant returns null, for example 0, 15 or a negative
                    // number.
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            // Turns a failed lookup into an exception. For example, findByThriftIdOrThrow(15)
            // throws IllegalArgumentException with the message "Field 15 doesn't exist!".
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Fixed per constant at construction and exposed through the two TFieldIdEnum getters
         * below.
         */
        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __LANGUAGE_ISSET_ID = 0;
    /**
     * The bit positions 0 through 6 in __isset_bit_vector, one per primitive field in id order.
     * The String and FromPos fields have no bit because null already marks them unset.
     */
    private static final int __VERSIONCODE_ISSET_ID = 1;
    private static final int __EFFECTCATEGORYID_ISSET_ID = 2;
    private static final int __REQUESTIMAGEWIDTH_ISSET_ID = 3;
    private static final int __REQUESTPAGE_ISSET_ID = 4;
    private static final int __NPP_ISSET_ID = 5;
    private static final int __IRESERVE_ISSET_ID = 6;
    /**
     * Holds the seven presence bits. Setters set a bit, unsetters clear it, read sets it after a
     * successful decode, the all-arguments constructor sets all seven, and the copy constructor
     * copies them from its source.
     */
    private BitSet __isset_bit_vector = new BitSet(7);

    /**
     * Public and read-only once the static block finishes. It lists every field with its wire
     * name, its requirement type and its value type.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // An EnumMap iterates in the declaration order of _Fields, which is also id order. Code
        // walking the map therefore sees the fields in the same order write emits them.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.APPKEY, new FieldMetaData("appkey", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.USER_TOKEN, new FieldMetaData("user_token", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.LANGUAGE, new FieldMetaData("language", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I16)));
        tmpMap.put(_Fields.FROM_PUBLISHED_CHANNEL, new FieldMetaData("from_published_channel", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.FROM_REGION_CODE, new FieldMetaData("from_region_code", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.VERSION_CODE, new FieldMetaData("version_code", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.VERSION_NAME, new FieldMetaData("version_name", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.EFFECT_CATEGORY_ID, new FieldMetaData("effect_category_id", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.REQUEST_IMAGE_WIDTH, new FieldMetaData("request_image_width", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.REQUEST_PAGE, new FieldMetaData("request_page", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.NPP, new FieldMetaData("npp", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.STR_RESERVE, new FieldMetaData("str_reserve", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.I_RESERVE, new FieldMetaData("i_reserve", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
        // Unlike the other entries, this one carries the FromPos class, so generic code can tell
        // the value is an enum constant and not a bare integer.
        tmpMap.put(_Fields.FROM_POS, new FieldMetaData("from_pos", TFieldRequirementType.DEFAULT, 
            new EnumMetaData(TType.ENUM, FromPos.class)));
        // After wrapping, any put or remove on metaDataMap throws UnsupportedOperationException.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class, so Thrift can find it through
        // FieldMetaData.getStructMetaDataMap(TGetMagicEffectRequestArgs.class). This happens once,
        // when the class is initialised.
        FieldMetaData.addStructMetaDataMap(TGetMagicEffectRequestArgs.class, metaDataMap);
    }

    /**
     * Leaves every String null, every number 0 with its bit clear, and fromPos at NOSET. A fresh
     * instance therefore reports isSetFromPos as true, and write emits field 14 for it.
     */
    public TGetMagicEffectRequestArgs() {
        // clear() restores this same default, so a cleared instance and a new one compare equal.
        this.fromPos = FromPos.NOSET;

    }

    /**
     * Each primitive argument marks its bit as set, even when its value is 0. A null String or
     * FromPos argument leaves that field unset.
     */
    public TGetMagicEffectRequestArgs(
      String appkey,
      String userToken,
      short language,
      String fromPublishedChannel,
      String fromRegionCode,
      int versionCode,
      String versionName,
      int effectCategoryId,
      int requestImageWidth,
      int requestPage,
      int npp,
      String strReserve,
      int iReserve,
      FromPos fromPos)
    {
        // Runs the default constructor first. Its NOSET default is then replaced by the fromPos
        // argument, including when that argument is null.
        this();
        this.appkey = appkey;
        this.userToken = userToken;
        this.language = language;
        // For example, passing (short)0 for language still makes isSetLanguage() return true,
        // because the bit is set no matter the value.
        setLanguageIsSet(true);
        this.fromPublishedChannel = fromPublishedChannel;
        this.fromRegionCode = fromRegionCode;
        this.versionCode = versionCode;
        setVersionCodeIsSet(true);
        this.versionName = versionName;
        this.effectCategoryId = effectCategoryId;
        setEffectCategoryIdIsSet(true);
        this.requestImageWidth = requestImageWidth;
        setRequestImageWidthIsSet(true);
        this.requestPage = requestPage;
        setRequestPageIsSet(true);
        this.npp = npp;
        setNppIsSet(true);
        this.strReserve = strReserve;
        this.iReserve = iReserve;
        setIReserveIsSet(true);
        this.fromPos = fromPos;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TGetMagicEffectRequestArgs(TGetMagicEffectRequestArgs other) {
        // Clearing and then OR-ing with the source leaves exactly the source's seven presence
        // bits. The primitive values are copied below without regard to those bits.
        __isset_bit_vector.clear();
        __isset_bit_vector.or(other.__isset_bit_vector);
        // Strings and enum constants are immutable, so sharing the reference is already a full
        // copy. The presence check leaves this field null when the source's is null.
        if (other.isSetAppkey()) {
            this.appkey = other.appkey;
        }
        if (other.isSetUserToken()) {
            this.userToken = other.userToken;
        }
        // Primitive values are copied unconditionally. Whether they count as set comes only from
        // the bits copied above, so a stale value in an unset field is carried over as well.
        this.language = other.language;
        if (other.isSetFromPublishedChannel()) {
            this.fromPublishedChannel = other.fromPublishedChannel;
        }
        if (other.isSetFromRegionCode()) {
            this.fromRegionCode = other.fromRegionCode;
        }
        this.versionCode = other.versionCode;
        if (other.isSetVersionName()) {
            this.versionName = other.versionName;
        }
        this.effectCategoryId = other.effectCategoryId;
        this.requestImageWidth = other.requestImageWidth;
        this.requestPage = other.requestPage;
        this.npp = other.npp;
        if (other.isSetStrReserve()) {
            this.strReserve = other.strReserve;
        }
        this.iReserve = other.iReserve;
        // This constructor does not call this(), so fromPos starts as null. It stays null when the
        // source's fromPos is null, instead of becoming NOSET.
        if (other.isSetFromPos()) {
            this.fromPos = other.fromPos;
        }
    }

    /**
     * Returns an independent instance. Calling a setter on either object afterwards does not
     * change the other.
     */
    public TGetMagicEffectRequestArgs deepCopy() {
        return new TGetMagicEffectRequestArgs(this);
    }

    @Override
    public void clear() {
        this.appkey = null;
        this.userToken = null;
        setLanguageIsSet(false);
        this.language = 0;
        this.fromPublishedChannel = null;
        this.fromRegionCode = null;
        setVersionCodeIsSet(false);
        this.versionCode = 0;
        this.versionName = null;
        setEffectCategoryIdIsSet(false);
        this.effectCategoryId = 0;
        setRequestImageWidthIsSet(false);
        this.requestImageWidth = 0;
        setRequestPageIsSet(false);
        this.requestPage = 0;
        setNppIsSet(false);
        this.npp = 0;
        this.strReserve = null;
        setIReserveIsSet(false);
        this.iReserve = 0;
        // Restoring NOSET rather than null keeps a cleared instance equal to a new one, and keeps
        // field 14 in the output of write.
        this.fromPos = FromPos.NOSET;

    }

    public String getAppkey() {
        return this.appkey;
    }

    /**
     * Every setter returns this so calls can be chained, for example new
     * TGetMagicEffectRequestArgs().setAppkey(k).setUserToken(t).setNpp(20).
     */
    public TGetMagicEffectRequestArgs setAppkey(String appkey) {
        this.appkey = appkey;
        return this;
    }

    /**
     * Unsetting a String field is the same as assigning null. A later write then omits field 1.
     */
    public void unsetAppkey() {
        this.appkey = null;
    }

    /** Returns true if field appkey is set (has been assigned a value) and false otherwise */
    public boolean isSetAppkey() {
        // Any non-null value counts as set, whatever its content, and only null means absent.
        return this.appkey != null;
    }

    /**
     * For the String and FromPos fields, passing true does nothing because there is no value to
     * restore. Only false changes state, by nulling the field.
     */
    public void setAppkeyIsSet(boolean value) {
        if (!value) {
            this.appkey = null;
        }
    }

    public String getUserToken() {
        return this.userToken;
    }

    public TGetMagicEffectRequestArgs setUserToken(String userToken) {
        this.userToken = userToken;
        return this;
    }

    public void unsetUserToken() {
        this.userToken = null;
    }

    /** Returns true if field userToken is set (has been assigned a value) and false otherwise */
    public boolean isSetUserToken() {
        return this.userToken != null;
    }

    public void setUserTokenIsSet(boolean value) {
        if (!value) {
            this.userToken = null;
        }
    }

    /**
     * 语言
     * 
     */
    public short getLanguage() {
        // Returns the stored short even when the field is unset. That is 0 on a fresh or cleared
        // instance, or whatever value was held before unsetLanguage.
        return this.language;
    }

    /**
     * 语言
     * 
     */
    public TGetMagicEffectRequestArgs setLanguage(short language) {
        this.language = language;
        // The bit is set after the assignment, so isSetLanguage() turns true even when the new
        // value equals the old one.
        setLanguageIsSet(true);
        return this;
    }

    public void unsetLanguage() {
        // Clears only the bit and leaves the value in place. For example, setLanguage((short)3)
        // followed by unsetLanguage() still gives getLanguage() == 3, and write still sends 3.
        __isset_bit_vector.clear(__LANGUAGE_ISSET_ID);
    }

    /** Returns true if field language is set (has been assigned a value) and false otherwise */
    public boolean isSetLanguage() {
        return __isset_bit_vector.get(__LANGUAGE_ISSET_ID);
    }

    public void setLanguageIsSet(boolean value) {
        // This is the only place the language bit changes. The setter, unsetter, read and the
        // all-arguments constructor all pass through it.
        __isset_bit_vector.set(__LANGUAGE_ISSET_ID, value);
    }

    /**
     * 用户来源渠道
     * 
     */
    public String getFromPublishedChannel() {
        return this.fromPublishedChannel;
    }

    /**
     * 用户来源渠道
     * 
     */
    public TGetMagicEffectRequestArgs setFromPublishedChannel(String fromPublishedChannel) {
        // Unlike the primitive setters, no bit is updated here, because the non-null value itself
        // is the presence marker.
        this.fromPublishedChannel = fromPublishedChannel;
        return this;
    }

    public void unsetFromPublishedChannel() {
        this.fromPublishedChannel = null;
    }

    /** Returns true if field fromPublishedChannel is set (has been assigned a value) and false otherwise */
    public boolean isSetFromPublishedChannel() {
        return this.fromPublishedChannel != null;
    }

    public void setFromPublishedChannelIsSet(boolean value) {
        if (!value) {
            this.fromPublishedChannel = null;
        }
    }

    /**
     * 用户来源地区code
     * 
     */
    public String getFromRegionCode() {
        return this.fromRegionCode;
    }

    /**
     * 用户来源地区code
     * 
     */
    public TGetMagicEffectRequestArgs setFromRegionCode(String fromRegionCode) {
        this.fromRegionCode = fromRegionCode;
        return this;
    }

    public void unsetFromRegionCode() {
        this.fromRegionCode = null;
    }

    /** Returns true if field fromRegionCode is set (has been assigned a value) and false otherwise */
    public boolean isSetFromRegionCode() {
        return this.fromRegionCode != null;
    }

    public void setFromRegionCodeIsSet(boolean value) {
        if (!value) {
            this.fromRegionCode = null;
        }
    }

    /**
     * 版本code
     * 
     */
    public int getVersionCode() {
        return this.versionCode;
    }

    /**
     * 版本code
     * 
     */
    public TGetMagicEffectRequestArgs setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        // The same pattern as language: the value first, then bit 1.
        setVersionCodeIsSet(true);
        return this;
    }

    public void unsetVersionCode() {
        // Clears bit 1 only. The old version code stays in the field, where getVersionCode,
        // toString and write still see it.
        __isset_bit_vector.clear(__VERSIONCODE_ISSET_ID);
    }

    /** Returns true if field versionCode is set (has been assigned a value) and false otherwise */
    public boolean isSetVersionCode() {
        return __isset_bit_vector.get(__VERSIONCODE_ISSET_ID);
    }

    public void setVersionCodeIsSet(boolean value) {
        __isset_bit_vector.set(__VERSIONCODE_ISSET_ID, value);
    }

    /**
     * 版本名
     * 
     */
    public String getVersionName() {
        return this.versionName;
    }

    /**
     * 版本名
     * 
     */
    public TGetMagicEffectRequestArgs setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public void unsetVersionName() {
        this.versionName = null;
    }

    /** Returns true if field versionName is set (has been assigned a value) and false otherwise */
    public boolean isSetVersionName() {
        return this.versionName != null;
    }

    public void setVersionNameIsSet(boolean value) {
        if (!value) {
            this.versionName = null;
        }
    }

    /**
     * 效果类型id
     * 
     */
    public int getEffectCategoryId() {
        return this.effectCategoryId;
    }

    /**
     * 效果类型id
     * 
     */
    public TGetMagicEffectRequestArgs setEffectCategoryId(int effectCategoryId) {
        this.effectCategoryId = effectCategoryId;
        // Marks bit 2. Every primitive setter in this class follows the value-then-bit order,
        // including the ones for image width, page, npp and iReserve below.
        setEffectCategoryIdIsSet(true);
        return this;
    }

    public void unsetEffectCategoryId() {
        __isset_bit_vector.clear(__EFFECTCATEGORYID_ISSET_ID);
    }

    /** Returns true if field effectCategoryId is set (has been assigned a value) and false otherwise */
    public boolean isSetEffectCategoryId() {
        return __isset_bit_vector.get(__EFFECTCATEGORYID_ISSET_ID);
    }

    public void setEffectCategoryIdIsSet(boolean value) {
        __isset_bit_vector.set(__EFFECTCATEGORYID_ISSET_ID, value);
    }

    public int getRequestImageWidth() {
        return this.requestImageWidth;
    }

    public TGetMagicEffectRequestArgs setRequestImageWidth(int requestImageWidth) {
        this.requestImageWidth = requestImageWidth;
        // Uses bit 3. The width travels as an I32 with id 9, so any int fits, negative values
        // included.
        setRequestImageWidthIsSet(true);
        return this;
    }

    public void unsetRequestImageWidth() {
        __isset_bit_vector.clear(__REQUESTIMAGEWIDTH_ISSET_ID);
    }

    /** Returns true if field requestImageWidth is set (has been assigned a value) and false otherwise */
    public boolean isSetRequestImageWidth() {
        return __isset_bit_vector.get(__REQUESTIMAGEWIDTH_ISSET_ID);
    }

    public void setRequestImageWidthIsSet(boolean value) {
        __isset_bit_vector.set(__REQUESTIMAGEWIDTH_ISSET_ID, value);
    }

    /**
     * 分页用，请求第几页
     * 
     */
    public int getRequestPage() {
        return this.requestPage;
    }

    /**
     * 分页用，请求第几页
     * 
     */
    public TGetMagicEffectRequestArgs setRequestPage(int requestPage) {
        this.requestPage = requestPage;
        // Uses bit 4, the same value-then-bit pattern as the other numeric setters.
        setRequestPageIsSet(true);
        return this;
    }

    public void unsetRequestPage() {
        __isset_bit_vector.clear(__REQUESTPAGE_ISSET_ID);
    }

    /** Returns true if field requestPage is set (has been assigned a value) and false otherwise */
    public boolean isSetRequestPage() {
        return __isset_bit_vector.get(__REQUESTPAGE_ISSET_ID);
    }

    public void setRequestPageIsSet(boolean value) {
        __isset_bit_vector.set(__REQUESTPAGE_ISSET_ID, value);
    }

    public int getNpp() {
        return this.npp;
    }

    public TGetMagicEffectRequestArgs setNpp(int npp) {
        this.npp = npp;
        // Uses bit 5, the same value-then-bit pattern as the other numeric setters.
        setNppIsSet(true);
        return this;
    }

    public void unsetNpp() {
        __isset_bit_vector.clear(__NPP_ISSET_ID);
    }

    /** Returns true if field npp is set (has been assigned a value) and false otherwise */
    public boolean isSetNpp() {
        return __isset_bit_vector.get(__NPP_ISSET_ID);
    }

    public void setNppIsSet(boolean value) {
        __isset_bit_vector.set(__NPP_ISSET_ID, value);
    }

    /**
     * str保留字段
     * 
     */
    public String getStrReserve() {
        return this.strReserve;
    }

    /**
     * str保留字段
     * 
     */
    public TGetMagicEffectRequestArgs setStrReserve(String strReserve) {
        this.strReserve = strReserve;
        return this;
    }

    public void unsetStrReserve() {
        this.strReserve = null;
    }

    /** Returns true if field strReserve is set (has been assigned a value) and false otherwise */
    public boolean isSetStrReserve() {
        return this.strReserve != null;
    }

    public void setStrReserveIsSet(boolean value) {
        if (!value) {
            this.strReserve = null;
        }
    }

    /**
     * int保留字段
     * 
     */
    public int getIReserve() {
        return this.iReserve;
    }

    /**
     * int保留字段
     * 
     */
    public TGetMagicEffectRequestArgs setIReserve(int iReserve) {
        this.iReserve = iReserve;
        // Uses bit 6, the last of the seven allocated in __isset_bit_vector.
        setIReserveIsSet(true);
        return this;
    }

    public void unsetIReserve() {
        __isset_bit_vector.clear(__IRESERVE_ISSET_ID);
    }

    /** Returns true if field iReserve is set (has been assigned a value) and false otherwise */
    public boolean isSetIReserve() {
        return __isset_bit_vector.get(__IRESERVE_ISSET_ID);
    }

    public void setIReserveIsSet(boolean value) {
        __isset_bit_vector.set(__IRESERVE_ISSET_ID, value);
    }

    /**
     * 从哪里进入到商店
     * 
     * @see FromPos
     */
    public FromPos getFromPos() {
        return this.fromPos;
    }

    /**
     * 从哪里进入到商店
     * 
     * @see FromPos
     */
    public TGetMagicEffectRequestArgs setFromPos(FromPos fromPos) {
        // Accepts null, which makes the field unset. Field 14 is then left out by write and
        // printed as null by toString.
        this.fromPos = fromPos;
        return this;
    }

    /**
     * Sets null rather than NOSET, so the field disappears from write's output. After the default
     * constructor or clear(), by contrast, NOSET is present and gets written.
     */
    public void unsetFromPos() {
        this.fromPos = null;
    }

    /** Returns true if field fromPos is set (has been assigned a value) and false otherwise */
    public boolean isSetFromPos() {
        // A fresh or cleared instance holds NOSET, so this returns true for it. Only an explicit
        // null makes it false.
        return this.fromPos != null;
    }

    public void setFromPosIsSet(boolean value) {
        if (!value) {
            this.fromPos = null;
        }
    }

    /**
     * Generic setter driven by _Fields. A null value unsets the field. Any other value is cast to
     * the boxed type of the field and passed to its typed setter, so presence bits are kept in
     * step. A field argument of null makes the switch throw NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case APPKEY:
            if (value == null) {
                unsetAppkey();
            } else {
                setAppkey((String)value);
            }
            break;

        case USER_TOKEN:
            if (value == null) {
                unsetUserToken();
            } else {
                setUserToken((String)value);
            }
            break;

        case LANGUAGE:
            if (value == null) {
                unsetLanguage();
            } else {
                // The cast requires a Short. Passing an Integer such as 3 throws
                // ClassCastException before the setter runs.
                setLanguage((Short)value);
            }
            break;

        case FROM_PUBLISHED_CHANNEL:
            if (value == null) {
                unsetFromPublishedChannel();
            } else {
                setFromPublishedChannel((String)value);
            }
            break;

        case FROM_REGION_CODE:
            if (value == null) {
                unsetFromRegionCode();
            } else {
                setFromRegionCode((String)value);
            }
            break;

        case VERSION_CODE:
            if (value == null) {
                unsetVersionCode();
            } else {
                // A Short or Long passed for an int field fails the same way, because the cast
                // demands Integer exactly.
                setVersionCode((Integer)value);
            }
            break;

        case VERSION_NAME:
            if (value == null) {
                unsetVersionName();
            } else {
                setVersionName((String)value);
            }
            break;

        case EFFECT_CATEGORY_ID:
            if (value == null) {
                unsetEffectCategoryId();
            } else {
                setEffectCategoryId((Integer)value);
            }
            break;

        case REQUEST_IMAGE_WIDTH:
            if (value == null) {
                unsetRequestImageWidth();
            } else {
                setRequestImageWidth((Integer)value);
            }
            break;

        case REQUEST_PAGE:
            if (value == null) {
                unsetRequestPage();
            } else {
                setRequestPage((Integer)value);
            }
            break;

        case NPP:
            if (value == null) {
                unsetNpp();
            } else {
                setNpp((Integer)value);
            }
            break;

        case STR_RESERVE:
            if (value == null) {
                unsetStrReserve();
            } else {
                setStrReserve((String)value);
            }
            break;

        case I_RESERVE:
            if (value == null) {
                unsetIReserve();
            } else {
                setIReserve((Integer)value);
            }
            break;

        case FROM_POS:
            if (value == null) {
                unsetFromPos();
            } else {
                // Requires a FromPos constant. A raw Integer for this field throws
                // ClassCastException rather than being looked up.
                setFromPos((FromPos)value);
            }
            break;

        }
    }

    /**
     * Generic getter that boxes the primitive fields. It returns the stored value whether or not
     * the field is set, so an unset numeric field comes back as its stored number, often 0.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case APPKEY:
            return getAppkey();

        case USER_TOKEN:
            return getUserToken();

        case LANGUAGE:
            return Short.valueOf(getLanguage());

        case FROM_PUBLISHED_CHANNEL:
            return getFromPublishedChannel();

        case FROM_REGION_CODE:
            return getFromRegionCode();

        case VERSION_CODE:
            return Integer.valueOf(getVersionCode());

        case VERSION_NAME:
            return getVersionName();

        case EFFECT_CATEGORY_ID:
            return Integer.valueOf(getEffectCategoryId());

        case REQUEST_IMAGE_WIDTH:
            return Integer.valueOf(getRequestImageWidth());

        case REQUEST_PAGE:
            return Integer.valueOf(getRequestPage());

        case NPP:
            return Integer.valueOf(getNpp());

        case STR_RESERVE:
            return getStrReserve();

        case I_RESERVE:
            return Integer.valueOf(getIReserve());

        case FROM_POS:
            return getFromPos();

        }
        // Reached only if a _Fields constant had no case above. All fourteen have one, so with the
        // present constants this line is never hit.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Checks null explicitly so callers get IllegalArgumentException. Without it, the switch
        // would throw NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case APPKEY:
            return isSetAppkey();
        case USER_TOKEN:
            return isSetUserToken();
        case LANGUAGE:
            return isSetLanguage();
        case FROM_PUBLISHED_CHANNEL:
            return isSetFromPublishedChannel();
        case FROM_REGION_CODE:
            return isSetFromRegionCode();
        case VERSION_CODE:
            return isSetVersionCode();
        case VERSION_NAME:
            return isSetVersionName();
        case EFFECT_CATEGORY_ID:
            return isSetEffectCategoryId();
        case REQUEST_IMAGE_WIDTH:
            return isSetRequestImageWidth();
        case REQUEST_PAGE:
            return isSetRequestPage();
        case NPP:
            return isSetNpp();
        case STR_RESERVE:
            return isSetStrReserve();
        case I_RESERVE:
            return isSetIReserve();
        case FROM_POS:
            return isSetFromPos();
        }
        // As in getFieldValue, only a _Fields constant without a case could get here.
        throw new IllegalStateException();
    }

    /**
     * instanceof also accepts subclasses, and null is rejected before the cast. Anything of
     * another type is unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof TGetMagicEffectRequestArgs)
            return this.equals((TGetMagicEffectRequestArgs)that);
        return false;
    }

    /**
     * Compares field by field in id order and returns false at the first difference. For String
     * and FromPos fields, both absent is equal, exactly one absent is unequal, and otherwise
     * values are compared with equals. Primitive fields are compared by value alone, ignoring the
     * presence bits.
     */
    public boolean equals(TGetMagicEffectRequestArgs that) {
        if (that == null)
            return false;

        boolean this_present_appkey = true && this.isSetAppkey();
        boolean that_present_appkey = true && that.isSetAppkey();
        // The inner test only runs when at least one side is present. Once both are known to be
        // present, the dereference of this.appkey is never null.
        if (this_present_appkey || that_present_appkey) {
            if (!(this_present_appkey && that_present_appkey))
                return false;
            if (!this.appkey.equals(that.appkey))
                return false;
        }

        boolean this_present_userToken = true && this.isSetUserToken();
        boolean that_present_userToken = true && that.isSetUserToken();
        if (this_present_userToken || that_present_userToken) {
            if (!(this_present_userToken && that_present_userToken))
                return false;
            if (!this.userToken.equals(that.userToken))
                return false;
        }

        // For example, a fresh instance and one after setLanguage((short)0) compare equal here,
        // since both hold 0. compareTo, however, orders them by their differing bits.
        if (this.language != that.language)
            return false;

        boolean this_present_fromPublishedChannel = true && this.isSetFromPublishedChannel();
        boolean that_present_fromPublishedChannel = true && that.isSetFromPublishedChannel();
        if (this_present_fromPublishedChannel || that_present_fromPublishedChannel) {
            if (!(this_present_fromPublishedChannel && that_present_fromPublishedChannel))
                return false;
            if (!this.fromPublishedChannel.equals(that.fromPublishedChannel))
                return false;
        }

        boolean this_present_fromRegionCode = true && this.isSetFromRegionCode();
        boolean that_present_fromRegionCode = true && that.isSetFromRegionCode();
        if (this_present_fromRegionCode || that_present_fromRegionCode) {
            if (!(this_present_fromRegionCode && that_present_fromRegionCode))
                return false;
            if (!this.fromRegionCode.equals(that.fromRegionCode))
                return false;
        }

        if (this.versionCode != that.versionCode)
            return false;

        boolean this_present_versionName = true && this.isSetVersionName();
        boolean that_present_versionName = true && that.isSetVersionName();
        if (this_present_versionName || that_present_versionName) {
            if (!(this_present_versionName && that_present_versionName))
                return false;
            if (!this.versionName.equals(that.versionName))
                return false;
        }

        if (this.effectCategoryId != that.effectCategoryId)
            return false;

        if (this.requestImageWidth != that.requestImageWidth)
            return false;

        if (this.requestPage != that.requestPage)
            return false;

        if (this.npp != that.npp)
            return false;

        boolean this_present_strReserve = true && this.isSetStrReserve();
        boolean that_present_strReserve = true && that.isSetStrReserve();
        if (this_present_strReserve || that_present_strReserve) {
            if (!(this_present_strReserve && that_present_strReserve))
                return false;
            if (!this.strReserve.equals(that.strReserve))
                return false;
        }

        if (this.iReserve != that.iReserve)
            return false;

        boolean this_present_fromPos = true && this.isSetFromPos();
        boolean that_present_fromPos = true && that.isSetFromPos();
        if (this_present_fromPos || that_present_fromPos) {
            if (!(this_present_fromPos && that_present_fromPos))
                return false;
            // FromPos constants are singletons, so equals here matches by identity. Two fresh
            // instances both hold NOSET and pass this check.
            if (!this.fromPos.equals(that.fromPos))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by each field in id order. For each field it first compares presence, where unset
     * sorts before set, and then the values when both are set. The first non-zero result decides.
     * Passing null throws NullPointerException at getClass().
     */
    public int compareTo(TGetMagicEffectRequestArgs other) {
        // The parameter already has this class as its type, so this branch matters only when one
        // side is a subclass. Such pairs are then ordered by class name.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        TGetMagicEffectRequestArgs typedOther = (TGetMagicEffectRequestArgs)other;

        // Boolean false sorts before true. For example, if this has no appkey and the other has
        // one, FALSE.compareTo(TRUE) gives -1 and that is returned at once.
        lastComparison = Boolean.valueOf(isSetAppkey()).compareTo(typedOther.isSetAppkey());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Presence is already known to match at this point, so checking only this side's flag is
        // enough to decide whether both values are compared.
        if (isSetAppkey()) {
            // Strings compare lexicographically through String.compareTo. For example, "a" against
            // "b" gives a negative result.
            lastComparison = TBaseHelper.compareTo(this.appkey, typedOther.appkey);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserToken()).compareTo(typedOther.isSetUserToken());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserToken()) {
            lastComparison = TBaseHelper.compareTo(this.userToken, typedOther.userToken);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLanguage()).compareTo(typedOther.isSetLanguage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLanguage()) {
            // Shorts compare numerically. For example, 2 against 5 gives a negative result, so the
            // instance with language 2 sorts first.
            lastComparison = TBaseHelper.compareTo(this.language, typedOther.language);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFromPublishedChannel()).compareTo(typedOther.isSetFromPublishedChannel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFromPublishedChannel()) {
            lastComparison = TBaseHelper.compareTo(this.fromPublishedChannel, typedOther.fromPublishedChannel);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFromRegionCode()).compareTo(typedOther.isSetFromRegionCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFromRegionCode()) {
            lastComparison = TBaseHelper.compareTo(this.fromRegionCode, typedOther.fromRegionCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetVersionCode()).compareTo(typedOther.isSetVersionCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVersionCode()) {
            lastComparison = TBaseHelper.compareTo(this.versionCode, typedOther.versionCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetVersionName()).compareTo(typedOther.isSetVersionName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVersionName()) {
            lastComparison = TBaseHelper.compareTo(this.versionName, typedOther.versionName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEffectCategoryId()).compareTo(typedOther.isSetEffectCategoryId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEffectCategoryId()) {
            lastComparison = TBaseHelper.compareTo(this.effectCategoryId, typedOther.effectCategoryId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRequestImageWidth()).compareTo(typedOther.isSetRequestImageWidth());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRequestImageWidth()) {
            lastComparison = TBaseHelper.compareTo(this.requestImageWidth, typedOther.requestImageWidth);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRequestPage()).compareTo(typedOther.isSetRequestPage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRequestPage()) {
            lastComparison = TBaseHelper.compareTo(this.requestPage, typedOther.requestPage);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNpp()).compareTo(typedOther.isSetNpp());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNpp()) {
            lastComparison = TBaseHelper.compareTo(this.npp, typedOther.npp);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStrReserve()).compareTo(typedOther.isSetStrReserve());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStrReserve()) {
            lastComparison = TBaseHelper.compareTo(this.strReserve, typedOther.strReserve);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIReserve()).compareTo(typedOther.isSetIReserve());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIReserve()) {
            lastComparison = TBaseHelper.compareTo(this.iReserve, typedOther.iReserve);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFromPos()).compareTo(typedOther.isSetFromPos());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFromPos()) {
            // Enum constants compare by declaration order in FromPos, not by the integer that
            // write sends.
            lastComparison = TBaseHelper.compareTo(this.fromPos, typedOther.fromPos);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Reaching here means every field matched in both presence and value. This is stricter
        // than equals, which ignores the numeric presence bits.
        return 0;
    }

    /**
     * Returns null for an id with no field, for example 99. It never throws.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Decodes into this instance without resetting it first. A field absent from the input keeps
     * whatever value and bit it already had, so call this on a new or cleared instance.
     */
    public void read(TProtocol iprot) throws TException {
        TField field;
        // Consumes the struct header. The name, if the protocol carries one, is not checked
        // against STRUCT_DESC.
        iprot.readStructBegin();
        while (true) {
            field = iprot.readFieldBegin();
            // The STOP marker written by writeFieldStop ends the loop. Input that lacks it keeps
            // the loop reading until the protocol throws a TException.
            if (field.type == TType.STOP) {
                break;
            }
            // Dispatches on the numeric id only. The field name, which most binary protocols do
            // not send, plays no part.
            switch (field.id) {
                case 1: // APPKEY
                    // A value is stored only when the wire type matches the declared one.
                    // Otherwise it is skipped and the field keeps its previous content.
                    if (field.type == TType.STRING) {
                        // String fields have no bit to set, because the non-null result of
                        // readString marks them present.
                        this.appkey = iprot.readString();
                    } else {
                        // Skipping consumes the whole value, however nested, so the next
                        // readFieldBegin starts on a field boundary.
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
                case 3: // LANGUAGE
                    if (field.type == TType.I16) {
                        this.language = iprot.readI16();
                        // The bit is set only after readI16 returns. If that call throws, the flag
                        // stays as it was.
                        setLanguageIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4: // FROM_PUBLISHED_CHANNEL
                    if (field.type == TType.STRING) {
                        this.fromPublishedChannel = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5: // FROM_REGION_CODE
                    if (field.type == TType.STRING) {
                        this.fromRegionCode = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6: // VERSION_CODE
                    if (field.type == TType.I32) {
                        this.versionCode = iprot.readI32();
                        setVersionCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7: // VERSION_NAME
                    if (field.type == TType.STRING) {
                        this.versionName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8: // EFFECT_CATEGORY_ID
                    if (field.type == TType.I32) {
                        this.effectCategoryId = iprot.readI32();
                        setEffectCategoryIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 9: // REQUEST_IMAGE_WIDTH
                    if (field.type == TType.I32) {
                        this.requestImageWidth = iprot.readI32();
                        setRequestImageWidthIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 10: // REQUEST_PAGE
                    if (field.type == TType.I32) {
                        this.requestPage = iprot.readI32();
                        setRequestPageIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 11: // NPP
                    if (field.type == TType.I32) {
                        this.npp = iprot.readI32();
                        setNppIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 12: // STR_RESERVE
                    if (field.type == TType.STRING) {
                        this.strReserve = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 13: // I_RESERVE
                    if (field.type == TType.I32) {
                        this.iReserve = iprot.readI32();
                        setIReserveIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 14: // FROM_POS
                    if (field.type == TType.I32) {
                        // The integer is turned into a constant by FromPos.findByValue. The field
                        // counts as set exactly when that call returns a non-null constant.
                        this.fromPos = FromPos.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped rather than rejected. Input carrying extra fields
                    // still decodes, and only the known ids are stored.
                    TProtocolUtil.skip(iprot, field.type);
            }
            // Closes each field before the next readFieldBegin, as the protocol contract needs,
            // even for skipped fields.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // Runs after the whole struct is consumed, so it sees the final state of every field.
        validate();
    }

    /**
     * Emits fields in id order. String and FromPos fields are written only when non-null, while
     * all seven numeric fields are always written, whatever their presence bits say.
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        oprot.writeStructBegin(STRUCT_DESC);
        // A null appkey produces no field at all. The reader then keeps its own prior value for
        // field 1, rather than receiving a null.
        if (this.appkey != null) {
            oprot.writeFieldBegin(APPKEY_FIELD_DESC);
            oprot.writeString(this.appkey);
            oprot.writeFieldEnd();
        }
        if (this.userToken != null) {
            oprot.writeFieldBegin(USER_TOKEN_FIELD_DESC);
            oprot.writeString(this.userToken);
            oprot.writeFieldEnd();
        }
        // Written even when unset. For example, after unsetLanguage() the stale value, or 0 on a
        // fresh instance, still goes out as field 3.
        oprot.writeFieldBegin(LANGUAGE_FIELD_DESC);
        oprot.writeI16(this.language);
        oprot.writeFieldEnd();
        if (this.fromPublishedChannel != null) {
            oprot.writeFieldBegin(FROM_PUBLISHED_CHANNEL_FIELD_DESC);
            oprot.writeString(this.fromPublishedChannel);
            oprot.writeFieldEnd();
        }
        if (this.fromRegionCode != null) {
            oprot.writeFieldBegin(FROM_REGION_CODE_FIELD_DESC);
            oprot.writeString(this.fromRegionCode);
            oprot.writeFieldEnd();
        }
        // The other numeric fields follow the same rule: a bit that is cleared does not keep the
        // value out of the output.
        oprot.writeFieldBegin(VERSION_CODE_FIELD_DESC);
        oprot.writeI32(this.versionCode);
        oprot.writeFieldEnd();
        if (this.versionName != null) {
            oprot.writeFieldBegin(VERSION_NAME_FIELD_DESC);
            oprot.writeString(this.versionName);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(EFFECT_CATEGORY_ID_FIELD_DESC);
        oprot.writeI32(this.effectCategoryId);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(REQUEST_IMAGE_WIDTH_FIELD_DESC);
        oprot.writeI32(this.requestImageWidth);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(REQUEST_PAGE_FIELD_DESC);
        oprot.writeI32(this.requestPage);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(NPP_FIELD_DESC);
        oprot.writeI32(this.npp);
        oprot.writeFieldEnd();
        if (this.strReserve != null) {
            oprot.writeFieldBegin(STR_RESERVE_FIELD_DESC);
            oprot.writeString(this.strReserve);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(I_RESERVE_FIELD_DESC);
        oprot.writeI32(this.iReserve);
        oprot.writeFieldEnd();
        // NOSET is non-null, so a default instance still writes field 14, and only an explicit
        // null leaves it out.
        if (this.fromPos != null) {
            oprot.writeFieldBegin(FROM_POS_FIELD_DESC);
            // Sends the constant's integer value, the same form that FromPos.findByValue expects
            // in read.
            oprot.writeI32(this.fromPos.getValue());
            oprot.writeFieldEnd();
        }
        // Writes the STOP marker that ends the read loop on the other side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Lists every field by wire name. Primitives are printed even when unset, so their
        // presence is not visible in the text.
        StringBuilder sb = new StringBuilder("TGetMagicEffectRequestArgs(");

        sb.append("appkey:");
        if (this.appkey == null) {
            sb.append("null");
        } else {
            sb.append(this.appkey);
        }
        sb.append(", ");
        sb.append("user_token:");
        if (this.userToken == null) {
            sb.append("null");
        } else {
            sb.append(this.userToken);
        }
        sb.append(", ");
        sb.append("language:");
        // Prints the raw number. An unset language on a fresh instance shows as 0, with no note
        // that it is unset.
        sb.append(this.language);
        sb.append(", ");
        sb.append("from_published_channel:");
        if (this.fromPublishedChannel == null) {
            sb.append("null");
        } else {
            sb.append(this.fromPublishedChannel);
        }
        sb.append(", ");
        sb.append("from_region_code:");
        if (this.fromRegionCode == null) {
            sb.append("null");
        } else {
            sb.append(this.fromRegionCode);
        }
        sb.append(", ");
        sb.append("version_code:");
        sb.append(this.versionCode);
        sb.append(", ");
        sb.append("version_name:");
        if (this.versionName == null) {
            sb.append("null");
        } else {
            sb.append(this.versionName);
        }
        sb.append(", ");
        sb.append("effect_category_id:");
        sb.append(this.effectCategoryId);
        sb.append(", ");
        sb.append("request_image_width:");
        sb.append(this.requestImageWidth);
        sb.append(", ");
        sb.append("request_page:");
        sb.append(this.requestPage);
        sb.append(", ");
        sb.append("npp:");
        sb.append(this.npp);
        sb.append(", ");
        sb.append("str_reserve:");
        if (this.strReserve == null) {
            sb.append("null");
        } else {
            sb.append(this.strReserve);
        }
        sb.append(", ");
        sb.append("i_reserve:");
        sb.append(this.iReserve);
        sb.append(", ");
        sb.append("from_pos:");
        if (this.fromPos == null) {
            sb.append("null");
        } else {
            // Appends the constant through its toString, which gives the constant name unless
            // FromPos overrides it.
            sb.append(this.fromPos);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization writes the compact-protocol bytes of the struct into the object
            // stream, not the Java fields. readObject must read them back with the same protocol.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // Wrapping the TException lets the failure surface as the IOException that writeObject
            // is allowed to throw.
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // java serialization doesn't call the default constructor, so the bit vector has to be created here.
            __isset_bit_vector = new BitSet(1);
            // Deserialization skips this class's constructors and field initialisers. fromPos
            // therefore starts as null, not NOSET, and stays null unless field 14 is present in
            // the stream.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            // A decoding failure reaches ObjectInputStream callers as an IOException whose cause
            // is the original TException.
            throw new IOException(te);
        }
    }

}
