/*
 * Holds the arguments of a create-product request as a Thrift struct of twelve numbered fields,
 * and converts it to and from any Thrift protocol. Callers fill it through the chaining setters,
 * the all-fields constructor or the generic setFieldValue. write() then emits each field under its
 * fixed id. read() fills the same fields from a stream and skips ids or types it does not expect.
 * Nullable fields count as set when they are non-null, while the three primitive fields track
 * their set state in one shared BitSet that the setters, unsetters, copy constructor, read and
 * compareTo use. Java serialization goes through the same write and read pair, using the compact
 * protocol.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so generic Thrift code can read, write, copy and inspect the struct through the
 * _Fields constants. Serializable is served by the private writeObject and readObject at the end
 * of the class.
 */
public class TCreateMagicProductV2RequestArgs implements Serializable, Cloneable , TBase  {
    /**
     * Descriptor passed to writeStructBegin at the start of write().
     */
    private static final TStruct STRUCT_DESC = new TStruct("TCreateMagicProductV2RequestArgs");

    /**
     * Each descriptor pairs the wire name, the Thrift type and the field id. write() emits one
     * before each value. The ids and types here must match the case labels in read() and the
     * _Fields constants, or a reader would skip or misread the field.
     */
    private static final TField APPKEY_FIELD_DESC = new TField("appkey", TType.STRING, (short)1);
    private static final TField USER_TOKEN_FIELD_DESC = new TField("user_token", TType.STRING, (short)2);
    private static final TField LANGUAGE_FIELD_DESC = new TField("language", TType.I16, (short)3);
    private static final TField FROM_PUBLISHED_CHANNEL_FIELD_DESC = new TField("from_published_channel", TType.STRING, (short)4);
    private static final TField FROM_REGION_CODE_FIELD_DESC = new TField("from_region_code", TType.STRING, (short)5);
    private static final TField PRODUCT_REQUEST_INFO_FIELD_DESC = new TField("product_request_info", TType.STRUCT, (short)6);
    private static final TField PRODUCT_IMAGE_FIELD_DESC = new TField("product_image", TType.STRUCT, (short)7);
    private static final TField PRODUCT_ASSET_FIELD_DESC = new TField("product_asset", TType.STRUCT, (short)8);
    private static final TField MAIN_PIC_FROM_FIELD_DESC = new TField("main_pic_from", TType.I32, (short)9);
    private static final TField VERSION_CODE_FIELD_DESC = new TField("version_code", TType.I32, (short)10);
    private static final TField VERSION_NAME_FIELD_DESC = new TField("version_name", TType.STRING, (short)11);
    private static final TField FROM_POS_FIELD_DESC = new TField("from_pos", TType.I32, (short)12);

    /**
     * Nullable fields like this one have no separate set flag: non-null means set, so assigning
     * null directly is the same as unsetting.
     */
    public String appkey;
    public String userToken;
    /**
     * Primitive fields (language, mainPicFrom, versionCode) cannot be null, so whether they were
     * assigned is tracked in __isset_bit_vector. Writing the public field directly does not update
     * that bit.
     */
    public short language;
    public String fromPublishedChannel;
    public String fromRegionCode;
    /**
     * Nested structs are read, written and copied through their own read, write and copy
     * constructor.
     */
    public magic_product_request_info productRequestInfo;
    public TFileUpData productImage;
    public TFileUpData productAsset;
    public int mainPicFrom;
    public int versionCode;
    public String versionName;
    /**
     * 
     * @see FromPos
     */
    public FromPos fromPos;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        APPKEY((short)1, "appkey"),
        USER_TOKEN((short)2, "user_token"),
        LANGUAGE((short)3, "language"),
        FROM_PUBLISHED_CHANNEL((short)4, "from_published_channel"),
        FROM_REGION_CODE((short)5, "from_region_code"),
        PRODUCT_REQUEST_INFO((short)6, "product_request_info"),
        PRODUCT_IMAGE((short)7, "product_image"),
        PRODUCT_ASSET((short)8, "product_asset"),
        MAIN_PIC_FROM((short)9, "main_pic_from"),
        VERSION_CODE((short)10, "version_code"),
        VERSION_NAME((short)11, "version_name"),
        /**
         * 
         * @see FromPos
         */
        FROM_POS((short)12, "from_pos");

