/*
 * Holds the six arguments of a product-list request as a Thrift struct and moves them to and from
 * a TProtocol. The two nested request structs and the enum count as present when non-null. The
 * three int fields record presence in isSetBitField, one bit each, and the setters, unsetters,
 * constructors, clear and read keep those bits in step with the values. The generic TBase methods
 * such as getFieldValue and setFieldValue cast their field id to _Fields and forward to typed
 * switch methods, which call the per-field accessors. read fills fields by wire id, while write
 * emits every int field whether or not its bit is set, so a round trip turns unset ints into set
 * ones.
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
 * Implements the raw TBase interface, so compareTo and the field-access methods take Object or
 * TFieldIdEnum and cast to this class or to _Fields; passing any other type throws
 * ClassCastException.
 */
public class TGetProductListArgs implements Serializable, Cloneable, TBase {
    /**
     * Bit positions in isSetBitField for the three int fields; they must stay distinct, and 0 to 2
     * match the size hint of 3 given when the BitSet is created.
     */
    private static final int REQUEST_PAGE_BIT = 0;
    private static final int REQUEST_NUMBER_BIT = 1;
    private static final int FIXED_USER_ID_BIT = 2;
    /**
     * The ids 1 to 6 must agree with _Fields and with the cases in read.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TGetProductListArgs");
    /**
     * Wire descriptors used by write; each one's type must match the type that read checks for the
     * same id, otherwise read skips the value that write produced.
     */
    private static final TField BASE_ARGS_FIELD_DESC = new TField("base_args", TType.STRUCT, (short) 1);
    private static final TField EX_ARGS_FIELD_DESC = new TField("ex_args", TType.STRUCT, (short) 2);
    private static final TField DISPLAY_FLAG_FIELD_DESC = new TField("displayFlag", TType.I32, (short) 3);
    private static final TField REQUEST_PAGE_FIELD_DESC = new TField("request_page", TType.I32, (short) 4);
    private static final TField REQUEST_NUMBER_FIELD_DESC = new TField("request_number", TType.I32, (short) 5);
    private static final TField FIXED_USER_ID_FIELD_DESC = new TField("fixed_user_id", TType.I32, (short) 6);
    /**
     * Per-field metadata keyed by _Fields, built once in the static block and read-only
     * afterwards.
     */
    public static final Map<_Fields, FieldMetaData> FIELD_METADATA_MAP;
    /**
     * Presence flags for the int fields, since an int cannot be null; a set bit means the value
     * came from a setter, the full constructor or read.
     */
    private BitSet isSetBitField = new BitSet(3);
    /**
     * Object fields are public and count as set whenever non-null, so assigning them directly
     * needs no flag update, unlike the int fields below.
     */
    public TBaseRequestArgs baseArgs;
    public TExBaseRequestArgs exArgs;
    public DisplayFlag displayFlag;
    /**
     * Direct assignment to these public ints leaves isSetBitField alone; only the setters, the
     * full constructor and read make isSetRequestPage and the others report true.
     */
    public int requestPage;
    public int requestNumber;
    public int fixedUserId;

