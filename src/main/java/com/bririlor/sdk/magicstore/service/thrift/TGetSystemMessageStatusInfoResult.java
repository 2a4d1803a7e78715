/*
 * Holds the result of a system-message status query as a Thrift struct with four fields: an error
 * code, an error message, an integer count and a list of integer message ids. The struct is moved
 * to and from any TProtocol. read walks incoming field headers until STOP, matching each by
 * numeric id and wire type. write emits the fields in id order with the ids and types declared in
 * the TField constants. The three reference fields count as set when non-null, while number, a
 * primitive, has its own bit in issetBitVector that the setters, read, clear and the copy
 * constructor keep in step.
 */
package com.bririlor.sdk.magicstore.service.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TGetSystemMessageStatusInfoResult implements Serializable,
		Cloneable, TBase {
	private static final TStruct structDesc = new TStruct(
			"TGetSystemMessageStatusInfoResult");

	/**
	 * These field ids and type bytes are the wire contract. Renumbering an id stops this class from
	 * reading data that peers have written.
	 */
	private static final TField errCodeField = new TField("errCode",
			TType.I32, (short) 1);
	private static final TField errMsgField = new TField(
			"errMsg", TType.STRING, (short) 2);
	private static final TField numberField = new TField("number",
			TType.I32, (short) 3);
	private static final TField messageIdField = new TField(
			"message_id", TType.LIST, (short) 4);

	/**
	 * Null means absent; read stores whatever ErrCode.findByValue returns for the received
	 * integer, and write sends errCode.getValue().
	 */
	public ErrCode errCode;
	public String errMsg;

	/**
	 * A primitive cannot be null, so whether it was set lives in issetBitVector at
	 * ISSET_NUMBER_BIT; a value of 0 alone cannot tell unset from an explicit zero.
	 */
	public int number;
	/**
	 * Null means absent; an empty list is present and is written as a zero-length list.
	 */
	public List<Integer> messageId;

	/**
	 * Filled once in the static block below and wrapped unmodifiable, so callers can read entries
	 * but not change them.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	/**
	 * Ties each field to its wire id and wire name so generic Thrift code can reach fields without
	 * knowing this class.
	 */
	public enum _Fields implements TFieldIdEnum {

		ERR_CODE((short) 1, "errCode"),

		ERR_MSG((short) 2, "errMsg"),

		NUMBER((short) 3, "number"),

		MESSAGE_ID((short) 4, "message_id");

		/**
		 * Keyed by getFieldName, which is the wire name, so findByName("message_id") finds
		 * MESSAGE_ID while "messageId" gives null.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

		/**
		 * Find the _Fields constant that matches fieldId, or null if its not
		 * found.
		 */
		public static _Fields findByThriftId(int fieldId) {
			// Ids match the TField constants above; for example, 4 gives MESSAGE_ID, while 5 or
			// any other unlisted id gives null.
			switch (fieldId) {
			case 1:
				return ERR_CODE;
			case 2:
				return ERR_MSG;
			case 3:
				return NUMBER;
			case 4:
				return MESSAGE_ID;
			default:
				return null;
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			// For id 7 this throws IllegalArgumentException with the message "Field 7 doesn't
			// exist!".
			_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			return fields;
		}

		/**
		 * Find the _Fields constant that matches name, or null if its not
		 * found.
		 */
		public static _Fields findByName(String name) {
			return byName.get(name);
		}

		public short getThriftFieldId() {
			return _thriftId;
		}

		public String getFieldName() {
			return _fieldName;
		}
	}

	/**
	 * Index of number's presence flag; a one-bit BitSet is enough because number is the only
	 * primitive field.
	 */
	private static final int ISSET_NUMBER_BIT = 0;
	private BitSet issetBitVector = new BitSet(1);

	static {
		// Every field is TFieldRequirementType.DEFAULT, so validate has nothing to enforce.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
				_Fields.class);
		tmpMap.put(_Fields.ERR_CODE, new FieldMetaData("errCode",
				TFieldRequirementType.DEFAULT, new EnumMetaData(TType.ENUM, ErrCode.class)));
		tmpMap.put(_Fields.ERR_MSG,
				new FieldMetaData("errMsg", TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.NUMBER, new FieldMetaData("number",
				TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
		tmpMap.put(_Fields.MESSAGE_ID,
				new FieldMetaData("message_id", TFieldRequirementType.DEFAULT,
				new ListMetaData(TType.LIST, 
						new FieldValueMetaData(TType.I32))));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registering the map against this class lets Thrift's metadata lookup find it by class.
		FieldMetaData.addStructMetaDataMap(
				TGetSystemMessageStatusInfoResult.class, metaDataMap);
	}

	public TGetSystemMessageStatusInfoResult() {
	}

	/**
	 * Copies the presence bits first so isNumberSet on the copy matches the source. errCode and
	 * errMsg references are shared. messageId gets a fresh ArrayList with the same Integer
	 * elements, so later adds or removes on either list leave the other intact.
	 */
	public TGetSystemMessageStatusInfoResult(final TGetSystemMessageStatusInfoResult other) {
		issetBitVector.clear();
		issetBitVector.or(other.issetBitVector);
		if (other.isErrCodeSet()) {
			this.errCode = other.errCode;
		}
		if (other.isErrMsgSet()) {
			this.errMsg = other.errMsg;
		}
		// Copied unconditionally; the or above already carried over whether it counts as set.
		this.number = other.number;
		if (other.isMessageIdSet()) {
			List<Integer> messageIdCopy = new ArrayList<Integer>();
			for (Integer other_element : other.messageId) {
				Integer temp_other_element = other_element;
				messageIdCopy.add(temp_other_element);
			}
			this.messageId = messageIdCopy;
		}
	}

	/**
	 * Only number is marked set here; the other fields count as set only if the passed value is
	 * non-null. messageId keeps the caller's list itself, so later changes to that list show up in
	 * this struct.
	 */
	public TGetSystemMessageStatusInfoResult(
			ErrCode errCode,
			String errMsg,
			int number,
			List<Integer> messageId) {
		this();
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.number = number;
		setNumberSet(true);
		this.messageId = messageId;
	}

	public TGetSystemMessageStatusInfoResult copy() {
		return new TGetSystemMessageStatusInfoResult(this);
	}

	public TBase deepCopy() {
		return copy();
	}

	/**
	 * Returns every field to absent; number is both unflagged and zeroed, so a following write
	 * would send 0.
	 */
	public void clear() {
		this.errCode = null;
		this.errMsg = null;
		setNumberSet(false);
		this.number = 0;
		this.messageId = null;
	}

	public ErrCode getErrCode() {
		return this.errCode;
	}

	public TGetSystemMessageStatusInfoResult setErrCode(ErrCode errCode) {
		this.errCode = errCode;
		return this;
	}

	public void clearErrCode() {
		this.errCode = null;
	}

	/** Returns true if field errCode is set (has been assigned a value) and false otherwise */
	public boolean isErrCodeSet() {
		return this.errCode != null;
	}

	public void unsetErrCode(boolean value) {
		if (!value) {
			this.errCode = null;
		}
	}

	public String getErrMsg() {
		return this.errMsg;
	}

	public TGetSystemMessageStatusInfoResult setErrMsg(String errMsg) {
		this.errMsg = errMsg;
		return this;
	}

	public void clearErrMsg() {
		this.errMsg = null;
	}

	/** Returns true if field errMsg is set (has been assigned a value) and false otherwise */
	public boolean isErrMsgSet() {
		return this.errMsg != null;
	}

	public void unsetErrMsg(boolean value) {
		if (!value) {
			this.errMsg = null;
		}
	}

	public int getNumber() {
		return this.number;
	}

	public TGetSystemMessageStatusInfoResult setNumber(int number) {
		this.number = number;
		setNumberSet(true);
		return this;
	}

	/** Unsets this field (using its Isset field) */
	public void unsetNumber() {
		// Clears only the flag; the old value stays in number, where getNumber returns it and
		// write still sends it.
		issetBitVector.clear(ISSET_NUMBER_BIT);
	}

	/** Returns true if field number is set (has been assigned a value) and false otherwise */
	public boolean isNumberSet() {
		return issetBitVector.get(ISSET_NUMBER_BIT);
	}

	public void setNumberSet(boolean value) {
		issetBitVector.set(ISSET_NUMBER_BIT, value);
	}

	public int getMessageIdSize() {
		// An absent list is reported as size 0, the same as an empty one.
		return (this.messageId == null) ? 0 : this.messageId.size();
	}

	public Iterator<Integer> messageIdIterator() {
		// Unlike getMessageIdSize, this gives null rather than an empty iterator when the list is
		// absent.
		return (this.messageId == null) ? null : this.messageId.iterator();
	}

	public void addMessageId(int elem) {
		// The list is created on the first add, so one call on a fresh struct makes messageId
		// [elem] and turns isMessageIdSet true.
		if (this.messageId == null) {
			this.messageId = new ArrayList<Integer>();
		}
		this.messageId.add(elem);
	}

	public List<Integer> getMessageId() {
		return this.messageId;
	}

	public TGetSystemMessageStatusInfoResult setMessageId(List<Integer> messageId) {
		this.messageId = messageId;
		return this;
	}

	public void clearMessageId() {
		this.messageId = null;
	}

	/** Returns true if field message_id is set (has been assigned a value) and false otherwise */
	public boolean isMessageIdSet() {
		return this.messageId != null;
	}

	public void unsetMessageId(boolean value) {
		if (!value) {
			this.messageId = null;
		}
	}

	/**
	 * A null value clears the field, and for NUMBER that only drops the isset bit. A value of the
	 * wrong type fails with ClassCastException at the cast.
	 */
	public void assignField(_Fields field, Object value) {
		switch (field) {
		case ERR_CODE:
			if (value == null) {
				clearErrCode();
			} else {
				setErrCode((ErrCode) value);
			}
			break;

		case ERR_MSG:
			if (value == null) {
				clearErrMsg();
			} else {
				setErrMsg((String) value);
			}
			break;

		case NUMBER:
			if (value == null) {
				unsetNumber();
			} else {
				setNumber((Integer) value);
			}
			break;

		case MESSAGE_ID:
			if (value == null) {
				clearMessageId();
			} else {
				setMessageId((List<Integer>) value);
			}
			break;

		}
	}

	public void setFieldValue(TFieldIdEnum field, Object value) {
		assignField((_Fields) field, value);
	}

	/**
	 * NUMBER comes back boxed as an Integer even when unset, holding whatever number last held.
	 */
	public Object fieldValueOf(_Fields field) {
		switch (field) {
		case ERR_CODE:
			return getErrCode();

		case ERR_MSG:
			return getErrMsg();

		case NUMBER:
			return getNumber();

		case MESSAGE_ID:
			return getMessageId();

		}
		throw new IllegalStateException();
	}

	public Object getFieldValue(TFieldIdEnum field) {
		return fieldValueOf((_Fields) field);
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	public boolean isFieldSet(_Fields field) {
		// A null field is rejected here, before the switch.
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case ERR_CODE:
			return isErrCodeSet();
		case ERR_MSG:
			return isErrMsgSet();
		case NUMBER:
			return isNumberSet();
		case MESSAGE_ID:
			return isMessageIdSet();
		}
		throw new IllegalStateException();
	}

	public boolean isSet(TFieldIdEnum field) {
		return isFieldSet((_Fields) field);
	}

	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof TGetSystemMessageStatusInfoResult)
			return this.equalsStruct((TGetSystemMessageStatusInfoResult) that);
		return false;
	}

	/**
	 * Each reference field matches when both sides are absent, or both are present with equal
	 * values; one present and one absent means unequal. number is compared by value alone, without
	 * its isset flag.
	 */
	public boolean equalsStruct(TGetSystemMessageStatusInfoResult that) {
		if (that == null)
			return false;

		boolean this_present_errCode = true && this.isErrCodeSet();
		boolean that_present_errCode = true && that.isErrCodeSet();
		if (this_present_errCode || that_present_errCode) {
			if (!(this_present_errCode && that_present_errCode))
				return false;
			if (!this.errCode.equals(that.errCode))
				return false;
		}

		boolean this_present_errMsg = true && this.isErrMsgSet();
		boolean that_present_errMsg = true && that.isErrMsgSet();
		if (this_present_errMsg || that_present_errMsg) {
			if (!(this_present_errMsg && that_present_errMsg))
				return false;
			if (!this.errMsg.equals(that.errMsg))
				return false;
		}

		if (this.number != that.number)
			return false;

		boolean this_present_message_id = true && this.isMessageIdSet();
		boolean that_present_message_id = true && that.isMessageIdSet();
		if (this_present_message_id || that_present_message_id) {
			if (!(this_present_message_id && that_present_message_id))
				return false;
			if (!this.messageId.equals(that.messageId))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public int compareTo(Object otherObject) {
		return compareStruct((TGetSystemMessageStatusInfoResult) otherObject);
	}

	/**
	 * Compares field by field in id order. For each field an unset value sorts before a set one,
	 * and values are compared only when both are set. For example, if only this has errCode,
	 * Boolean.TRUE.compareTo(false) yields 1 and the method returns without looking further.
	 */
	public int compareStruct(TGetSystemMessageStatusInfoResult other) {
		// Objects of different runtime classes are ordered by class name.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;
		TGetSystemMessageStatusInfoResult typedOther = (TGetSystemMessageStatusInfoResult) other;

		lastComparison = Boolean.valueOf(isErrCodeSet()).compareTo(typedOther.isErrCodeSet());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isErrCodeSet()) {
			lastComparison = TBaseHelper.compareTo(this.errCode, typedOther.errCode);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isErrMsgSet()).compareTo(typedOther.isErrMsgSet());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isErrMsgSet()) {
			lastComparison = TBaseHelper.compareTo(this.errMsg, typedOther.errMsg);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isNumberSet()).compareTo(typedOther.isNumberSet());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isNumberSet()) {
			lastComparison = TBaseHelper.compareTo(this.number, typedOther.number);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isMessageIdSet()).compareTo(typedOther.isMessageIdSet());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isMessageIdSet()) {
			lastComparison = TBaseHelper.compareTo(this.messageId, typedOther.messageId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public _Fields fieldById(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public TFieldIdEnum fieldForId(int fieldId) {
		return fieldById(fieldId);
	}

	/**
	 * Reads field headers until the STOP marker. A field whose id is unknown, or whose wire type
	 * differs from the expected one, is skipped with TProtocolUtil.skip, so data from a peer with
	 * extra or retyped fields still parses.
	 */
	public void read(TProtocol iprot) throws TException {
		TField field;
		iprot.readStructBegin();
		while (true) {
			field = iprot.readFieldBegin();
			if (field.type == TType.STOP) {
				break;
			}
			switch (field.id) {
			case 1: // ERR_CODE
				if (field.type == TType.I32) {
					this.errCode = ErrCode.findByValue(iprot.readI32());
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2: // ERR_MSG
				if (field.type == TType.STRING) {
					this.errMsg = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 3: // NUMBER
				if (field.type == TType.I32) {
					this.number = iprot.readI32();
					// Needed because the primitive alone cannot show presence; without this the
					// received value would look unset.
					setNumberSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 4: // MESSAGE_ID
				if (field.type == TType.LIST) {
					{
						// The list header gives the element count, which both sizes the ArrayList
						// and bounds the loop; a count of 0 yields an empty but present list.
						TList list = iprot.readListBegin();
						this.messageId = new ArrayList<Integer>(list.size);
						for (int i = 0; i < list.size; ++i) {
							int elem;
							elem = iprot.readI32();
							this.messageId.add(elem);
						}
						iprot.readListEnd();
					}
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			default:
				TProtocolUtil.skip(iprot, field.type);
			}
			iprot.readFieldEnd();
		}
		iprot.readStructEnd();

		validate();
	}

	/**
	 * Optional fields are written only when present. number is always written, so a peer reading
	 * this struct sees it as set even when isNumberSet was false here.
	 */
	public void write(TProtocol oprot) throws TException {
		validate();

		oprot.writeStructBegin(structDesc);
		if (this.errCode != null && isErrCodeSet()) {
			oprot.writeFieldBegin(errCodeField);
			// The enum goes on the wire as its integer value, which read turns back into an
			// ErrCode with findByValue.
			oprot.writeI32(this.errCode.getValue());
			oprot.writeFieldEnd();
		}
		if (this.errMsg != null && isErrMsgSet()) {
			oprot.writeFieldBegin(errMsgField);
			oprot.writeString(this.errMsg);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(numberField);
		oprot.writeI32(this.number);
		oprot.writeFieldEnd();
		if (this.messageId != null && isMessageIdSet()) {
			oprot.writeFieldBegin(messageIdField);
			{
				// Writes the element type and count, then each Integer unboxed as an I32; for
				// example, [3, 5] becomes a header with count 2 followed by the two ints.
				oprot.writeListBegin(new TList(TType.I32, this.messageId.size()));
				for (Integer element : this.messageId) {
					oprot.writeI32(element);
				}
				oprot.writeListEnd();
			}
			oprot.writeFieldEnd();
		}
		// STOP ends the field list; read relies on it to leave its loop.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	@Override
	public String toString() {
		// Prints every field, including number even when unset, e.g.
		// TGetSystemMessageStatusInfoResult(errCode:null, errMsg:null, number:0, message_id:[3,
		// 5]).
		StringBuilder sb = new StringBuilder("TGetSystemMessageStatusInfoResult(");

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
		sb.append("number:");
		sb.append(this.number);
		sb.append(", ");
		sb.append("message_id:");
		if (this.messageId == null) {
			sb.append("null");
		} else {
			sb.append(this.messageId);
		}
		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
		// no required fields to check
	}

	/**
	 * Encodes this struct with the compact protocol straight onto the object stream, wrapping any
	 * TException in an IOException.
	 */
	private void writeToStream(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Decodes what writeToStream produced, again with the compact protocol, and reports a
	 * TException as an IOException.
	 */
	private void readFromStream(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			// java serialization doesn't call the default constructor, so the
			// bit vector has to be created here.
			issetBitVector = new BitSet(1);
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

}