        /**
         * Maps each wire name to its constant. It is filled once in the static block below and
         * used only by findByName.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Constants are keyed by wire name, e.g. "user_token" maps to USER_TOKEN, not by the
            // Java field name userToken.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Maps a numeric field id to its constant, e.g. 7 gives PRODUCT_IMAGE; any id outside
            // 1 to 12 falls to the default branch.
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
                case 6: // PRODUCT_REQUEST_INFO
                    return PRODUCT_REQUEST_INFO;
                case 7: // PRODUCT_IMAGE
                    return PRODUCT_IMAGE;
                case 8: // PRODUCT_ASSET
                    return PRODUCT_ASSET;
                case 9: // MAIN_PIC_FROM
                    return MAIN_PIC_FROM;
                case 10: // VERSION_CODE
                    return VERSION_CODE;
                case 11: // VERSION_NAME
                    return VERSION_NAME;
                case 12: // FROM_POS
                    return FROM_POS;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup but fails hard: findByThriftIdOrThrow(13) throws
            // IllegalArgumentException with the message "Field 13 doesn't exist!".
            _Fields field = findByThriftId(fieldId);
            if (field == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return field;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Returns null for names not in the table, including Java-style names such as
            // "userToken".
            return byName.get(name);
        }

        /**
         * The id and wire name are fixed per constant and must agree with the matching TField
         * descriptor and the read() case labels.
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
     * Bit indexes into __isset_bit_vector: language uses 0, mainPicFrom 1 and versionCode 2. Each
     * index must be unique, or two fields would share one flag.
     */
    private static final int __MAINPICFROM_ISSET_ID = 1;
    private static final int __VERSIONCODE_ISSET_ID = 2;
    /**
     * Shared set flags for the three primitive fields. The initial size 3 is only a capacity hint,
     * since BitSet grows on demand.
     */
    private BitSet __isset_bit_vector = new BitSet(3);

    /**
     * Requirement and type metadata for each field, keyed by _Fields and read-only once built; all
     * twelve fields use the DEFAULT requirement.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // EnumMap keeps entries in _Fields declaration order, which here is also field id order.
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
        tmpMap.put(_Fields.PRODUCT_REQUEST_INFO, new FieldMetaData("product_request_info", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, magic_product_request_info.class)));
        tmpMap.put(_Fields.PRODUCT_IMAGE, new FieldMetaData("product_image", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, TFileUpData.class)));
        tmpMap.put(_Fields.PRODUCT_ASSET, new FieldMetaData("product_asset", TFieldRequirementType.DEFAULT, 
            new StructMetaData(TType.STRUCT, TFileUpData.class)));
        tmpMap.put(_Fields.MAIN_PIC_FROM, new FieldMetaData("main_pic_from", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.VERSION_CODE, new FieldMetaData("version_code", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.VERSION_NAME, new FieldMetaData("version_name", TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.FROM_POS, new FieldMetaData("from_pos", TFieldRequirementType.DEFAULT, 
            new EnumMetaData(TType.ENUM, FromPos.class)));
        // Wrapped as unmodifiable before it is published, so callers cannot add or remove entries.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in Thrift's class-keyed metadata registry, so generic tooling can find
        // it from the class alone.
        FieldMetaData.addStructMetaDataMap(TCreateMagicProductV2RequestArgs.class, metaDataMap);
    }

    /**
     * Generic TBase entry point. The cast throws ClassCastException for an argument of another
     * type, before the typed compareTo runs.
     */
    @Override
    public int compareTo(Object other) {
        return compareTo((TCreateMagicProductV2RequestArgs) other);
    }