    static {
        // EnumMap keeps entries in _Fields declaration order, which is wire id order 1 to 6.
        Map<_Fields, FieldMetaData> map = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        map.put(TGetProductListArgs._Fields.BASE_ARGS, new FieldMetaData("base_args", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, TBaseRequestArgs.class)));
        map.put(TGetProductListArgs._Fields.EX_ARGS, new FieldMetaData("ex_args", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, TExBaseRequestArgs.class)));
        // DisplayFlag is described with EnumMetaData but travels as I32, as read and write show.
        map.put(TGetProductListArgs._Fields.DISPLAY_FLAG, new FieldMetaData("displayFlag", TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, DisplayFlag.class)));
        map.put(TGetProductListArgs._Fields.REQUEST_PAGE, new FieldMetaData("request_page", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        map.put(TGetProductListArgs._Fields.REQUEST_NUMBER, new FieldMetaData("request_number", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        map.put(TGetProductListArgs._Fields.FIXED_USER_ID, new FieldMetaData("fixed_user_id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        // Wrapped unmodifiable before publishing, so callers of FIELD_METADATA_MAP cannot add or
        // remove entries.
        FIELD_METADATA_MAP = Collections.unmodifiableMap(map);
        // Registers the map in Thrift's metadata registry keyed by this class, so library code can
        // look up the field layout by class.
        FieldMetaData.addStructMetaDataMap(TGetProductListArgs.class, FIELD_METADATA_MAP);
    }

    /**
     * A foreign argument type fails the cast with ClassCastException; null passes the cast and
     * then throws NullPointerException when compareToOther calls getClass on it.
     */
    @Override
	public int compareTo(Object other) {
		return compareToOther((TGetProductListArgs) other);
	}

	/**
	 * Returns the same deep copy as copy, typed as raw TBase for the interface.
	 */
	@SuppressWarnings("rawtypes")
	public TBase deepCopy() {
        return copy();
    }

    /**
     * A field id outside 1 to 6 yields null here.
     */
    public TFieldIdEnum fieldForId(int fieldId) {
        return findField(fieldId);
    }

    /**
     * A null field reaches the switch in getFieldValueOf and throws NullPointerException.
     */
    public Object getFieldValue(TFieldIdEnum field) {
        return getFieldValueOf((_Fields) field);
    }

    /**
     * A null field throws IllegalArgumentException from isSetField.
     */
    public boolean isSet(TFieldIdEnum field) {
        return isSetField((_Fields) field);
    }

    /**
     * A null value unsets the field; a value of the wrong class throws ClassCastException in
     * assignField.
     */
    public void setFieldValue(TFieldIdEnum field, Object value) {
        assignField((_Fields) field, value);
    }

    /**
     * Leaves every object field null, every int 0 and all three bits clear, so nothing reports as
     * set.
     */
    public TGetProductListArgs() {}

    /**
     * Copies presence bits first, then deep-copies the two nested structs through their own copy
     * constructors so later changes to either instance do not reach the other; the enum can be
     * shared because enum constants are single instances.
     */
    public TGetProductListArgs(TGetProductListArgs otherArgs) {
        isSetBitField.clear();
        // or onto the emptied set makes this instance's flags an exact copy of the source's flags.
        isSetBitField.or(otherArgs.isSetBitField);
        if(otherArgs.isSetBaseArgs()) {
            this.baseArgs = new TBaseRequestArgs(otherArgs.baseArgs);
        }

        if(otherArgs.isSetExArgs()) {
            this.exArgs = new TExBaseRequestArgs(otherArgs.exArgs);
        }

        if(otherArgs.isSetDisplayFlag()) {
            this.displayFlag = otherArgs.displayFlag;
        }

        // Ints are copied unconditionally; their set state came over with the bits above, so an
        // unset source value stays unset here.
        this.requestPage = otherArgs.requestPage;
        this.requestNumber = otherArgs.requestNumber;
        this.fixedUserId = otherArgs.fixedUserId;
    }

    /**
     * Marks all three ints set even when they are 0, while the object arguments count as set only
     * if non-null. Example: (null, null, null, 0, 20, 5) gives isSetRequestPage true and
     * isSetBaseArgs false.
     */
    public TGetProductListArgs(TBaseRequestArgs baseArgs, TExBaseRequestArgs exArgs, DisplayFlag displayFlag, int requestPage, int requestNumber, int fixedUserId) {
        this();
        this.baseArgs = baseArgs;
        this.exArgs = exArgs;
        this.displayFlag = displayFlag;
        this.requestPage = requestPage;
        this.setRequestPageIsSet(true);
        this.requestNumber = requestNumber;
        this.setRequestNumberIsSet(true);
        this.fixedUserId = fixedUserId;
        this.setFixedUserIdIsSet(true);
    }

    public TGetProductListArgs copy() {
        return new TGetProductListArgs(this);
    }

    /**
     * Returns the instance to the no-arg constructor's state: objects null, ints 0, all bits
     * clear.
     */
    public void clear() {
        this.baseArgs = null;
        this.exArgs = null;
        this.displayFlag = null;
        this.setRequestPageIsSet(false);
        this.requestPage = 0;
        this.setRequestNumberIsSet(false);
        this.requestNumber = 0;
        this.setFixedUserIdIsSet(false);
        this.fixedUserId = 0;
    }

    public TBaseRequestArgs getBaseArgs() {
        return this.baseArgs;
    }

    /**
     * Returns this so setters can be chained; passing null has the same effect as unsetBaseArgs.
     */
    public TGetProductListArgs setBaseArgs(TBaseRequestArgs baseArgs) {
        this.baseArgs = baseArgs;
        return this;
    }

    public void unsetBaseArgs() {
        this.baseArgs = null;
    }

    public boolean isSetBaseArgs() {
        return this.baseArgs != null;
    }

    /**
     * For object fields, presence means non-null, so passing true changes nothing; only false has
     * an effect, by nulling the field.
     */
    public void setBaseArgsIsSet(boolean value) {
        if(!value) {
            this.baseArgs = null;
        }

    }

    public TExBaseRequestArgs getExArgs() {
        return this.exArgs;
    }

    public TGetProductListArgs setExArgs(TExBaseRequestArgs exArgs) {
        this.exArgs = exArgs;
        return this;
    }

    public void unsetExArgs() {
        this.exArgs = null;
    }

    public boolean isSetExArgs() {
        return this.exArgs != null;
    }

    public void setExArgsIsSet(boolean value) {
        if(!value) {
            this.exArgs = null;
        }

    }

    public DisplayFlag getDisplayFlag() {
        return this.displayFlag;
    }

    public TGetProductListArgs setDisplayFlag(DisplayFlag displayFlag) {
        this.displayFlag = displayFlag;
        return this;
    }

    public void unsetDisplayFlag() {
        this.displayFlag = null;
    }

    public boolean isSetDisplayFlag() {
        return this.displayFlag != null;
    }

    public void setDisplayFlagIsSet(boolean value) {
        if(!value) {
            this.displayFlag = null;
        }

    }

    public int getRequestPage() {
        return this.requestPage;
    }

    /**
     * Setting any value, including 0, marks the field present.
     */
    public TGetProductListArgs setRequestPage(int requestPage) {
        this.requestPage = requestPage;
        this.setRequestPageIsSet(true);
        return this;
    }

    /**
     * Clears only the flag; requestPage keeps its value, which write still sends and isEqualTo
     * still compares.
     */
    public void unsetRequestPage() {
        this.isSetBitField.clear(REQUEST_PAGE_BIT);
    }

    public boolean isSetRequestPage() {
        return this.isSetBitField.get(REQUEST_PAGE_BIT);
    }

    public void setRequestPageIsSet(boolean value) {
        this.isSetBitField.set(REQUEST_PAGE_BIT, value);
    }

    public int getRequestNumber() {
        return this.requestNumber;
    }

    public TGetProductListArgs setRequestNumber(int requestNumber) {
        this.requestNumber = requestNumber;
        this.setRequestNumberIsSet(true);
        return this;
    }

    public void unsetRequestNumber() {
        this.isSetBitField.clear(REQUEST_NUMBER_BIT);
    }

    public boolean isSetRequestNumber() {
        return this.isSetBitField.get(REQUEST_NUMBER_BIT);
    }

    public void setRequestNumberIsSet(boolean value) {
        this.isSetBitField.set(REQUEST_NUMBER_BIT, value);
    }

    public int getFixedUserId() {
        return this.fixedUserId;
    }

    public TGetProductListArgs setFixedUserId(int fixedUserId) {
        this.fixedUserId = fixedUserId;
        this.setFixedUserIdIsSet(true);
        return this;
    }

    public void unsetFixedUserId() {
        this.isSetBitField.clear(FIXED_USER_ID_BIT);
    }

    public boolean isSetFixedUserId() {
        return this.isSetBitField.get(FIXED_USER_ID_BIT);
    }

    public void setFixedUserIdIsSet(boolean value) {
        this.isSetBitField.set(FIXED_USER_ID_BIT, value);
    }

    /**
     * Generic setter behind setFieldValue: null means unset, and anything else is cast to the
     * field's type and passed to the typed setter. Int fields need an Integer, so a Long or String
     * throws ClassCastException, and unsetting an int leaves its old value in place with only its
     * bit cleared.
     */
    public void assignField(TGetProductListArgs._Fields field, Object value) {
        switch(field) {
            case BASE_ARGS:
                if(value == null) {
                    this.unsetBaseArgs();
                } else {
                    this.setBaseArgs((TBaseRequestArgs)value);
                }
                break;
            case EX_ARGS:
                if(value == null) {
                    this.unsetExArgs();
                } else {
                    this.setExArgs((TExBaseRequestArgs)value);
                }
                break;
            case DISPLAY_FLAG:
                if(value == null) {
                    this.unsetDisplayFlag();
                } else {
                    this.setDisplayFlag((DisplayFlag)value);
                }
                break;
            case REQUEST_PAGE:
                if(value == null) {
                    this.unsetRequestPage();
                } else {
                    this.setRequestPage(((Integer)value).intValue());
                }
                break;
            case REQUEST_NUMBER:
                if(value == null) {
                    this.unsetRequestNumber();
                } else {
                    this.setRequestNumber(((Integer)value).intValue());
                }
                break;
            case FIXED_USER_ID:
                if(value == null) {
                    this.unsetFixedUserId();
                } else {
                    this.setFixedUserId(((Integer)value).intValue());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Int fields are boxed whether or not their bit is set, so an unset int returns its stored
     * value (0 after construction) rather than null; check isSetField first to tell the two apart.
     */
    public Object getFieldValueOf(TGetProductListArgs._Fields field) {
        switch(field) {
            case BASE_ARGS:
                return this.getBaseArgs();
            case EX_ARGS:
                return this.getExArgs();
            case DISPLAY_FLAG:
                return this.getDisplayFlag();
            case REQUEST_PAGE:
                return Integer.valueOf(this.getRequestPage());
            case REQUEST_NUMBER:
                return Integer.valueOf(this.getRequestNumber());
            case FIXED_USER_ID:
                return Integer.valueOf(this.getFixedUserId());
            default:
                // Reached only if a constant is added to _Fields without a matching case here.
                throw new IllegalStateException();
        }
    }

    public boolean isSetField(TGetProductListArgs._Fields field) {
        if(field == null) {
            // A null field is rejected explicitly here, while getFieldValueOf would throw
            // NullPointerException from its switch instead.
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case BASE_ARGS:
                    return this.isSetBaseArgs();
                case EX_ARGS:
                    return this.isSetExArgs();
                case DISPLAY_FLAG:
                    return this.isSetDisplayFlag();
                case REQUEST_PAGE:
                    return this.isSetRequestPage();
                case REQUEST_NUMBER:
                    return this.isSetRequestNumber();
                case FIXED_USER_ID:
                    return this.isSetFixedUserId();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Rejects null and other types before delegating to the typed comparison.
     */
    public boolean equals(Object that) {
        return that == null?false:(that instanceof TGetProductListArgs?this.isEqualTo((TGetProductListArgs)that):false);
    }

    /**
     * Each object field matches when both sides are unset, or when both are set and equal by the
     * nested type's own method; one set and one unset fails. The three ints are compared by value
     * alone, ignoring their bits, so an unset 0 equals a set 0.
     */
    public boolean isEqualTo(TGetProductListArgs that) {
        if(that == null) {
            return false;
        } else {
            boolean thisSet = this.isSetBaseArgs();
            boolean thatSet = that.isSetBaseArgs();
            // equalsStruct and matches are the nested types' own equality methods; the checks stop
            // at the first mismatch.
            if(!(!thisSet && !thatSet || thisSet && thatSet && this.baseArgs.equalsStruct(that.baseArgs))) {
                return false;
            } else {
                thisSet = this.isSetExArgs();
                thatSet = that.isSetExArgs();
                if(!(!thisSet && !thatSet || thisSet && thatSet && this.exArgs.matches(that.exArgs))) {
                    return false;
                } else {
                    thisSet = this.isSetDisplayFlag();
                    thatSet = that.isSetDisplayFlag();
                    return (!thisSet && !thatSet || thisSet && thatSet && this.displayFlag.equals(that.displayFlag)) && (this.requestPage != that.requestPage?false:(this.requestNumber != that.requestNumber?false:this.fixedUserId == that.fixedUserId));
                }
            }
        }
    }

    /**
     * A constant hash means any two equal instances share it, as equals requires, and every
     * instance lands in the same hash bucket.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by field id 1 to 6. For each field, presence is compared first in Boolean order, so
     * unset sorts before set; values are compared only when both are set, and the first nonzero
     * result wins.
     */
    public int compareToOther(TGetProductListArgs other) {
        int result;
        // Differing runtime classes, such as a subclass against this class, are ordered by class
        // name alone.
        if(!this.getClass().equals(other.getClass())) {
            result = this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Example: if this has baseArgs null and other has it set, false is compared with
            // true, the result is -1, and no later field is examined.
            result = Boolean.valueOf(this.isSetBaseArgs()).compareTo(Boolean.valueOf(other.isSetBaseArgs()));
            if(result == 0) {
                if(this.isSetBaseArgs()) {
                    result = TBaseHelper.compareTo(this.baseArgs, other.baseArgs);
                    if(result != 0) {
                        return result;
                    }
                }

                result = Boolean.valueOf(this.isSetExArgs()).compareTo(Boolean.valueOf(other.isSetExArgs()));
                if(result == 0) {
                    if(this.isSetExArgs()) {
                        result = TBaseHelper.compareTo(this.exArgs, other.exArgs);
                        if(result != 0) {
                            return result;
                        }
                    }

                    result = Boolean.valueOf(this.isSetDisplayFlag()).compareTo(Boolean.valueOf(other.isSetDisplayFlag()));
                    if(result == 0) {
                        if(this.isSetDisplayFlag()) {
                            result = TBaseHelper.compareTo(this.displayFlag, other.displayFlag);
                            if(result != 0) {
                                return result;
                            }
                        }

                        // Unlike isEqualTo, the int fields are compared here only when their bits
                        // are set, so two instances that are equal can still order apart when one
                        // has requestPage's bit cleared.
                        result = Boolean.valueOf(this.isSetRequestPage()).compareTo(Boolean.valueOf(other.isSetRequestPage()));
                        if(result == 0) {
                            if(this.isSetRequestPage()) {
                                // For two set pages 3 and 7, the helper returns a negative value
                                // and this instance sorts first.
                                result = TBaseHelper.compareTo(this.requestPage, other.requestPage);
                                if(result != 0) {
                                    return result;
                                }
                            }

                            result = Boolean.valueOf(this.isSetRequestNumber()).compareTo(Boolean.valueOf(other.isSetRequestNumber()));
                            if(result == 0) {
                                if(this.isSetRequestNumber()) {
                                    result = TBaseHelper.compareTo(this.requestNumber, other.requestNumber);
                                    if(result != 0) {
                                        return result;
                                    }
                                }

                                result = Boolean.valueOf(this.isSetFixedUserId()).compareTo(Boolean.valueOf(other.isSetFixedUserId()));
                                if(result == 0) {
                                    if(this.isSetFixedUserId()) {
                                        result = TBaseHelper.compareTo(this.fixedUserId, other.fixedUserId);
                                        if(result != 0) {
                                            return result;
                                        }
                                    }

                                    // All six fields matched.
                                    result = 0;
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns null for an id outside 1 to 6.
     */
    public TGetProductListArgs._Fields findField(int fieldId) {
        return TGetProductListArgs._Fields.findByThriftId(fieldId);
    }

    /**
     * Reads fields until the STOP marker. A known id with the wrong wire type, or an unknown id,
     * is skipped so the rest of the struct still parses. Fields not present on the wire keep
     * whatever this instance already held, because nothing is cleared first.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();

        while(true) {
            TField field = iprot.readFieldBegin();
            if(field.type == TType.STOP) {
                iprot.readStructEnd();
                // validate runs only after the whole struct, including its STOP marker, has been
                // consumed from the protocol.
                this.validate();
                return;
            }

            switch(field.id) {
                case 1:
                    if(field.type == TType.STRUCT) {
                        // A fresh nested instance is built and filled, replacing any existing one
                        // rather than merging into it.
                        this.baseArgs = new TBaseRequestArgs();
                        this.baseArgs.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if(field.type == TType.STRUCT) {
                        this.exArgs = new TExBaseRequestArgs();
                        this.exArgs.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if(field.type == TType.I32) {
                        // The wire carries the enum's int value, and findByValue maps it back to a
                        // DisplayFlag constant.
                        this.displayFlag = DisplayFlag.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if(field.type == TType.I32) {
                        this.requestPage = iprot.readI32();
                        // The bit is set after the value is read, so a field present on the wire
                        // counts as set even when its value is 0.
                        this.setRequestPageIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if(field.type == TType.I32) {
                        this.requestNumber = iprot.readI32();
                        this.setRequestNumberIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if(field.type == TType.I32) {
                        this.fixedUserId = iprot.readI32();
                        this.setFixedUserIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
            }

            // readFieldEnd closes every field, skipped ones included, before the next header is
            // read.
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot) throws TException {
        // validate runs before anything is written, so a rejection would leave no partial struct
        // in the output.
        this.validate();
        oprot.writeStructBegin(STRUCT_DESC);
        // Object fields are omitted when null, so a reader keeps whatever it already held for
        // them.
        if(this.baseArgs != null) {
            oprot.writeFieldBegin(BASE_ARGS_FIELD_DESC);
            this.baseArgs.write(oprot);
            oprot.writeFieldEnd();
        }

        if(this.exArgs != null) {
            oprot.writeFieldBegin(EX_ARGS_FIELD_DESC);
            this.exArgs.write(oprot);
            oprot.writeFieldEnd();
        }

        if(this.displayFlag != null) {
            oprot.writeFieldBegin(DISPLAY_FLAG_FIELD_DESC);
            oprot.writeI32(this.displayFlag.getValue());
            oprot.writeFieldEnd();
        }

        // Ints are written whatever their bits say. Example: a new instance given only
        // setRequestPage(2) writes ids 4, 5 and 6 with 2, 0 and 0, and read on the other side
        // marks all three set.
        oprot.writeFieldBegin(REQUEST_PAGE_FIELD_DESC);
        oprot.writeI32(this.requestPage);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(REQUEST_NUMBER_FIELD_DESC);
        oprot.writeI32(this.requestNumber);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FIXED_USER_ID_FIELD_DESC);
        oprot.writeI32(this.fixedUserId);
        oprot.writeFieldEnd();
        // The STOP marker ends the field list that read loops over.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Prints the wire names; ints appear even when unset, so a 0 here does not tell an unset field
     * from one set to 0.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TGetProductListArgs(");
        sb.append("base_args:");
        if(this.baseArgs == null) {
            sb.append("null");
        } else {
            sb.append(this.baseArgs);
        }

        sb.append(", ");
        sb.append("ex_args:");
        if(this.exArgs == null) {
            sb.append("null");
        } else {
            sb.append(this.exArgs);
        }

        sb.append(", ");
        sb.append("displayFlag:");
        if(this.displayFlag == null) {
            sb.append("null");
        } else {
            sb.append(this.displayFlag);
        }

        sb.append(", ");
        sb.append("request_page:");
        sb.append(this.requestPage);
        sb.append(", ");
        sb.append("request_number:");
        sb.append(this.requestNumber);
        sb.append(", ");
        sb.append("fixed_user_id:");
        sb.append(this.fixedUserId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Accepts every state, so read and write never fail here on field content.
     */
    public void validate() throws TException {}

    /**
     * Encodes this struct with the compact protocol onto a Java object stream and wraps a
     * TException in IOException to fit the stream's checked exceptions.
     */
    private void writeCompact(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readCompact(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // A fresh BitSet drops all presence flags before reading, so only ints found on the
            // wire end up set; BitSet grows as needed, so the size hint of 1 still holds bits 1
            // and 2.
            this.isSetBitField = new BitSet(1);
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Maps each field to its wire id and wire name; read switches on the ids, and the names key
     * the byName lookup.
     */
    public static enum _Fields implements TFieldIdEnum {
        BASE_ARGS((short)1, "base_args"),
        EX_ARGS((short)2, "ex_args"),
        DISPLAY_FLAG((short)3, "displayFlag"),
        REQUEST_PAGE((short)4, "request_page"),
        REQUEST_NUMBER((short)5, "request_number"),
        FIXED_USER_ID((short)6, "fixed_user_id");

        /**
         * Filled by the static block below once all constants exist; lookups use wire names such
         * as request_page, not Java field names.
         */
        private static final Map<String, TGetProductListArgs._Fields> byName = new HashMap<String, TGetProductListArgs._Fields>();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Unknown ids give null; findByThriftIdOrThrow is the variant that rejects them.
         */
        public static TGetProductListArgs._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return BASE_ARGS;
                case 2:
                    return EX_ARGS;
                case 3:
                    return DISPLAY_FLAG;
                case 4:
                    return REQUEST_PAGE;
                case 5:
                    return REQUEST_NUMBER;
                case 6:
                    return FIXED_USER_ID;
                default:
                    return null;
            }
        }

        /**
         * Example: id 7 throws IllegalArgumentException with the message Field 7 doesn't exist!
         */
        public static TGetProductListArgs._Fields findByThriftIdOrThrow(int fieldId) {
            TGetProductListArgs._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Returns null for any name not in byName, including Java-style names such as requestPage.
         */
        public static TGetProductListArgs._Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Runs once when the enum initializes; the byName declaration above runs first, so the
            // map exists before this loop fills it.
            for(TGetProductListArgs._Fields field : EnumSet.allOf(TGetProductListArgs._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
