/*
 * Carries seven request arguments (an appkey, a user token, a language code, two strings for
 * channel and region, a TFileData avatar struct and an image type) and moves them to and from a
 * Thrift protocol. read decodes the incoming fields by numeric id into the public fields, and
 * write emits them back in id order and ends with a stop marker. Strings and the avatar count as
 * present when non-null. The two shorts, language and img_type, track presence in a shared BitSet
 * that their setters, clear, the copy constructor and read all update. Java serialization is
 * routed through write and read using the compact protocol.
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

/**
 * Implements TBase so that generic Thrift code can read, write, compare and inspect it field by
 * field through _Fields.
 */
public class TSetUserAvatarInfoRequestArgs implements Serializable, Cloneable, TBase<TSetUserAvatarInfoRequestArgs, TSetUserAvatarInfoRequestArgs._Fields> {
    /**
     * These descriptors are used only by write: each pairs a wire name with a type tag and a field
     * id, while read matches incoming fields on id and type alone.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TSetUserAvatarInfoRequestArgs");
    private static final TField APPKEY_FIELD_DESC = new TField("appkey", TType.STRING, (short) 1);
    private static final TField USER_TOKEN_FIELD_DESC = new TField("user_token", TType.STRING, (short) 2);
    private static final TField LANGUAGE_FIELD_DESC = new TField("language", TType.I16, (short) 3);
    private static final TField FROM_PUBLISHED_CHANNEL_FIELD_DESC = new TField("from_published_channel", TType.STRING, (short) 4);
    private static final TField FROM_REGION_CODE_FIELD_DESC = new TField("from_region_code", TType.STRING, (short) 5);
    private static final TField USER_AVATAR_FIELD_DESC = new TField("user_avatar", TType.STRUCT, (short) 6);
    private static final TField IMG_TYPE_FIELD_DESC = new TField("img_type", TType.I16, (short) 7);
    /**
     * The fields are public and mutable; assigning language or imgType directly bypasses the
     * setters, so their isset bits stay as they were.
     */
    public String appkey;
    public String userToken;
    public short language;
    public String fromPublishedChannel;
    public String fromRegionCode;
    public TFileData userAvatar;
    public short imgType;
    // isset id assignments
    private static final int __LANGUAGE_ISSET_ID = 0;
    private static final int __IMGTYPE_ISSET_ID = 1;
    /**
     * Bit 0 records whether language was assigned and bit 1 whether imgType was; both start clear.
     */
    private BitSet __isset_bit_vector = new BitSet(2);

    /**
     * Ties each field to its wire id and name, with ids 1 to 7 in the same order that write uses.
     */
    public enum _Fields implements TFieldIdEnum {

