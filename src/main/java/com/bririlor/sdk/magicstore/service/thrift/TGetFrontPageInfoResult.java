/*
 * Holds one result record with an error code, an error message, four string values and one
 * integer, and moves it to and from any Thrift protocol. The read method walks incoming fields by
 * numeric id until a STOP marker, and the write method emits them in id order; both rest on the
 * static field descriptors, whose ids and names the _Fields enum and the metadata map repeat.
 * Presence is tracked by null for the reference fields and by a single BitSet bit for the integer.
 * The generic setFieldValue, getFieldValue and isSetField calls route through _Fields to the typed
 * accessors, and equality, ordering, copying and the string form walk the same seven fields.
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
 * Implements the raw TBase type, so compareTo and the generic field methods take untyped arguments
 * and cast them to this class or its _Fields.
 */
public class TGetFrontPageInfoResult implements Serializable, Cloneable, TBase {
    /**
     * Position in issetBitfield of the dropVersion presence bit; it is the only bit used, which is
     * why the BitSet is created with size 1.
     */
    private static final int ISSET_BIT_INDEX = 0;

    /**
     * Struct name handed to writeStructBegin; the read side ignores the struct header, so only
     * field ids and types matter on input.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TGetFrontPageInfoResult");

    /**
     * Each id and type must stay in step with _Fields, the read switch and the peer's definition,
     * or fields are skipped or misread.
     */
    private static final TField ERR_CODE_FIELD_DESC = new TField("errCode", TType.I32,
            (short) 1);
    private static final TField ERR_MSG_FIELD_DESC = new TField("errMsg", TType.STRING,
            (short) 2);
    private static final TField FRONT_URL_FIELD_DESC = new TField("front_url",
            TType.STRING, (short) 3);
    private static final TField LAST_UP_TIME_FIELD_DESC = new TField("last_up_time",
            TType.STRING, (short) 4);
    private static final TField DROP_VERSION_FIELD_DESC = new TField("drop_version",
            TType.I32, (short) 5);
    private static final TField NEW_VERSION_PIC_URL_FIELD_DESC = new TField(
            "new_version_pic_url", TType.STRING, (short) 6);
    private static final TField NEW_VERSION_APP_URL_FIELD_DESC = new TField(
            "new_version_app_url", TType.STRING, (short) 7);

    /**
     * {@link ErrCode}
     */
    public ErrCode errCode;
    /**
     * Reference fields count as unset exactly when null; they have no separate presence bit.
     */
    public String errMsg;
    public String frontUrl;
    public String lastUpTime;
    /**
     * Primitive, so its presence lives in issetBitfield rather than in a null, and 0 is both the
     * default and a legal value.
     */
    public int dropVersion;
    public String newVersionPicUrl;
    public String newVersionAppUrl;

    /**
     * The set of fields this struct contains, along with convenience methods
     * for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Ids and wire names must match the field descriptors above; findByThriftId switches on
         * the same ids and byName is keyed by these names.
         */
        ERR_CODE((short) 1, "errCode"),
        ERR_MSG((short) 2, "errMsg"), FRONT_URL((short) 3, "front_url"), LAST_UP_TIME(
                (short) 4, "last_up_time"), DROP_VERSION((short) 5, "drop_version"), NEW_VERSION_PIC_URL(
                (short) 6, "new_version_pic_url"), NEW_VERSION_APP_URL(
                (short) 7, "new_version_app_url");