    /**
     * Returns null for unknown ids, as findByThriftId does.
     */
    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return findFieldById(fieldId);
    }

    /**
     * These TBase bridge methods cast to _Fields, so passing any other TFieldIdEnum implementation
     * throws ClassCastException.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        return getFieldValue((_Fields) field);
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        return isSet((_Fields) field);
    }

    /**
     * Delegates to the typed setter switch below, where a null value means unset.
     */
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        setFieldValue((_Fields) field, value);
    }

    /**
     * A fresh instance has all nullable fields null and all three primitive bits clear. fromPos,
     * however, starts at NOSET, so isSetFromPos() is already true.
     */
    public TCreateMagicProductV2RequestArgs() {
        this.fromPos = com.bririlor.sdk.magicstore.service.thrift.FromPos.NOSET;

    }

    /**
     * Takes every field at once. Each primitive argument, including 0, is marked as set.
     */
    public TCreateMagicProductV2RequestArgs(
      String appkey,
      String userToken,
      short language,
      String fromPublishedChannel,
      String fromRegionCode,
      magic_product_request_info productRequestInfo,
      TFileUpData productImage,
      TFileUpData productAsset,
      int mainPicFrom,
      int versionCode,
      String versionName,
      FromPos fromPos)
    {
        // Runs the default constructor first, which sets fromPos to NOSET; the last assignment
        // below then overwrites it, so passing null for fromPos leaves it unset.
        this();
        this.appkey = appkey;
        this.userToken = userToken;
        this.language = language;
        // Each primitive assignment is paired with its bit so that isSet and compareTo treat the
        // value as present, even when it is 0.
        setLanguageIsSet(true);
        this.fromPublishedChannel = fromPublishedChannel;
        this.fromRegionCode = fromRegionCode;
        this.productRequestInfo = productRequestInfo;
        this.productImage = productImage;
        this.productAsset = productAsset;
        this.mainPicFrom = mainPicFrom;
        setMainPicFromIsSet(true);
        this.versionCode = versionCode;
        setVersionCodeIsSet(true);
        this.versionName = versionName;
        this.fromPos = fromPos;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TCreateMagicProductV2RequestArgs(TCreateMagicProductV2RequestArgs other) {
        // Copies the three primitive set bits in one step by clearing this side and then ORing in
        // the source bits. The BitSet here comes from the field initializer, since this
        // constructor does not chain to this().
        __isset_bit_vector.clear();
        __isset_bit_vector.or(other.__isset_bit_vector);
        if (other.isSetAppkey()) {
            this.appkey = other.appkey;
        }
        if (other.isSetUserToken()) {
            this.userToken = other.userToken;
        }
        // Primitive values are copied unconditionally; their set state comes from the bits copied
        // above.
        this.language = other.language;
        if (other.isSetFromPublishedChannel()) {
            this.fromPublishedChannel = other.fromPublishedChannel;
        }
        if (other.isSetFromRegionCode()) {
            this.fromRegionCode = other.fromRegionCode;
        }
        if (other.isSetProductRequestInfo()) {
            // Nested structs are rebuilt through their copy constructors, so the two instances do
            // not share these nested objects at this level.
            this.productRequestInfo = new magic_product_request_info(other.productRequestInfo);
        }
        if (other.isSetProductImage()) {
            this.productImage = new TFileUpData(other.productImage);
        }
        if (other.isSetProductAsset()) {
            this.productAsset = new TFileUpData(other.productAsset);
        }
        this.mainPicFrom = other.mainPicFrom;
        this.versionCode = other.versionCode;
        if (other.isSetVersionName()) {
            this.versionName = other.versionName;
        }
        // This constructor skips this(), so when the source's fromPos is null the copy also keeps
        // null rather than NOSET.
        if (other.isSetFromPos()) {
            this.fromPos = other.fromPos;
        }
    }

    /**
     * String fields and the FromPos value are shared with the source. This class's setters only
     * reassign those references and never change the objects themselves.
     */
    @Override
    public TCreateMagicProductV2RequestArgs deepCopy() {
        return new TCreateMagicProductV2RequestArgs(this);
    }

    @Override
    public void clear() {
        // Restores the state of the no-argument constructor: nullable fields null, primitive bits
        // cleared and values zeroed, and fromPos back to NOSET rather than null.
        this.appkey = null;
        this.userToken = null;
        setLanguageIsSet(false);
        this.language = 0;
        this.fromPublishedChannel = null;
        this.fromRegionCode = null;
        this.productRequestInfo = null;
        this.productImage = null;
        this.productAsset = null;
        setMainPicFromIsSet(false);
        this.mainPicFrom = 0;
        setVersionCodeIsSet(false);
        this.versionCode = 0;
        this.versionName = null;
        this.fromPos = com.bririlor.sdk.magicstore.service.thrift.FromPos.NOSET;

    }

    public String getAppkey() {
        return this.appkey;
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * TCreateMagicProductV2RequestArgs().setAppkey(k).setLanguage((short) 1).
     */
    public TCreateMagicProductV2RequestArgs setAppkey(String appkey) {
        this.appkey = appkey;
        return this;
    }

    /**
     * For nullable fields, unsetting just stores null, after which isSetAppkey() reports false.
     */
    public void unsetAppkey() {
        this.appkey = null;
    }

    /** Returns true if field appkey is set (has been assigned a value) and false otherwise */
    public boolean isSetAppkey() {
        return this.appkey != null;
    }

    /**
     * Passing true does nothing, because a nullable field becomes set only by assigning a non-null
     * value; false clears it. The other nullable fields follow the same rule.
     */
    public void setAppkeyIsSet(boolean value) {
        if (!value) {
            this.appkey = null;
        }
    }

    public String getUserToken() {
        return this.userToken;
    }

    public TCreateMagicProductV2RequestArgs setUserToken(String userToken) {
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

    public short getLanguage() {
        return this.language;
    }

    /**
     * Raises bit 0 together with the value, so a language of 0 still counts as set after this
     * call.
     */
    public TCreateMagicProductV2RequestArgs setLanguage(short language) {
        this.language = language;
        setLanguageIsSet(true);
        return this;
    }

    /**
     * Clears only the flag; the stored value stays. getLanguage() may therefore still return a
     * nonzero number while isSetLanguage() is false.
     */
    public void unsetLanguage() {
        __isset_bit_vector.clear(__LANGUAGE_ISSET_ID);
    }

    /** Returns true if field language is set (has been assigned a value) and false otherwise */
    public boolean isSetLanguage() {
        return __isset_bit_vector.get(__LANGUAGE_ISSET_ID);
    }

    /**
     * Sets or clears the flag without touching the value. read() and the constructors use it to
     * mark a value as present.
     */
    public void setLanguageIsSet(boolean value) {
        __isset_bit_vector.set(__LANGUAGE_ISSET_ID, value);
    }

    public String getFromPublishedChannel() {
        return this.fromPublishedChannel;
    }

    public TCreateMagicProductV2RequestArgs setFromPublishedChannel(String fromPublishedChannel) {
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

    public String getFromRegionCode() {
        return this.fromRegionCode;
    }

    public TCreateMagicProductV2RequestArgs setFromRegionCode(String fromRegionCode) {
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

    public magic_product_request_info getProductRequestInfo() {
        return this.productRequestInfo;
    }

    public TCreateMagicProductV2RequestArgs setProductRequestInfo(magic_product_request_info productRequestInfo) {
        this.productRequestInfo = productRequestInfo;
        return this;
    }

    public void unsetProductRequestInfo() {
        this.productRequestInfo = null;
    }

    /** Returns true if field productRequestInfo is set (has been assigned a value) and false otherwise */
    public boolean isSetProductRequestInfo() {
        return this.productRequestInfo != null;
    }

    public void setProductRequestInfoIsSet(boolean value) {
        if (!value) {
            this.productRequestInfo = null;
        }
    }

    public TFileUpData getProductImage() {
        return this.productImage;
    }

    public TCreateMagicProductV2RequestArgs setProductImage(TFileUpData productImage) {
        this.productImage = productImage;
        return this;
    }

    public void unsetProductImage() {
        this.productImage = null;
    }

    /** Returns true if field productImage is set (has been assigned a value) and false otherwise */
    public boolean isSetProductImage() {
        return this.productImage != null;
    }

    public void setProductImageIsSet(boolean value) {
        if (!value) {
            this.productImage = null;
        }
    }

    public TFileUpData getProductAsset() {
        return this.productAsset;
    }

    public TCreateMagicProductV2RequestArgs setProductAsset(TFileUpData productAsset) {
        this.productAsset = productAsset;
        return this;
    }

    public void unsetProductAsset() {
        this.productAsset = null;
    }

    /** Returns true if field productAsset is set (has been assigned a value) and false otherwise */
    public boolean isSetProductAsset() {
        return this.productAsset != null;
    }

    public void setProductAssetIsSet(boolean value) {
        if (!value) {
            this.productAsset = null;
        }
    }

    public int getMainPicFrom() {
        return this.mainPicFrom;
    }

    /**
     * Raises bit 1 so that a mainPicFrom of 0 still counts as set.
     */
    public TCreateMagicProductV2RequestArgs setMainPicFrom(int mainPicFrom) {
        this.mainPicFrom = mainPicFrom;
        setMainPicFromIsSet(true);
        return this;
    }

    public void unsetMainPicFrom() {
        __isset_bit_vector.clear(__MAINPICFROM_ISSET_ID);
    }

    /** Returns true if field mainPicFrom is set (has been assigned a value) and false otherwise */
    public boolean isSetMainPicFrom() {
        return __isset_bit_vector.get(__MAINPICFROM_ISSET_ID);
    }

    public void setMainPicFromIsSet(boolean value) {
        __isset_bit_vector.set(__MAINPICFROM_ISSET_ID, value);
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public TCreateMagicProductV2RequestArgs setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        setVersionCodeIsSet(true);
        return this;
    }

    /**
     * As with language, only bit 2 is cleared and the last value remains readable through
     * getVersionCode().
     */
    public void unsetVersionCode() {
        __isset_bit_vector.clear(__VERSIONCODE_ISSET_ID);
    }

    /** Returns true if field versionCode is set (has been assigned a value) and false otherwise */
    public boolean isSetVersionCode() {
        return __isset_bit_vector.get(__VERSIONCODE_ISSET_ID);
    }

    public void setVersionCodeIsSet(boolean value) {
        __isset_bit_vector.set(__VERSIONCODE_ISSET_ID, value);
    }

    public String getVersionName() {
        return this.versionName;
    }

    public TCreateMagicProductV2RequestArgs setVersionName(String versionName) {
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
     * 
     * @see FromPos
     */
    public FromPos getFromPos() {
        return this.fromPos;
    }

    /**
     * 
     * @see FromPos
     */
    public TCreateMagicProductV2RequestArgs setFromPos(FromPos fromPos) {
        // A null argument leaves fromPos unset, and write() then omits field 12.
        this.fromPos = fromPos;
        return this;
    }

    /**
     * Stores null, unlike clear(), which restores NOSET.
     */
    public void unsetFromPos() {
        this.fromPos = null;
    }

    /** Returns true if field fromPos is set (has been assigned a value) and false otherwise */
    public boolean isSetFromPos() {
        return this.fromPos != null;
    }

    public void setFromPosIsSet(boolean value) {
        if (!value) {
            this.fromPos = null;
        }
    }

    /**
     * Generic setter used through the TBase interface. A null value unsets the field; anything
     * else is cast to the field's Java type and passed to the typed setter. A wrong boxed type
     * fails, e.g. an Integer for LANGUAGE throws ClassCastException because the cast is to Short.
     * A null field throws NullPointerException from the switch.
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

        case PRODUCT_REQUEST_INFO:
            if (value == null) {
                unsetProductRequestInfo();
            } else {
                setProductRequestInfo((magic_product_request_info)value);
            }
            break;

        case PRODUCT_IMAGE:
            if (value == null) {
                unsetProductImage();
            } else {
                setProductImage((TFileUpData)value);
            }
            break;

        case PRODUCT_ASSET:
            if (value == null) {
                unsetProductAsset();
            } else {
                setProductAsset((TFileUpData)value);
            }
            break;

        case MAIN_PIC_FROM:
            if (value == null) {
                unsetMainPicFrom();
            } else {
                // MAIN_PIC_FROM and VERSION_CODE expect an Integer. The unboxed value goes to the
                // setter, which also raises the set bit.
                setMainPicFrom((Integer)value);
            }
            break;

        case VERSION_CODE:
            if (value == null) {
                unsetVersionCode();
            } else {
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

        case FROM_POS:
            if (value == null) {
                unsetFromPos();
            } else {
                setFromPos((FromPos)value);
            }
            break;

        }
    }

    /**
     * Primitive values come back boxed, e.g. LANGUAGE yields a Short. They are returned even when
     * their set bit is clear, so an unset language reads as its stored number, 0 by default. A
     * null field throws NullPointerException from the switch.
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

        case PRODUCT_REQUEST_INFO:
            return getProductRequestInfo();

        case PRODUCT_IMAGE:
            return getProductImage();

        case PRODUCT_ASSET:
            return getProductAsset();

        case MAIN_PIC_FROM:
            return Integer.valueOf(getMainPicFrom());

        case VERSION_CODE:
            return Integer.valueOf(getVersionCode());

        case VERSION_NAME:
            return getVersionName();

        case FROM_POS:
            return getFromPos();

        }
        // Reached only if no case matched. That cannot happen with the current twelve constants,
        // but it stops a newly added constant without a case from silently returning nothing.
        throw new IllegalStateException();
    }

    /** Returns true if the given field is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Checked explicitly because a switch on a null enum would otherwise throw
        // NullPointerException.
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
        case PRODUCT_REQUEST_INFO:
            return isSetProductRequestInfo();
        case PRODUCT_IMAGE:
            return isSetProductImage();
        case PRODUCT_ASSET:
            return isSetProductAsset();
        case MAIN_PIC_FROM:
            return isSetMainPicFrom();
        case VERSION_CODE:
            return isSetVersionCode();
        case VERSION_NAME:
            return isSetVersionName();
        case FROM_POS:
            return isSetFromPos();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Only instances of this class or a subclass can be equal; any other type gives false.
        if (that == null)
            return false;
        if (that instanceof TCreateMagicProductV2RequestArgs)
            return this.equals((TCreateMagicProductV2RequestArgs)that);
        return false;
    }

    /**
     * Compares field by field in id order and returns false at the first difference. For nullable
     * fields, both sides must be unset, or both set and equal: appkey "a" against null is unequal,
     * while null against null is equal.
     */
    public boolean equals(TCreateMagicProductV2RequestArgs that) {
        if (that == null)
            return false;

        boolean this_present_appkey = true && this.isSetAppkey();
        boolean that_present_appkey = true && that.isSetAppkey();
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

        // Primitive fields are compared by value alone, without their set bits, so a language of 0
        // that was never set equals one explicitly set to 0.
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

        boolean this_present_productRequestInfo = true && this.isSetProductRequestInfo();
        boolean that_present_productRequestInfo = true && that.isSetProductRequestInfo();
        if (this_present_productRequestInfo || that_present_productRequestInfo) {
            if (!(this_present_productRequestInfo && that_present_productRequestInfo))
                return false;
            // Nested structs are compared with their own isEqualTo method.
            if (!this.productRequestInfo.isEqualTo(that.productRequestInfo))
                return false;
        }

        boolean this_present_productImage = true && this.isSetProductImage();
        boolean that_present_productImage = true && that.isSetProductImage();
        if (this_present_productImage || that_present_productImage) {
            if (!(this_present_productImage && that_present_productImage))
                return false;
            if (!this.productImage.isEqualTo(that.productImage))
                return false;
        }

        boolean this_present_productAsset = true && this.isSetProductAsset();
        boolean that_present_productAsset = true && that.isSetProductAsset();
        if (this_present_productAsset || that_present_productAsset) {
            if (!(this_present_productAsset && that_present_productAsset))
                return false;
            if (!this.productAsset.isEqualTo(that.productAsset))
                return false;
        }

        if (this.mainPicFrom != that.mainPicFrom)
            return false;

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

        boolean this_present_fromPos = true && this.isSetFromPos();
        boolean that_present_fromPos = true && that.isSetFromPos();
        if (this_present_fromPos || that_present_fromPos) {
            if (!(this_present_fromPos && that_present_fromPos))
                return false;
            // With the default NOSET on both sides, this check passes.
            if (!this.fromPos.equals(that.fromPos))
                return false;
        }

        return true;
    }

    /**
     * Every instance hashes to 0. That keeps the equals contract, because equal objects always
     * share a hash code.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders field by field in id order. For each field, set state is compared first and unset
     * sorts before set. For example, this with appkey set against other without it gives Boolean
     * true compareTo false, which is 1. Values are compared only when both sides are set. The
     * first nonzero result is returned. other must not be null, since its class is read first.
     */
    public int compareTo(TCreateMagicProductV2RequestArgs other) {
        // Instances of different runtime classes, such as a subclass, are ordered by class name so
        // the ordering stays total.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetAppkey()).compareTo(other.isSetAppkey());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Both sides have the same set state at this point, so checking this side alone decides
        // whether both values exist.
        if (isSetAppkey()) {
            lastComparison = TBaseHelper.compareTo(this.appkey, other.appkey);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserToken()).compareTo(other.isSetUserToken());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserToken()) {
            lastComparison = TBaseHelper.compareTo(this.userToken, other.userToken);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLanguage()).compareTo(other.isSetLanguage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLanguage()) {
            // Primitive values are compared only when both set bits are on; with both bits clear,
            // the stored values are ignored for this field.
            lastComparison = TBaseHelper.compareTo(this.language, other.language);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFromPublishedChannel()).compareTo(other.isSetFromPublishedChannel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFromPublishedChannel()) {
            lastComparison = TBaseHelper.compareTo(this.fromPublishedChannel, other.fromPublishedChannel);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFromRegionCode()).compareTo(other.isSetFromRegionCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFromRegionCode()) {
            lastComparison = TBaseHelper.compareTo(this.fromRegionCode, other.fromRegionCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetProductRequestInfo()).compareTo(other.isSetProductRequestInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProductRequestInfo()) {
            // Nested structs and the FromPos value are ordered through TBaseHelper's
            // Comparable-based compareTo.
            lastComparison = TBaseHelper.compareTo(this.productRequestInfo, other.productRequestInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetProductImage()).compareTo(other.isSetProductImage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProductImage()) {
            lastComparison = TBaseHelper.compareTo(this.productImage, other.productImage);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetProductAsset()).compareTo(other.isSetProductAsset());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetProductAsset()) {
            lastComparison = TBaseHelper.compareTo(this.productAsset, other.productAsset);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMainPicFrom()).compareTo(other.isSetMainPicFrom());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMainPicFrom()) {
            lastComparison = TBaseHelper.compareTo(this.mainPicFrom, other.mainPicFrom);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetVersionCode()).compareTo(other.isSetVersionCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVersionCode()) {
            lastComparison = TBaseHelper.compareTo(this.versionCode, other.versionCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetVersionName()).compareTo(other.isSetVersionName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetVersionName()) {
            lastComparison = TBaseHelper.compareTo(this.versionName, other.versionName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFromPos()).compareTo(other.isSetFromPos());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFromPos()) {
            lastComparison = TBaseHelper.compareTo(this.fromPos, other.fromPos);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // All twelve fields matched in set state and, where set, in value.
        return 0;
    }

    /**
     * Returns null for ids outside 1 to 12.
     */
    public _Fields findFieldById(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        TField field;
        // Reads fields in whatever order the stream sends them until a STOP marker. Fields missing
        // from the stream keep their current values rather than being reset, so reading into a
        // reused object can mix old and new data.
        iprot.readStructBegin();
        while (true)
        {
            field = iprot.readFieldBegin();
            // STOP ends the struct and carries no field id.
            if (field.type == TType.STOP) { 
                break;
            }
            // Each known id is accepted only when its wire type matches the expected one. On a
            // mismatch, e.g. id 3 arriving as I32 instead of I16, the value is skipped so the
            // stream stays aligned, and language keeps its prior value.
            switch (field.id) {
                case 1: // APPKEY
                    if (field.type == TType.STRING) {
                        // Nullable fields need no bit: the non-null value read here marks them as
                        // set.
                        this.appkey = iprot.readString();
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
                case 3: // LANGUAGE
                    if (field.type == TType.I16) {
                        // Primitive reads must raise their bit, otherwise isSetLanguage() and
                        // compareTo would treat the received value as absent.
                        this.language = iprot.readI16();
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
                case 6: // PRODUCT_REQUEST_INFO
                    if (field.type == TType.STRUCT) {
                        // A new nested instance is created before reading, so any previous value
                        // is replaced rather than merged into.
                        this.productRequestInfo = new magic_product_request_info();
                        this.productRequestInfo.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7: // PRODUCT_IMAGE
                    if (field.type == TType.STRUCT) {
                        this.productImage = new TFileUpData();
                        this.productImage.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8: // PRODUCT_ASSET
                    if (field.type == TType.STRUCT) {
                        this.productAsset = new TFileUpData();
                        this.productAsset.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 9: // MAIN_PIC_FROM
                    if (field.type == TType.I32) {
                        this.mainPicFrom = iprot.readI32();
                        setMainPicFromIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 10: // VERSION_CODE
                    if (field.type == TType.I32) {
                        this.versionCode = iprot.readI32();
                        setVersionCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 11: // VERSION_NAME
                    if (field.type == TType.STRING) {
                        this.versionName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 12: // FROM_POS
                    if (field.type == TType.I32) {
                        // The enum travels as an I32, and FromPos.findByValue maps the number back
                        // to a constant.
                        this.fromPos = com.bririlor.sdk.magicstore.service.thrift.FromPos.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Any id outside 1 to 12 is skipped as a whole value, nested content included, so
                // reading resumes at the next field header.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            // Each field, whether read or skipped, is closed before the next header is read.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // validate() checks nothing, so a struct read from the stream is accepted whatever fields
        // it holds.
        validate();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Runs before any bytes are written, so a failing check would leave the output untouched;
        // as it stands, it accepts every state.
        validate();

        oprot.writeStructBegin(STRUCT_DESC);
        // A null nullable field is left out of the output entirely, which the reader sees as
        // unset.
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
        // Primitive fields are written every time, regardless of their set bits. An unset language
        // therefore goes out as its stored value, 0 by default, and the reader then marks it as
        // set.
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
        if (this.productRequestInfo != null) {
            oprot.writeFieldBegin(PRODUCT_REQUEST_INFO_FIELD_DESC);
            this.productRequestInfo.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.productImage != null) {
            oprot.writeFieldBegin(PRODUCT_IMAGE_FIELD_DESC);
            this.productImage.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.productAsset != null) {
            oprot.writeFieldBegin(PRODUCT_ASSET_FIELD_DESC);
            this.productAsset.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(MAIN_PIC_FROM_FIELD_DESC);
        oprot.writeI32(this.mainPicFrom);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(VERSION_CODE_FIELD_DESC);
        oprot.writeI32(this.versionCode);
        oprot.writeFieldEnd();
        if (this.versionName != null) {
            oprot.writeFieldBegin(VERSION_NAME_FIELD_DESC);
            oprot.writeString(this.versionName);
            oprot.writeFieldEnd();
        }
        // fromPos is written as its integer value. A fresh object sends NOSET's value, because the
        // constructor sets it.
        if (this.fromPos != null) {
            oprot.writeFieldBegin(FROM_POS_FIELD_DESC);
            oprot.writeI32(this.fromPos.getValue());
            oprot.writeFieldEnd();
        }
        // STOP ends the field list, matching the loop exit in read().
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Builds a one-line dump using wire names, e.g.
        // TCreateMagicProductV2RequestArgs(appkey:null, user_token:null, language:0, ...). Every
        // field is printed in full, userToken included, and nested structs appear through their
        // own toString.
        StringBuilder sb = new StringBuilder("TCreateMagicProductV2RequestArgs(");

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
        // Primitive fields are printed whether or not they are set.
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
        sb.append("product_request_info:");
        if (this.productRequestInfo == null) {
            sb.append("null");
        } else {
            sb.append(this.productRequestInfo);
        }
        sb.append(", ");
        sb.append("product_image:");
        if (this.productImage == null) {
            sb.append("null");
        } else {
            sb.append(this.productImage);
        }
        sb.append(", ");
        sb.append("product_asset:");
        if (this.productAsset == null) {
            sb.append("null");
        } else {
            sb.append(this.productAsset);
        }
        sb.append(", ");
        sb.append("main_pic_from:");
        sb.append(this.mainPicFrom);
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
        sb.append("from_pos:");
        if (this.fromPos == null) {
            sb.append("null");
        } else {
            sb.append(this.fromPos);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks no required fields or value ranges. Both read and write call it, so any check added
     * here applies in both directions.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the struct as Thrift compact protocol bytes onto the object stream
     * instead of the default field-by-field format. A TException is wrapped in an IOException to
     * fit the method signature.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Must mirror writeObject by using the same compact protocol, or the bytes would be misread.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // deserialization bypasses the field initializer, so the bit set is created here
            __isset_bit_vector = new BitSet(1);
            // Field initializers and constructors do not run during deserialization, so the
            // nullable fields start null and the primitives start at 0. fromPos therefore stays
            // null unless field 12 is in the stream.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

}