        APPKEY((short) 1, "appkey"),
        USER_TOKEN((short) 2, "user_token"),
        LANGUAGE((short) 3, "language"),
        FROM_PUBLISHED_CHANNEL((short) 4, "from_published_channel"),
        FROM_REGION_CODE((short) 5, "from_region_code"),
        USER_AVATAR((short) 6, "user_avatar"),
        IMG_TYPE((short) 7, "img_type");
        /**
         * Filled once by the static block below from every constant, so findByName is a plain map
         * lookup that returns null for unknown names.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Runs once during enum initialization, after all seven constants exist.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id outside 1 to 7, for example 0 or 8; read keeps its own switch
         * and skips unknown ids instead of calling this.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return APPKEY;
                case 2:
                    return USER_TOKEN;
                case 3:
                    return LANGUAGE;
                case 4:
                    return FROM_PUBLISHED_CHANNEL;
                case 5:
                    return FROM_REGION_CODE;
                case 6:
                    return USER_AVATAR;
                case 7:
                    return IMG_TYPE;
                default:
                    return null;
            }
        }

        /**
         * For callers that treat an unknown id as an error: an id of 9 throws with the message
         * "Field 9 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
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
     * Unmodifiable metadata keyed by enum constant; user_avatar is described as a struct of class
     * TFileData, and the other fields as plain string or i16 values.
     */
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP = Collections.unmodifiableMap(new EnumMap<_Fields, FieldMetaData>(_Fields.class) {

        {
            // The default requirement, neither required nor optional, matches validate() having
            // nothing to check.
            put(_Fields.APPKEY, new FieldMetaData("appkey", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
            put(_Fields.USER_TOKEN, new FieldMetaData("user_token", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
            put(_Fields.LANGUAGE, new FieldMetaData("language", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I16)));
            put(_Fields.FROM_PUBLISHED_CHANNEL,
                    new FieldMetaData("from_published_channel", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
            put(_Fields.FROM_REGION_CODE,
                    new FieldMetaData("from_region_code", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
            put(_Fields.USER_AVATAR,
                    new FieldMetaData("user_avatar", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, TFileData.class)));
            put(_Fields.IMG_TYPE, new FieldMetaData("img_type", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I16)));
        }
    });

    static {
        // Registers the map under this class in the Thrift metadata registry so generic tools can
        // look it up by class.
        FieldMetaData.addStructMetaDataMap(TSetUserAvatarInfoRequestArgs.class, META_DATA_MAP);
    }

    /**
     * Leaves every field unset: reference fields are null and both shorts are 0 with clear bits;
     * read fills instances built this way.
     */
    public TSetUserAvatarInfoRequestArgs() {
    }

    /**
     * Marks both shorts as set even when 0 is passed, while a null string or avatar argument
     * leaves that field unset.
     */
    public TSetUserAvatarInfoRequestArgs(
            String appkey,
            String user_token,
            short language,
            String from_published_channel,
            String from_region_code,
            TFileData user_avatar,
            short img_type) {
        this();
        this.appkey = appkey;
        this.userToken = user_token;
        this.language = language;
        setLanguageIsSet(true);
        this.fromPublishedChannel = from_published_channel;
        this.fromRegionCode = from_region_code;
        this.userAvatar = user_avatar;
        this.imgType = img_type;
        setImgTypeIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TSetUserAvatarInfoRequestArgs(TSetUserAvatarInfoRequestArgs other) {
        // Clearing and then OR-ing copies the other instance's isset bits exactly.
        __isset_bit_vector.clear();
        __isset_bit_vector.or(other.__isset_bit_vector);
        if (other.isSetAppkey()) {
            this.appkey = other.appkey;
        }
        if (other.isSetUserToken()) {
            this.userToken = other.userToken;
        }
        // Primitives are copied unconditionally; whether they count as set comes from the bits
        // copied above.
        this.language = other.language;
        if (other.isSetFromPublishedChannel()) {
            this.fromPublishedChannel = other.fromPublishedChannel;
        }
        if (other.isSetFromRegionCode()) {
            this.fromRegionCode = other.fromRegionCode;
        }
        if (other.isSetUserAvatar()) {
            // The avatar goes through TFileData's copy constructor instead of sharing the
            // reference, while Strings are immutable and are shared directly.
            this.userAvatar = new TFileData(other.userAvatar);
        }
        this.imgType = other.imgType;
    }

    /**
     * Delegates to the copy constructor, so the copy carries the same isset bits as this instance.
     */
    public TSetUserAvatarInfoRequestArgs deepCopy() {
        return new TSetUserAvatarInfoRequestArgs(this);
    }

    @Override
    public void clear() {
        this.appkey = null;
        this.userToken = null;
        setLanguageIsSet(false);
        this.language = 0;
        this.fromPublishedChannel = null;
        this.fromRegionCode = null;
        this.userAvatar = null;
        setImgTypeIsSet(false);
        this.imgType = 0;
    }

    public String getAppkey() {
        return this.appkey;
    }

    /**
     * Returns this so calls can be chained; passing null leaves appkey unset, because presence is
     * just the null check.
     */
    public TSetUserAvatarInfoRequestArgs setAppkey(String appkey) {
        this.appkey = appkey;
        return this;
    }

    public void unsetAppkey() {
        this.appkey = null;
    }
    /**
     * Returns true if field appkey is set (has been assigned a value) and false otherwise
     */

    public boolean isSetAppkey() {
        // There is no separate bit for strings; presence is only the null check.
        return this.appkey != null;
    }

    /**
     * Only false has an effect, nulling the field; true is ignored because a string becomes set
     * only by being given a value.
     */
    public void setAppkeyIsSet(boolean value) {
        if (!value) {
            this.appkey = null;
        }
    }

    public String getUserToken() {
        return this.userToken;
    }

    public TSetUserAvatarInfoRequestArgs setUserToken(String user_token) {
        this.userToken = user_token;
        return this;
    }

    public void unsetUserToken() {
        this.userToken = null;
    }
    /**
     * Returns true if field user_token is set (has been assigned a value) and false otherwise
     */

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
     * Unlike the string setters, this also raises the isset bit, so setLanguage((short) 0) still
     * counts as set.
     */
    public TSetUserAvatarInfoRequestArgs setLanguage(short language) {
        this.language = language;
        setLanguageIsSet(true);
        return this;
    }

    /**
     * Clears only the bit; the stored value stays, and write still sends it.
     */
    public void unsetLanguage() {
        __isset_bit_vector.clear(__LANGUAGE_ISSET_ID);
    }
    /**
     * Returns true if field language is set (has been assigned a value) and false otherwise
     */

    public boolean isSetLanguage() {
        return __isset_bit_vector.get(__LANGUAGE_ISSET_ID);
    }

    /**
     * Shared by the setter, unset, clear, the all-argument constructor and read; this is the only
     * place where language's presence is held.
     */
    public void setLanguageIsSet(boolean value) {
        __isset_bit_vector.set(__LANGUAGE_ISSET_ID, value);
    }

    public String getFromPublishedChannel() {
        return this.fromPublishedChannel;
    }

    public TSetUserAvatarInfoRequestArgs setFromPublishedChannel(String from_published_channel) {
        this.fromPublishedChannel = from_published_channel;
        return this;
    }

    public void unsetFromPublishedChannel() {
        this.fromPublishedChannel = null;
    }
    /**
     * Returns true if field from_published_channel is set (has been assigned a value) and false otherwise
     */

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

    public TSetUserAvatarInfoRequestArgs setFromRegionCode(String from_region_code) {
        this.fromRegionCode = from_region_code;
        return this;
    }

    public void unsetFromRegionCode() {
        this.fromRegionCode = null;
    }
    /**
     * Returns true if field from_region_code is set (has been assigned a value) and false otherwise
     */

    public boolean isSetFromRegionCode() {
        return this.fromRegionCode != null;
    }

    public void setFromRegionCodeIsSet(boolean value) {
        if (!value) {
            this.fromRegionCode = null;
        }
    }

    public TFileData getUserAvatar() {
        return this.userAvatar;
    }

    public TSetUserAvatarInfoRequestArgs setUserAvatar(TFileData user_avatar) {
        this.userAvatar = user_avatar;
        return this;
    }

    public void unsetUserAvatar() {
        this.userAvatar = null;
    }
    /**
     * Returns true if field user_avatar is set (has been assigned a value) and false otherwise
     */

    public boolean isSetUserAvatar() {
        return this.userAvatar != null;
    }

    public void setUserAvatarIsSet(boolean value) {
        if (!value) {
            this.userAvatar = null;
        }
    }

    public short getImgType() {
        return this.imgType;
    }

    /**
     * Raises bit 1 as well, so an image type of 0 is still reported as set.
     */
    public TSetUserAvatarInfoRequestArgs setImgType(short img_type) {
        this.imgType = img_type;
        setImgTypeIsSet(true);
        return this;
    }

    /**
     * Clears only the bit; imgType keeps its value and write still emits it.
     */
    public void unsetImgType() {
        __isset_bit_vector.clear(__IMGTYPE_ISSET_ID);
    }
    /**
     * Returns true if field img_type is set (has been assigned a value) and false otherwise
     */

    public boolean isSetImgType() {
        return __isset_bit_vector.get(__IMGTYPE_ISSET_ID);
    }

    public void setImgTypeIsSet(boolean value) {
        __isset_bit_vector.set(__IMGTYPE_ISSET_ID, value);
    }

    /**
     * Generic setter: null goes to the matching unset method, and any other value is cast to the
     * field's type, so a value of the wrong type throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case APPKEY:
                if (value == null) {
                    unsetAppkey();
                } else {
                    setAppkey((String) value);
                }
                break;

            case USER_TOKEN:
                if (value == null) {
                    unsetUserToken();
                } else {
                    setUserToken((String) value);
                }
                break;

            case LANGUAGE:
                if (value == null) {
                    unsetLanguage();
                } else {
                    // The value must be a boxed Short; an Integer such as 3 fails the cast here
                    // rather than being narrowed.
                    setLanguage((Short) value);
                }
                break;

            case FROM_PUBLISHED_CHANNEL:
                if (value == null) {
                    unsetFromPublishedChannel();
                } else {
                    setFromPublishedChannel((String) value);
                }
                break;

            case FROM_REGION_CODE:
                if (value == null) {
                    unsetFromRegionCode();
                } else {
                    setFromRegionCode((String) value);
                }
                break;

            case USER_AVATAR:
                if (value == null) {
                    unsetUserAvatar();
                } else {
                    setUserAvatar((TFileData) value);
                }
                break;

            case IMG_TYPE:
                if (value == null) {
                    unsetImgType();
                } else {
                    setImgType((Short) value);
                }
                break;

        }
    }

    /**
     * Shorts come back boxed. An unset string or avatar returns null, but an unset language or
     * imgType returns its stored number, which is 0 after clear.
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

            case USER_AVATAR:
                return getUserAvatar();

            case IMG_TYPE:
                return Short.valueOf(getImgType());

        }
        // Not reached for any of the seven constants, since each case returns above.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // A null field is rejected explicitly here; in getFieldValue and setFieldValue the switch
        // on null would throw NullPointerException instead.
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
            case USER_AVATAR:
                return isSetUserAvatar();
            case IMG_TYPE:
                return isSetImgType();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Any other type, including a different TBase, is unequal; matching instances are compared
        // by equalsArgs.
        if (that == null) {
            return false;
        }
        if (that instanceof TSetUserAvatarInfoRequestArgs) {
            return this.equalsArgs((TSetUserAvatarInfoRequestArgs) that);
        }
        return false;
    }

    /**
     * Checks fields in id order. Each reference field must be absent on both sides, or present and
     * equal on both. language and imgType are always treated as present, so their values are
     * compared even when their isset bits differ.
     */
    public boolean equalsArgs(TSetUserAvatarInfoRequestArgs that) {
        if (that == null) {
            return false;
        }

        boolean this_present_appkey = true && this.isSetAppkey();
        boolean that_present_appkey = true && that.isSetAppkey();
        if (this_present_appkey || that_present_appkey) {
            if (!(this_present_appkey && that_present_appkey)) {
                return false;
            }
            if (!this.appkey.equals(that.appkey)) {
                return false;
            }
        }

        boolean this_present_user_token = true && this.isSetUserToken();
        boolean that_present_user_token = true && that.isSetUserToken();
        if (this_present_user_token || that_present_user_token) {
            if (!(this_present_user_token && that_present_user_token)) {
                return false;
            }
            if (!this.userToken.equals(that.userToken)) {
                return false;
            }
        }

        // Both flags are the constant true, so this block reduces to comparing the two values.
        boolean this_present_language = true;
        boolean that_present_language = true;
        if (this_present_language || that_present_language) {
            if (!(this_present_language && that_present_language)) {
                return false;
            }
            if (this.language != that.language) {
                return false;
            }
        }

        boolean this_present_from_published_channel = true && this.isSetFromPublishedChannel();
        boolean that_present_from_published_channel = true && that.isSetFromPublishedChannel();
        if (this_present_from_published_channel || that_present_from_published_channel) {
            if (!(this_present_from_published_channel && that_present_from_published_channel)) {
                return false;
            }
            if (!this.fromPublishedChannel.equals(that.fromPublishedChannel)) {
                return false;
            }
        }

        boolean this_present_from_region_code = true && this.isSetFromRegionCode();
        boolean that_present_from_region_code = true && that.isSetFromRegionCode();
        if (this_present_from_region_code || that_present_from_region_code) {
            if (!(this_present_from_region_code && that_present_from_region_code)) {
                return false;
            }
            if (!this.fromRegionCode.equals(that.fromRegionCode)) {
                return false;
            }
        }

        boolean this_present_user_avatar = true && this.isSetUserAvatar();
        boolean that_present_user_avatar = true && that.isSetUserAvatar();
        if (this_present_user_avatar || that_present_user_avatar) {
            if (!(this_present_user_avatar && that_present_user_avatar)) {
                return false;
            }
            // Relies on TFileData's equals for the nested comparison.
            if (!this.userAvatar.equals(that.userAvatar)) {
                return false;
            }
        }

        boolean this_present_img_type = true;
        boolean that_present_img_type = true;
        if (this_present_img_type || that_present_img_type) {
            if (!(this_present_img_type && that_present_img_type)) {
                return false;
            }
            if (this.imgType != that.imgType) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, so equal objects always hash equal, and hash-based
        // collections rely on equals alone to tell instances apart.
        return 0;
    }

    /**
     * Orders by field id. For each field, an unset side sorts before a set side, and values are
     * compared only when both sides are set; the first nonzero result decides. For example, if
     * this has no appkey and other has one, the result is negative and no later field is examined.
     * Unlike equalsArgs, the shorts here follow their isset bits.
     */
    public int compareTo(TSetUserAvatarInfoRequestArgs other) {
        // Instances of different runtime classes are ordered by class name, and a null other
        // throws NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true, which is what makes an unset field sort first.
        lastComparison = Boolean.valueOf(isSetAppkey()).compareTo(other.isSetAppkey());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAppkey()) {
            lastComparison = TBaseHelper.compareTo(appkey, other.appkey);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserToken()).compareTo(other.isSetUserToken());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserToken()) {
            lastComparison = TBaseHelper.compareTo(userToken, other.userToken);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLanguage()).compareTo(other.isSetLanguage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLanguage()) {
            lastComparison = TBaseHelper.compareTo(language, other.language);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFromPublishedChannel()).compareTo(other.isSetFromPublishedChannel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFromPublishedChannel()) {
            lastComparison = TBaseHelper.compareTo(fromPublishedChannel, other.fromPublishedChannel);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFromRegionCode()).compareTo(other.isSetFromRegionCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFromRegionCode()) {
            lastComparison = TBaseHelper.compareTo(fromRegionCode, other.fromRegionCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserAvatar()).compareTo(other.isSetUserAvatar());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserAvatar()) {
            lastComparison = TBaseHelper.compareTo(userAvatar, other.userAvatar);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetImgType()).compareTo(other.isSetImgType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetImgType()) {
            lastComparison = TBaseHelper.compareTo(imgType, other.imgType);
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
     * Reads fields in whatever order they arrive until the STOP marker. A known id carrying an
     * unexpected wire type is skipped, and so is any unknown id, so extra fields do not break
     * decoding. Nothing is cleared first, so fields missing from the input keep their current
     * values.
     */
    public void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();
        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            // Dispatch uses the numeric id only; names on the wire are never consulted.
            switch (field.id) {
                case 1: // APPKEY
                    if (field.type == TType.STRING) {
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
                        this.language = iprot.readI16();
                        // The bit has to be raised here, because the value alone cannot show that
                        // a 0 was actually read.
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
                case 6: // USER_AVATAR
                    if (field.type == TType.STRUCT) {
                        // A fresh TFileData is created and filled from the nested struct,
                        // replacing any avatar held before.
                        this.userAvatar = new TFileData();
                        this.userAvatar.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7: // IMG_TYPE
                    if (field.type == TType.I16) {
                        this.imgType = iprot.readI16();
                        setImgTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    // Unknown ids are consumed by type so the stream stays aligned for the next
                    // field header.
                    TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Runs after the whole struct has been consumed; with the body empty it never rejects a
        // decoded instance.
        validate();
    }

    /**
     * Omits null reference fields, but language and img_type are written every time regardless of
     * their isset bits, so an unset short is sent as its stored value.
     */
    public void write(TProtocol oprot) throws TException {
        validate();

        oprot.writeStructBegin(STRUCT_DESC);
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
        // Written unconditionally, so the receiving read always sees field 3 and sets its bit.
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
        if (this.userAvatar != null) {
            oprot.writeFieldBegin(USER_AVATAR_FIELD_DESC);
            this.userAvatar.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(IMG_TYPE_FIELD_DESC);
        oprot.writeI16(this.imgType);
        oprot.writeFieldEnd();
        // The stop marker is what ends read's loop on the receiving side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Lists all seven fields in id order under their wire names, with "null" for absent
        // reference fields and the raw number for the shorts whether set or not. A fresh instance
        // prints TSetUserAvatarInfoRequestArgs(appkey:null, user_token:null, language:0,
        // from_published_channel:null, from_region_code:null, user_avatar:null, img_type:0).
        StringBuilder sb = new StringBuilder("TSetUserAvatarInfoRequestArgs(");
        boolean first = true;

        sb.append("appkey:");
        if (this.appkey == null) {
            sb.append("null");
        } else {
            sb.append(this.appkey);
        }
        first = false;
        // first is set to false just before each test, so the separator is always appended and the
        // flag never suppresses one.
        if (!first) sb.append(", ");
        sb.append("user_token:");
        if (this.userToken == null) {
            sb.append("null");
        } else {
            sb.append(this.userToken);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("language:");
        sb.append(this.language);
        first = false;
        if (!first) sb.append(", ");
        sb.append("from_published_channel:");
        if (this.fromPublishedChannel == null) {
            sb.append("null");
        } else {
            sb.append(this.fromPublishedChannel);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("from_region_code:");
        if (this.fromRegionCode == null) {
            sb.append("null");
        } else {
            sb.append(this.fromRegionCode);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("user_avatar:");
        if (this.userAvatar == null) {
            sb.append("null");
        } else {
            // Embeds the avatar's own toString output.
            sb.append(this.userAvatar);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("img_type:");
        sb.append(this.imgType);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Called at the end of read and at the start of write; the empty body means neither path can
     * fail on field content.
     */
    public void validate() throws TException {
        // no required fields to check
    }

    /**
     * Java serialization stores the struct as compact-protocol bytes on the object stream, and a
     * TException is wrapped in IOException because that is the only checked exception this hook
     * may throw.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Mirror of writeObject: decodes the compact-protocol bytes from the stream back into the
     * fields and restores the isset bits through read.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // deserialization skips field initializers, so the bit vector is recreated here
            __isset_bit_vector = new BitSet(1);
            // BitSet(1) only sizes the initial storage; setting bit 1 for imgType grows the set as
            // needed.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

}