        /**
         * Keyed by wire name, not Java field name: findByName("front_url") returns FRONT_URL while
         * findByName("frontUrl") returns null.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Filled once while the enum class initializes, after every constant exists; nothing
            // else in the file writes to this map.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not
         * found.
         */
        public static _Fields findByThriftId(int fieldId) {
            _Fields fields = null;
            // Any id outside 1 to 7, including 0 and negative values, falls to the default branch
            // and yields null.
            switch (fieldId) {
                case 1: // ERR_CODE
                    fields = _Fields.ERR_CODE;
                    break;
                case 2: // errMsg
                    fields = _Fields.ERR_MSG;
                    break;
                case 3: // front_url
                    fields = _Fields.FRONT_URL;
                    break;
                case 4: // last_up_time
                    fields = _Fields.LAST_UP_TIME;
                    break;
                case 5: // drop_version
                    fields = _Fields.DROP_VERSION;
                    break;
                case 6: // new_version_pic_url
                    fields = _Fields.NEW_VERSION_PIC_URL;
                    break;
                case 7: // new_version_app_url
                    fields = _Fields.NEW_VERSION_APP_URL;
                    break;
                default:
                    fields = null;
                    break;
            }
            return fields;
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            final _Fields fields = findByThriftId(fieldId);
            // Example: id 8 gets null from findByThriftId, so this throws with the message "Field
            // 8 doesn't exist!".
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not
         * found.
         */
        public static _Fields findByName(String name) {
            // Unknown names give null, and so does a null name, since HashMap accepts a null key
            // lookup.
            return byName.get(name);
        }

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
    private BitSet issetBitfield = new BitSet(1);

    /**
     * Read-only view over an EnumMap that an instance initializer of an anonymous subclass fills;
     * any later put on the view throws UnsupportedOperationException.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap = Collections
            .unmodifiableMap(new EnumMap<_Fields, FieldMetaData>(_Fields.class) {
                {
                    // errCode is described as an enum type even though read and write carry it as
                    // an I32 and convert through ErrCode.
                    put(_Fields.ERR_CODE, new FieldMetaData("errCode",
                            TFieldRequirementType.DEFAULT, new EnumMetaData(
                                    TType.ENUM, ErrCode.class)));
                    put(_Fields.ERR_MSG, new FieldMetaData("errMsg", TFieldRequirementType.DEFAULT,
                            new FieldValueMetaData(TType.STRING)));
                    put(_Fields.FRONT_URL, new FieldMetaData("front_url",
                            TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                                    TType.STRING)));
                    put(_Fields.LAST_UP_TIME, new FieldMetaData("last_up_time",
                            TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                                    TType.STRING)));
                    put(_Fields.DROP_VERSION, new FieldMetaData("drop_version",
                            TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                                    TType.I32)));
                    put(_Fields.NEW_VERSION_PIC_URL, new FieldMetaData(
                            "new_version_pic_url", TFieldRequirementType.DEFAULT,
                            new FieldValueMetaData(TType.STRING)));
                    put(_Fields.NEW_VERSION_APP_URL, new FieldMetaData(
                            "new_version_app_url", TFieldRequirementType.DEFAULT,
                            new FieldValueMetaData(TType.STRING)));
                }
            });

    static {
        // Runs after metaDataMap is assigned because static initializers execute in textual order;
        // placing this block above that field would register null.
        FieldMetaData.addStructMetaDataMap(TGetFrontPageInfoResult.class, metaDataMap);
    }

    /**
     * Every reference starts null and the dropVersion bit starts clear, so a new instance reports
     * no field as set even though getDropVersion returns 0.
     */
    public TGetFrontPageInfoResult() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TGetFrontPageInfoResult(TGetFrontPageInfoResult other) {
        // Clearing and then or-ing copies other's bits exactly, so dropVersion presence carries
        // over whether or not it was set.
        issetBitfield.clear();
        issetBitfield.or(other.issetBitfield);
        // String values are shared rather than copied, since String is immutable.
        if (other.isSetErrCode()) {
            this.errCode = other.errCode;
        }
        if (other.isSetErrMsg()) {
            this.errMsg = other.errMsg;
        }
        if (other.isSetFrontUrl()) {
            this.frontUrl = other.frontUrl;
        }
        if (other.isSetLastUpTime()) {
            this.lastUpTime = other.lastUpTime;
        }
        // Copied without checking the bit; when other's bit is clear the number still comes
        // across, and the bit copied above keeps it reported as unset.
        this.dropVersion = other.dropVersion;
        if (other.isSetNewVersionPicUrl()) {
            this.newVersionPicUrl = other.newVersionPicUrl;
        }
        if (other.isSetNewVersionAppUrl()) {
            this.newVersionAppUrl = other.newVersionAppUrl;
        }
    }

    public TGetFrontPageInfoResult(ErrCode errCode, String errMsg, String frontUrl,
            String lastUpTime, int dropVersion, String newVersionPicUrl,
            String newVersionAppUrl) {
        this();
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.frontUrl = frontUrl;
        this.lastUpTime = lastUpTime;
        this.dropVersion = dropVersion;
        // Marks dropVersion present even when 0 is passed, while any reference argument given as
        // null stays unset.
        setDropVersionIsSet(true);
        this.newVersionPicUrl = newVersionPicUrl;
        this.newVersionAppUrl = newVersionAppUrl;
    }

    public TGetFrontPageInfoResult deepCopy() {
        // Delegates to the copy constructor, so the copy has the same presence bits and shares the
        // String values.
        return new TGetFrontPageInfoResult(this);
    }

    @Override
    public void clear() {
        this.errCode = null;
        this.errMsg = null;
        this.frontUrl = null;
        this.lastUpTime = null;
        // Clears the bit and then zeroes the value, so after clear getDropVersion returns 0 and
        // isSetDropVersion returns false.
        setDropVersionIsSet(false);
        this.dropVersion = 0;
        this.newVersionPicUrl = null;
        this.newVersionAppUrl = null;
    }

    /**
     * {@link ErrCode}
     */
    public ErrCode getErrCode() {
        return this.errCode;
    }

    /**
     * {@link ErrCode}
     */
    public TGetFrontPageInfoResult setErrCode(ErrCode errCode) {
        // Because presence is null-based, setErrCode(null) has the same effect as unsetErrCode.
        this.errCode = errCode;
        return this;
    }

    public void unsetErrCode() {
        this.errCode = null;
    }

    /** Returns true if field errCode is set (has been assigned a value) and false otherwise */
    public boolean isSetErrCode() {
        return this.errCode != null;
    }

    public void setErrCodeIsSet(boolean value) {
        // Passing true does nothing here; a reference field becomes set only by assigning a
        // non-null value, and the same holds for the other string fields' IsSet methods.
        if (!value) {
            this.errCode = null;
        }
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public TGetFrontPageInfoResult setErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public void unsetErrMsg() {
        this.errMsg = null;
    }

    /** Returns true if field errMsg is set (has been assigned a value) and false otherwise */
    public boolean isSetErrMsg() {
        return this.errMsg != null;
    }

    public void setErrMsgIsSet(boolean value) {
        if (!value) {
            this.errMsg = null;
        }
    }

    public String getFrontUrl() {
        return this.frontUrl;
    }

    public TGetFrontPageInfoResult setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
        return this;
    }

    public void unsetFrontUrl() {
        this.frontUrl = null;
    }

    /** Returns true if field frontUrl is set (has been assigned a value) and false otherwise */
    public boolean isSetFrontUrl() {
        return this.frontUrl != null;
    }

    public void setFrontUrlIsSet(boolean value) {
        if (!value) {
            this.frontUrl = null;
        }
    }

    public String getLastUpTime() {
        return this.lastUpTime;
    }

    public TGetFrontPageInfoResult setLastUpTime(String lastUpTime) {
        this.lastUpTime = lastUpTime;
        return this;
    }

    public void unsetLastUpTime() {
        this.lastUpTime = null;
    }

    /** Returns true if field lastUpTime is set (has been assigned a value) and false otherwise */
    public boolean isSetLastUpTime() {
        return this.lastUpTime != null;
    }

    public void setLastUpTimeIsSet(boolean value) {
        if (!value) {
            this.lastUpTime = null;
        }
    }

    public int getDropVersion() {
        return this.dropVersion;
    }

    public TGetFrontPageInfoResult setDropVersion(int dropVersion) {
        this.dropVersion = dropVersion;
        // Any call, including setDropVersion(0), marks the field present.
        setDropVersionIsSet(true);
        return this;
    }

    public void unsetDropVersion() {
        // Only the bit is cleared; dropVersion keeps its old number, which getDropVersion, write
        // and toString still expose.
        this.issetBitfield.clear(ISSET_BIT_INDEX);
    }

    /** Returns true if field dropVersion is set (has been assigned a value) and false otherwise */
    public boolean isSetDropVersion() {
        return this.issetBitfield.get(ISSET_BIT_INDEX);
    }

    public void setDropVersionIsSet(boolean value) {
        // BitSet.set with a boolean sets the bit for true and clears it for false.
        this.issetBitfield.set(ISSET_BIT_INDEX, value);
    }

    public String getNewVersionPicUrl() {
        return this.newVersionPicUrl;
    }

    public TGetFrontPageInfoResult setNewVersionPicUrl(String newVersionPicUrl) {
        this.newVersionPicUrl = newVersionPicUrl;
        return this;
    }

    public void unsetNewVersionPicUrl() {
        this.newVersionPicUrl = null;
    }

    /** Returns true if field newVersionPicUrl is set (has been assigned a value) and false otherwise */
    public boolean isSetNewVersionPicUrl() {
        return this.newVersionPicUrl != null;
    }

    public void setNewVersionPicUrlIsSet(boolean value) {
        if (!value) {
            this.newVersionPicUrl = null;
        }
    }

    public String getNewVersionAppUrl() {
        return this.newVersionAppUrl;
    }

    public TGetFrontPageInfoResult setNewVersionAppUrl(String newVersionAppUrl) {
        this.newVersionAppUrl = newVersionAppUrl;
        return this;
    }

    public void unsetNewVersionAppUrl() {
        this.newVersionAppUrl = null;
    }

    /** Returns true if field newVersionAppUrl is set (has been assigned a value) and false otherwise */
    public boolean isSetNewVersionAppUrl() {
        return this.newVersionAppUrl != null;
    }

    public void setNewVersionAppUrlIsSet(boolean value) {
        if (!value) {
            this.newVersionAppUrl = null;
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // Casts to this class's _Fields, so a TFieldIdEnum belonging to another struct throws
        // ClassCastException.
        setFieldValue((_Fields) field, value);
    }

    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ERR_CODE:
                // Null always unsets; a non-null value of the wrong class throws
                // ClassCastException at the cast.
                if (value == null) {
                    unsetErrCode();
                } else {
                    setErrCode((ErrCode) value);
                }
                break;

            case ERR_MSG:
                if (value == null) {
                    unsetErrMsg();
                } else {
                    setErrMsg((String) value);
                }
                break;

            case FRONT_URL:
                if (value == null) {
                    unsetFrontUrl();
                } else {
                    setFrontUrl((String) value);
                }
                break;

            case LAST_UP_TIME:
                if (value == null) {
                    unsetLastUpTime();
                } else {
                    setLastUpTime((String) value);
                }
                break;

            case DROP_VERSION:
                // Null is handled before the Integer cast so it is never unboxed; a non-null value
                // is unboxed and marks the field present.
                if (value == null) {
                    unsetDropVersion();
                } else {
                    setDropVersion((Integer) value);
                }
                break;

            case NEW_VERSION_PIC_URL:
                if (value == null) {
                    unsetNewVersionPicUrl();
                } else {
                    setNewVersionPicUrl((String) value);
                }
                break;

            case NEW_VERSION_APP_URL:
                if (value == null) {
                    unsetNewVersionAppUrl();
                } else {
                    setNewVersionAppUrl((String) value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        return getFieldValue((_Fields) field);
    }

    public Object getFieldValue(_Fields field) {
        // A null field makes the enum switch throw NullPointerException.
        switch (field) {
            case ERR_CODE:
                return getErrCode();

            case ERR_MSG:
                return getErrMsg();

            case FRONT_URL:
                return getFrontUrl();

            case LAST_UP_TIME:
                return getLastUpTime();

            case DROP_VERSION:
                // Boxed to Integer, and returned even when the presence bit is clear.
                return getDropVersion();

            case NEW_VERSION_PIC_URL:
                return getNewVersionPicUrl();

            case NEW_VERSION_APP_URL:
                return getNewVersionAppUrl();

        }
        // Reached only if a _Fields constant has no case above.
        throw new IllegalStateException();
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        return isSetField((_Fields) field);
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned
     * a value) and false otherwise
     */
    public boolean isSetField(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case ERR_CODE:
                return isSetErrCode();

            case ERR_MSG:
                return isSetErrMsg();

            case FRONT_URL:
                return isSetFrontUrl();

            case LAST_UP_TIME:
                return isSetLastUpTime();

            case DROP_VERSION:
                return isSetDropVersion();

            case NEW_VERSION_PIC_URL:
                return isSetNewVersionPicUrl();

            case NEW_VERSION_APP_URL:
                return isSetNewVersionAppUrl();

        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        // Subclass instances also pass instanceof and are compared field by field.
        if (that instanceof TGetFrontPageInfoResult)
            return this.isEqualTo((TGetFrontPageInfoResult) that);
        return false;
    }

    public boolean isEqualTo(TGetFrontPageInfoResult that) {
        if (that == null)
            return false;

        // For each reference field: both absent counts as equal, exactly one present means
        // unequal, and both present falls through to equals on the values.
        boolean this_present_errCode = true && this.isSetErrCode();
        boolean that_present_errCode = true && that.isSetErrCode();
        if (this_present_errCode || that_present_errCode) {
            if (!(this_present_errCode && that_present_errCode))
                return false;
            if (!this.errCode.equals(that.errCode)) {
                return false;
            }
        }

        boolean this_present_errMsg = true && this.isSetErrMsg();
        boolean that_present_errMsg = true && that.isSetErrMsg();
        if (this_present_errMsg || that_present_errMsg) {
            if (!(this_present_errMsg && that_present_errMsg))
                return false;
            if (!this.errMsg.equals(that.errMsg)) {
                return false;
            }
        }

        boolean this_present_frontUrl = true && this.isSetFrontUrl();
        boolean that_present_frontUrl = true && that.isSetFrontUrl();
        if (this_present_frontUrl || that_present_frontUrl) {
            if (!(this_present_frontUrl && that_present_frontUrl))
                return false;
            if (!this.frontUrl.equals(that.frontUrl)) {
                return false;
            }
        }

        boolean this_present_lastUpTime = true && this.isSetLastUpTime();
        boolean that_present_lastUpTime = true && that.isSetLastUpTime();
        if (this_present_lastUpTime || that_present_lastUpTime) {
            if (!(this_present_lastUpTime && that_present_lastUpTime))
                return false;
            if (!this.lastUpTime.equals(that.lastUpTime)) {
                return false;
            }
        }

        // Both flags are fixed at true, so dropVersion is compared by value alone and its presence
        // bit plays no part; a set 0 equals an unset 0.
        boolean this_present_dropVersion = true;
        boolean that_present_dropVersion = true;
        if (this_present_dropVersion || that_present_dropVersion) {
            if (!(this_present_dropVersion && that_present_dropVersion))
                return false;
            if (this.dropVersion != that.dropVersion) {
                return false;
            }
        }

        boolean this_present_newVersionPicUrl = true && this.isSetNewVersionPicUrl();
        boolean that_present_newVersionPicUrl = true && that.isSetNewVersionPicUrl();
        if (this_present_newVersionPicUrl || that_present_newVersionPicUrl) {
            if (!(this_present_newVersionPicUrl && that_present_newVersionPicUrl))
                return false;
            if (!this.newVersionPicUrl.equals(that.newVersionPicUrl)) {
                return false;
            }
        }

        boolean this_present_newVersionAppUrl = true && this.isSetNewVersionAppUrl();
        boolean that_present_newVersionAppUrl = true && that.isSetNewVersionAppUrl();
        if (this_present_newVersionAppUrl || that_present_newVersionAppUrl) {
            if (!(this_present_newVersionAppUrl && that_present_newVersionAppUrl))
                return false;
            if (!this.newVersionAppUrl.equals(that.newVersionAppUrl)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Every instance returns 0, which keeps instances that isEqualTo calls equal at equal
        // hashes.
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        // A non-TGetFrontPageInfoResult argument throws ClassCastException here, and a null one
        // throws NullPointerException at o.getClass() in compareStructs.
        return compareStructs((TGetFrontPageInfoResult) o);
    }

    @SuppressWarnings("unchecked")
    public int compareStructs(TGetFrontPageInfoResult o) {
        int lastComparison = 0;

        // Only a subclass instance can reach this with a different class; ordering then follows
        // the class names.
        if (!getClass().equals(o.getClass())) {
            return getClass().getName().compareTo(o.getClass().getName());
        }

        // Presence is compared first and Boolean false sorts before true, so if this lacks errCode
        // and o has it the result is -1 without looking at values.
        lastComparison = Boolean.valueOf(isSetErrCode()).compareTo(o.isSetErrCode());
        if (lastComparison == 0) {
            if (isSetErrCode()) {
                // Values are compared only when both sides are set; a nonzero result ends the
                // walk, and zero moves on to the next field in id order.
                lastComparison = TBaseHelper.compareTo(this.errCode, o.errCode);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetErrMsg()).compareTo(o.isSetErrMsg());
        if (lastComparison == 0) {
            if (isSetErrMsg()) {
                lastComparison = TBaseHelper.compareTo(this.errMsg, o.errMsg);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetFrontUrl()).compareTo(o.isSetFrontUrl());
        if (lastComparison == 0) {
            if (isSetFrontUrl()) {
                lastComparison = TBaseHelper.compareTo(this.frontUrl, o.frontUrl);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetLastUpTime()).compareTo(o.isSetLastUpTime());
        if (lastComparison == 0) {
            if (isSetLastUpTime()) {
                lastComparison = TBaseHelper.compareTo(this.lastUpTime, o.lastUpTime);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        // Here dropVersion is ordered by its presence bit before its value, so an unset 0 sorts
        // before a set 0.
        lastComparison = Boolean.valueOf(isSetDropVersion()).compareTo(o.isSetDropVersion());
        if (lastComparison == 0) {
            if (isSetDropVersion()) {
                lastComparison = TBaseHelper.compareTo(this.dropVersion, o.dropVersion);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetNewVersionPicUrl()).compareTo(o.isSetNewVersionPicUrl());
        if (lastComparison == 0) {
            if (isSetNewVersionPicUrl()) {
                lastComparison = TBaseHelper.compareTo(this.newVersionPicUrl, o.newVersionPicUrl);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetNewVersionAppUrl()).compareTo(o.isSetNewVersionAppUrl());
        if (lastComparison == 0) {
            if (isSetNewVersionAppUrl()) {
                lastComparison = TBaseHelper.compareTo(this.newVersionAppUrl, o.newVersionAppUrl);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        // All seven fields tied in both presence and value.
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        // Returns null for an unknown id instead of throwing.
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        TField field;
        // The struct header returned by readStructBegin is discarded; fields are matched by id
        // alone.
        iprot.readStructBegin();
        while (true) {
            field = iprot.readFieldBegin();
            // STOP ends the struct; the write method emits it through writeFieldStop.
            if (field.type == TType.STOP) {
                break;
            }
            // Fields may arrive in any order, and a repeated id overwrites the value read earlier.
            switch (field.id) {
                case 1: // ERR_CODE
                    if (field.type == TType.I32) {
                        // Keeps whatever ErrCode.findByValue maps the read integer to.
                        this.errCode = ErrCode.findByValue(iprot.readI32());
                    } else {
                        // A field with a known id but the wrong type is skipped whole, leaving the
                        // current value untouched.
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // errMsg
                    if (field.type == TType.STRING) {
                        this.errMsg = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3: // front_url
                    if (field.type == TType.STRING) {
                        this.frontUrl = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4: // last_up_time
                    if (field.type == TType.STRING) {
                        this.lastUpTime = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5: // drop_version
                    if (field.type == TType.I32) {
                        this.dropVersion = iprot.readI32();
                        // Only a well-typed drop_version sets the bit; read never clears it and
                        // never resets fields missing from the input, so reading into a used
                        // instance keeps their old values.
                        setDropVersionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6: // new_version_pic_url
                    if (field.type == TType.STRING) {
                        this.newVersionPicUrl = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7: // new_version_app_url
                    if (field.type == TType.STRING) {
                        this.newVersionAppUrl = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    // Ids this class does not know are skipped, so input carrying extra fields
                    // still parses.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        validate();
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        oprot.writeStructBegin(STRUCT_DESC);
        // A null reference field is left off the wire, which a reader sees as unset.
        if (this.errCode != null) {
            oprot.writeFieldBegin(ERR_CODE_FIELD_DESC);
            oprot.writeI32(this.errCode.getValue());
            oprot.writeFieldEnd();
        }
        if (this.errMsg != null) {
            oprot.writeFieldBegin(ERR_MSG_FIELD_DESC);
            oprot.writeString(this.errMsg);
            oprot.writeFieldEnd();
        }
        if (this.frontUrl != null) {
            oprot.writeFieldBegin(FRONT_URL_FIELD_DESC);
            oprot.writeString(this.frontUrl);
            oprot.writeFieldEnd();
        }
        if (this.lastUpTime != null) {
            oprot.writeFieldBegin(LAST_UP_TIME_FIELD_DESC);
            oprot.writeString(this.lastUpTime);
            oprot.writeFieldEnd();
        }
        // Written on every call whatever its bit, so a fresh instance still sends drop_version as
        // 0 and a reader of it marks the field set.
        oprot.writeFieldBegin(DROP_VERSION_FIELD_DESC);
        oprot.writeI32(this.dropVersion);
        oprot.writeFieldEnd();
        if (this.newVersionPicUrl != null) {
            oprot.writeFieldBegin(NEW_VERSION_PIC_URL_FIELD_DESC);
            oprot.writeString(this.newVersionPicUrl);
            oprot.writeFieldEnd();
        }
        if (this.newVersionAppUrl != null) {
            oprot.writeFieldBegin(NEW_VERSION_APP_URL_FIELD_DESC);
            oprot.writeString(this.newVersionAppUrl);
            oprot.writeFieldEnd();
        }
        // This STOP marker is what ends the field loop in read on the receiving side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Labels use the wire names; for a new instance the result is
        // TGetFrontPageInfoResult(errCode:null, errMsg:null, front_url:null, last_up_time:null,
        // drop_version:0, new_version_pic_url:null, new_version_app_url:null).
        StringBuilder sb = new StringBuilder("TGetFrontPageInfoResult(");

        sb.append("errCode:");
        if (this.errCode == null) {
            sb.append("null");
        } else {
            sb.append(this.errCode);
        }
        sb.append(", ");
        sb.append("errMsg:");
        if (this.errMsg == null) {
            sb.append("null");
        } else {
            sb.append(this.errMsg);
        }
        sb.append(", ");
        sb.append("front_url:");
        if (this.frontUrl == null) {
            sb.append("null");
        } else {
            sb.append(this.frontUrl);
        }
        sb.append(", ");
        sb.append("last_up_time:");
        if (this.lastUpTime == null) {
            sb.append("null");
        } else {
            sb.append(this.lastUpTime);
        }
        sb.append(", ");
        sb.append("drop_version:");
        // Printed without checking the bit, so an unset value shows as its stored number.
        sb.append(this.dropVersion);
        sb.append(", ");
        sb.append("new_version_pic_url:");
        if (this.newVersionPicUrl == null) {
            sb.append("null");
        } else {
            sb.append(this.newVersionPicUrl);
        }
        sb.append(", ");
        sb.append("new_version_app_url:");
        if (this.newVersionAppUrl == null) {
            sb.append("null");
        } else {
            sb.append(this.newVersionAppUrl);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
    }

    private void writeToStream(ObjectOutputStream out) throws IOException {
        try {
            // Encodes with the compact protocol straight onto the object stream; a TException is
            // wrapped in IOException to fit this method's signature.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readFromStream(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        try {
            // reset the isset bits before reading
            issetBitfield = new BitSet(1);
            // Read replaces only the fields present in the input, so reference fields this
            // instance already held keep their values when the stream lacks them.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

}
