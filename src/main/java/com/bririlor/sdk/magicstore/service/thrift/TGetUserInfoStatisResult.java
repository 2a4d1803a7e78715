/*
 * Carries an error code, an error message and five 32-bit counts, and moves them to and from a
 * Thrift protocol stream. The nested _Fields enum maps wire ids 1 to 7 and wire names to fields,
 * and metaDataMap registers each field's wire type with the Thrift library. The two object fields
 * count as set while non-null, but the five int fields keep their set state in the setFields bit
 * set, which the setters, unset methods, copy constructor, read and clear all update. read and
 * write stream fields in id order, and Java serialization goes through them using the compact
 * protocol.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so generic Thrift code can read, write, copy and compare it, and is
 * Serializable through the private writeObject and readObject at the end, which replace default
 * field serialization.
 */
public class TGetUserInfoStatisResult implements
		Serializable, Cloneable, TBase {
	/**
	 * Struct and field descriptors used only by write; each TField pairs the wire name with its
	 * type and id, and that id must match both the case in read and the constant in _Fields, or
	 * written fields will be skipped on reading.
	 */
	private static final TStruct STRUCT_DESC = new TStruct(
			"TGetUserInfoStatisResult");

	private static final TField errCodeDesc = new TField("errCode",
			org.apache.thrift.protocol.TType.I32, (short) 1);
	private static final TField errMsgDesc = new TField("errMsg",
			org.apache.thrift.protocol.TType.STRING, (short) 2);
	private static final TField productSumDesc = new TField("product_sum",
			org.apache.thrift.protocol.TType.I32, (short) 3);
	private static final TField listenSumDesc = new TField("listen_sum",
			org.apache.thrift.protocol.TType.I32, (short) 4);
	private static final TField fensSumDesc = new TField("fens_sum",
			org.apache.thrift.protocol.TType.I32, (short) 5);
	private static final TField sendedSumDesc = new TField("sended_sum",
			org.apache.thrift.protocol.TType.I32, (short) 6);
	private static final TField scoresDesc = new TField("scores",
			org.apache.thrift.protocol.TType.I32, (short) 7);

	/**
	 * 错误码
	 */
	public ErrCode errCode;
	/**
	 * 错误原因
	 */
	public String errMsg;
	/**
	 * Written as field 3; whether it was assigned lives in bit productSumBit of setFields, not in
	 * the value, since an int cannot be null.
	 */
	public int productSum;

	public int listenSum;

	/**
	 * 粉丝的总数
	 */
	public int fensSum;

	/**
	 * 已分享
	 */
	public int sendedSum;

	/**
	 * 积分
	 */
	public int scores;

	/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
	public enum _Fields implements
			TFieldIdEnum {
		/**
		 * 错误码
		 */
		ERR_CODE((short) 1, "errCode"),
		/**
		 * 错误原因
		 */
		ERR_MSG((short) 2, "errMsg"),
		PRODUCT_SUM((short) 3, "product_sum"),
		LISTEN_SUM((short) 4, "listen_sum"),
		/**
		 * 粉丝的总数
		 */
		FENS_SUM((short) 5, "fens_sum"),
		/**
		 * 已分享
		 */
		SENDED_SUM((short) 6, "sended_sum"),
		/**
		 * 积分
		 */
		SCORES((short) 7, "scores");

		/**
		 * Filled once by the static block from every constant, keyed by wire name, so findByName
		 * sees names such as product_sum rather than the Java field names.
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
			_Fields fields;
			// Maps a wire id to its constant; any id outside 1 to 7, for example 0 or 8, gives
			// null, which callers of fieldForId must handle.
			switch (fieldId) {
			case 1: // ERR_CODE
				fields = ERR_CODE;
				break;
			case 2: // ERR_MSG
				fields = ERR_MSG;
				break;
			case 3: // PRODUCT_SUM
				fields = PRODUCT_SUM;
				break;
			case 4: // LISTEN_SUM
				fields = LISTEN_SUM;
				break;
			case 5: // FENS_SUM
				fields = FENS_SUM;
				break;
			case 6: // SENDED_SUM
				fields = SENDED_SUM;
				break;
			case 7: // SCORES
				fields = SCORES;
				break;
			default:
				fields = null;
				break;
			}
			return fields;
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			// Turns the null from findByThriftId into an IllegalArgumentException, so an id of 9
			// throws instead of returning null.
			_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		/**
		 * Find the _Fields constant that matches name, or null if its not found.
		 */
		public static _Fields findByName(String name) {
			// Looks up by wire name: "product_sum" finds PRODUCT_SUM, while "productSum" gives
			// null.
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
	private static final int productSumBit = 0;
	private static final int listenSumBit = 1;
	private static final int fensSumBit = 2;
	private static final int sendedSumBit = 3;
	private static final int scoresBit = 4;
	/**
	 * One bit per int field, indexed 0 to 4 by the Bit constants above; errCode and errMsg need no
	 * bit because null marks them unset. A fresh instance has every bit clear, so each count reads
	 * as unset until assigned.
	 */
	private BitSet setFields = new BitSet(5);

	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		// Builds one metadata entry per field in an EnumMap, wraps it read-only and registers it
		// under this class, so generic Thrift code can look up each field's name, requirement and
		// wire type; every field is DEFAULT, neither required nor optional.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
				_Fields.class);
		tmpMap.put(_Fields.ERR_CODE, new FieldMetaData("errCode",
				TFieldRequirementType.DEFAULT, new EnumMetaData(
						org.apache.thrift.protocol.TType.ENUM,
						ErrCode.class)));
		tmpMap.put(_Fields.ERR_MSG, new FieldMetaData("errMsg",
				TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
		tmpMap.put(_Fields.PRODUCT_SUM, new FieldMetaData("product_sum",
				TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
		tmpMap.put(_Fields.LISTEN_SUM, new FieldMetaData("listen_sum",
				TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
		tmpMap.put(_Fields.FENS_SUM, new FieldMetaData("fens_sum",
				TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
		tmpMap.put(_Fields.SENDED_SUM, new FieldMetaData("sended_sum",
				TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
		tmpMap.put(_Fields.SCORES, new FieldMetaData("scores",
				TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(
				TGetUserInfoStatisResult.class, metaDataMap);
	}

	/**
	 * Untyped TBase entry points that forward to the typed methods below; the casts throw
	 * ClassCastException when given a field constant of another struct type.
	 */
	@Override
	public TBase deepCopy() {
		return copy();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		return findField(fieldId);
	}

	@Override
	public Object getFieldValue(TFieldIdEnum field) {
		return getFieldValue((_Fields) field);
	}

	@Override
	public boolean isSet(TFieldIdEnum field) {
		return isSetField((_Fields) field);
	}

	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		setFieldValue((_Fields) field, value);
	}

	public TGetUserInfoStatisResult() {
	}

	/**
	 * Clearing then OR-ing in the other's bits gives the copy exactly the same set counts. The
	 * object fields are taken over only when non-null, which here is the same as a plain
	 * assignment.
	 */
	public TGetUserInfoStatisResult(TGetUserInfoStatisResult other) {
		this.setFields.clear();
		this.setFields.or(other.setFields);
		if (other.isSetErrCode()) {
			this.errCode = other.errCode;
		}
		if (other.isSetErrMsg()) {
			this.errMsg = other.errMsg;
		}
		// Counts are copied even when their bit is clear, so a value left behind by an unset call
		// carries over too.
		this.productSum = other.productSum;
		this.listenSum = other.listenSum;
		this.fensSum = other.fensSum;
		this.sendedSum = other.sendedSum;
		this.scores = other.scores;
	}

	/**
	 * Marks every count as set; errCode and errMsg count as set only if the arguments passed are
	 * non-null.
	 */
	public TGetUserInfoStatisResult(ErrCode errCode, String errMsg, int productSum,
			int listenSum, int fensSum, int sendedSum, int scores) {
		this();
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.productSum = productSum;
		setProductSumIsSet(true);
		this.listenSum = listenSum;
		setListenSumIsSet(true);
		this.fensSum = fensSum;
		setFensSumIsSet(true);
		this.sendedSum = sendedSum;
		setSendedSumIsSet(true);
		this.scores = scores;
		setScoresIsSet(true);
	}

	public TGetUserInfoStatisResult copy() {
		return new TGetUserInfoStatisResult(this);
	}

	/**
	 * Returns the instance to its freshly constructed state: both object fields null, all five
	 * bits cleared and every count zero.
	 */
	public void clear() {
		this.errCode = null;
		this.errMsg = null;
		setProductSumIsSet(false);
		this.productSum = 0;
		setListenSumIsSet(false);
		this.listenSum = 0;
		setFensSumIsSet(false);
		this.fensSum = 0;
		setSendedSumIsSet(false);
		this.sendedSum = 0;
		setScoresIsSet(false);
		this.scores = 0;
	}

	/**
	 * 错误码
	 */
	public ErrCode getErrCode() {
		return this.errCode;
	}

	/**
	 * 错误码
	 */
	public TGetUserInfoStatisResult setErrCode(ErrCode errCode) {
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

	/**
	 * Only false has an effect, clearing errCode; true leaves it as it is, since set state for
	 * this field is just being non-null.
	 */
	public void setErrCodeIsSet(boolean value) {
		if (!value) {
			this.errCode = null;
		}
	}

	/**
	 * 错误原因
	 */
	public String getErrMsg() {
		return this.errMsg;
	}

	/**
	 * 错误原因
	 */
	public TGetUserInfoStatisResult setErrMsg(String errMsg) {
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

	public int getProductSum() {
		return this.productSum;
	}

	/**
	 * Assigning a count always sets its bit, even for 0, which is how an explicit 0 differs from
	 * the default.
	 */
	public TGetUserInfoStatisResult setProductSum(int productSum) {
		this.productSum = productSum;
		setProductSumIsSet(true);
		return this;
	}

	/**
	 * Clears only the bit; productSum keeps its value, which getProductSum still returns and write
	 * still sends.
	 */
	public void unsetProductSum() {
		this.setFields.clear(productSumBit);
	}

	/** Returns true if field productSum is set (has been assigned a value) and false otherwise */
	public boolean isSetProductSum() {
		return this.setFields.get(productSumBit);
	}

	public void setProductSumIsSet(boolean value) {
		this.setFields.set(productSumBit, value);
	}

	public int getListenSum() {
		return this.listenSum;
	}

	public TGetUserInfoStatisResult setListenSum(int listenSum) {
		this.listenSum = listenSum;
		setListenSumIsSet(true);
		return this;
	}

	public void unsetListenSum() {
		this.setFields.clear(listenSumBit);
	}

	/** Returns true if field listenSum is set (has been assigned a value) and false otherwise */
	public boolean isSetListenSum() {
		return this.setFields.get(listenSumBit);
	}

	public void setListenSumIsSet(boolean value) {
		this.setFields.set(listenSumBit, value);
	}

	/**
	 * 粉丝的总数
	 */
	public int getFensSum() {
		return this.fensSum;
	}

	/**
	 * 粉丝的总数
	 */
	public TGetUserInfoStatisResult setFensSum(int fensSum) {
		this.fensSum = fensSum;
		setFensSumIsSet(true);
		return this;
	}

	public void unsetFensSum() {
		this.setFields.clear(fensSumBit);
	}

	/** Returns true if field fensSum is set (has been assigned a value) and false otherwise */
	public boolean isSetFensSum() {
		return this.setFields.get(fensSumBit);
	}

	public void setFensSumIsSet(boolean value) {
		this.setFields.set(fensSumBit, value);
	}

	/**
	 * 已分享
	 */
	public int getSendedSum() {
		return this.sendedSum;
	}

	/**
	 * 已分享
	 */
	public TGetUserInfoStatisResult setSendedSum(int sendedSum) {
		this.sendedSum = sendedSum;
		setSendedSumIsSet(true);
		return this;
	}

	public void unsetSendedSum() {
		this.setFields.clear(sendedSumBit);
	}

	/** Returns true if field sendedSum is set (has been assigned a value) and false otherwise */
	public boolean isSetSendedSum() {
		return this.setFields.get(sendedSumBit);
	}

	public void setSendedSumIsSet(boolean value) {
		this.setFields.set(sendedSumBit, value);
	}

	/**
	 * 积分
	 */
	public int getScores() {
		return this.scores;
	}

	/**
	 * 积分
	 */
	public TGetUserInfoStatisResult setScores(int scores) {
		this.scores = scores;
		setScoresIsSet(true);
		return this;
	}

	public void unsetScores() {
		this.setFields.clear(scoresBit);
	}

	/** Returns true if field scores is set (has been assigned a value) and false otherwise */
	public boolean isSetScores() {
		return this.setFields.get(scoresBit);
	}

	public void setScoresIsSet(boolean value) {
		this.setFields.set(scoresBit, value);
	}

	/**
	 * Null unsets the field, otherwise the value is cast to the field's Java type, so an int field
	 * needs an Integer, which the setter call unboxes; a value of the wrong type throws
	 * ClassCastException.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case ERR_CODE:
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

		case PRODUCT_SUM:
			if (value == null) {
				unsetProductSum();
			} else {
				setProductSum((Integer) value);
			}
			break;

		case LISTEN_SUM:
			if (value == null) {
				unsetListenSum();
			} else {
				setListenSum((Integer) value);
			}
			break;

		case FENS_SUM:
			if (value == null) {
				unsetFensSum();
			} else {
				setFensSum((Integer) value);
			}
			break;

		case SENDED_SUM:
			if (value == null) {
				unsetSendedSum();
			} else {
				setSendedSum((Integer) value);
			}
			break;

		case SCORES:
			if (value == null) {
				unsetScores();
			} else {
				setScores((Integer) value);
			}
			break;

		}
	}

	/**
	 * Counts come back boxed as Integer whether or not their bit is set, so an unset count returns
	 * its stored value, 0 on a fresh instance. The trailing throw is reached only if the switch
	 * matches no case.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case ERR_CODE:
			return getErrCode();

		case ERR_MSG:
			return getErrMsg();

		case PRODUCT_SUM:
			return Integer.valueOf(getProductSum());

		case LISTEN_SUM:
			return Integer.valueOf(getListenSum());

		case FENS_SUM:
			return Integer.valueOf(getFensSum());

		case SENDED_SUM:
			return Integer.valueOf(getSendedSum());

		case SCORES:
			return Integer.valueOf(getScores());

		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	public boolean isSetField(_Fields field) {
		// A null field is rejected with IllegalArgumentException before the switch is reached.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case ERR_CODE:
			return isSetErrCode();
		case ERR_MSG:
			return isSetErrMsg();
		case PRODUCT_SUM:
			return isSetProductSum();
		case LISTEN_SUM:
			return isSetListenSum();
		case FENS_SUM:
			return isSetFensSum();
		case SENDED_SUM:
			return isSetSendedSum();
		case SCORES:
			return isSetScores();
		default:
			throw new IllegalStateException();
		}
	}

	@Override
	public boolean equals(Object that) {
		// Any non-null instance of this class is compared field by field through equalsStruct;
		// every other type is unequal.
		if (that == null)
			return false;
		if (that instanceof TGetUserInfoStatisResult)
			return this.equalsStruct((TGetUserInfoStatisResult) that);
		return false;
	}

	public boolean equalsStruct(TGetUserInfoStatisResult that) {
		if (that == null)
			return false;

		// The true && prefix leaves just the set check; errCode must be set on both sides or on
		// neither, and when both, the values must be equal.
		boolean this_present_errCode = true && this.isSetErrCode();
		boolean that_present_errCode = true && that.isSetErrCode();
		if (this_present_errCode || that_present_errCode) {
			if (!(this_present_errCode && that_present_errCode))
				return false;
			if (!this.errCode.equals(that.errCode))
				return false;
		}

		boolean this_present_errMsg = true && this.isSetErrMsg();
		boolean that_present_errMsg = true && that.isSetErrMsg();
		if (this_present_errMsg || that_present_errMsg) {
			if (!(this_present_errMsg && that_present_errMsg))
				return false;
			if (!this.errMsg.equals(that.errMsg))
				return false;
		}

		// The counts are treated as always present, so they are compared by value whatever their
		// bits say; two instances with productSum 0, one set and one unset, are equal here.
		boolean this_present_productSum = true;
		boolean that_present_productSum = true;
		if (this_present_productSum || that_present_productSum) {
			if (!(this_present_productSum && that_present_productSum))
				return false;
			if (this.productSum != that.productSum)
				return false;
		}

		boolean this_present_listenSum = true;
		boolean that_present_listenSum = true;
		if (this_present_listenSum || that_present_listenSum) {
			if (!(this_present_listenSum && that_present_listenSum))
				return false;
			if (this.listenSum != that.listenSum)
				return false;
		}

		boolean this_present_fensSum = true;
		boolean that_present_fensSum = true;
		if (this_present_fensSum || that_present_fensSum) {
			if (!(this_present_fensSum && that_present_fensSum))
				return false;
			if (this.fensSum != that.fensSum)
				return false;
		}

		boolean this_present_sendedSum = true;
		boolean that_present_sendedSum = true;
		if (this_present_sendedSum || that_present_sendedSum) {
			if (!(this_present_sendedSum && that_present_sendedSum))
				return false;
			if (this.sendedSum != that.sendedSum)
				return false;
		}

		boolean this_present_scores = true;
		boolean that_present_scores = true;
		if (this_present_scores || that_present_scores) {
			if (!(this_present_scores && that_present_scores))
				return false;
			if (this.scores != that.scores)
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public int compareTo(Object otherObject) {
		return compareStruct((TGetUserInfoStatisResult) otherObject);
	}

	/**
	 * Orders by class name first, then field by field in id order; for each field the set flags
	 * are compared before the values, and Boolean ordering puts unset before set. Example: if this
	 * has no errCode and the other does, Boolean.FALSE compared with TRUE gives -1, which is
	 * returned at once.
	 */
	public int compareStruct(TGetUserInfoStatisResult other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;
		TGetUserInfoStatisResult typedOther = (TGetUserInfoStatisResult) other;

		lastComparison = Boolean.valueOf(isSetErrCode()).compareTo(typedOther.isSetErrCode());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetErrCode()) {
			lastComparison = TBaseHelper.compareTo(this.errCode, typedOther.errCode);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		lastComparison = Boolean.valueOf(isSetErrMsg()).compareTo(typedOther.isSetErrMsg());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetErrMsg()) {
			lastComparison = TBaseHelper.compareTo(this.errMsg, typedOther.errMsg);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		lastComparison = Boolean.valueOf(isSetProductSum()).compareTo(typedOther.isSetProductSum());
		if (lastComparison != 0) {
			return lastComparison;
		}
		// Unlike equalsStruct, count values are compared only when set, and the flag check above
		// already guarantees the other side's bit matches.
		if (isSetProductSum()) {
			lastComparison = TBaseHelper.compareTo(this.productSum, typedOther.productSum);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		lastComparison = Boolean.valueOf(isSetListenSum()).compareTo(typedOther.isSetListenSum());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetListenSum()) {
			lastComparison = TBaseHelper.compareTo(this.listenSum, typedOther.listenSum);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		lastComparison = Boolean.valueOf(isSetFensSum()).compareTo(typedOther.isSetFensSum());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFensSum()) {
			lastComparison = TBaseHelper.compareTo(this.fensSum, typedOther.fensSum);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		lastComparison = Boolean.valueOf(isSetSendedSum()).compareTo(typedOther.isSetSendedSum());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSendedSum()) {
			lastComparison = TBaseHelper.compareTo(this.sendedSum, typedOther.sendedSum);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		lastComparison = Boolean.valueOf(isSetScores()).compareTo(typedOther.isSetScores());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetScores()) {
			lastComparison = TBaseHelper.compareTo(this.scores, typedOther.scores);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}

		return 0;
	}

	public _Fields findField(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Reads fields until the STOP marker, dispatching on the wire id; a known id with an
	 * unexpected type and any unknown id are consumed with TProtocolUtil.skip and dropped. Fields
	 * absent from the stream keep what this instance already held, so reading into a reused object
	 * mixes old and new values unless clear is called first.
	 */
	public void read(TProtocol iprot) throws TException {
		TField field;
		iprot.readStructBegin();
		while (true) {
			field = iprot.readFieldBegin();
			if (field.type == org.apache.thrift.protocol.TType.STOP) {
				break;
			}
			switch (field.id) {
			case 1: // ERR_CODE
				if (field.type == org.apache.thrift.protocol.TType.I32) {
					// The raw int becomes an enum through ErrCode.findByValue; no bit records
					// errCode, so it counts as set only while that result is non-null.
					this.errCode = ErrCode.findByValue(iprot.readI32());
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 2: // ERR_MSG
				if (field.type == org.apache.thrift.protocol.TType.STRING) {
					this.errMsg = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 3: // PRODUCT_SUM
				if (field.type == org.apache.thrift.protocol.TType.I32) {
					// Each count sets its bit only after a successful read, so a count missing
					// from the stream stays unset.
					this.productSum = iprot.readI32();
					setProductSumIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 4: // LISTEN_SUM
				if (field.type == org.apache.thrift.protocol.TType.I32) {
					this.listenSum = iprot.readI32();
					setListenSumIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 5: // FENS_SUM
				if (field.type == org.apache.thrift.protocol.TType.I32) {
					this.fensSum = iprot.readI32();
					setFensSumIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 6: // SENDED_SUM
				if (field.type == org.apache.thrift.protocol.TType.I32) {
					this.sendedSum = iprot.readI32();
					setSendedSumIsSet(true);
				} else {
					TProtocolUtil.skip(iprot, field.type);
				}
				break;
			case 7: // SCORES
				if (field.type == org.apache.thrift.protocol.TType.I32) {
					this.scores = iprot.readI32();
					setScoresIsSet(true);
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
		// Called after the struct end; with no required fields it never throws.
		validate();
	}

	/**
	 * errCode and errMsg are written only when non-null, but all five counts are written
	 * unconditionally, so an unset count goes out as its stored value, 0 by default, and read then
	 * marks it set on the other side.
	 */
	public void write(TProtocol oprot) throws TException {
		validate();

		oprot.writeStructBegin(STRUCT_DESC);
		if (this.errCode != null) {
			oprot.writeFieldBegin(errCodeDesc);
			// The enum goes on the wire as its integer value from getValue, matching the readI32
			// and findByValue pair in read.
			oprot.writeI32(this.errCode.getValue());
			oprot.writeFieldEnd();
		}
		if (this.errMsg != null) {
			oprot.writeFieldBegin(errMsgDesc);
			oprot.writeString(this.errMsg);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldBegin(productSumDesc);
		oprot.writeI32(this.productSum);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(listenSumDesc);
		oprot.writeI32(this.listenSum);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(fensSumDesc);
		oprot.writeI32(this.fensSum);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(sendedSumDesc);
		oprot.writeI32(this.sendedSum);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(scoresDesc);
		oprot.writeI32(this.scores);
		oprot.writeFieldEnd();
		// The STOP marker ends the field list; the loop in read relies on it to terminate.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	@Override
	public String toString() {
		// Lists all seven fields in id order, using the wire names for the counts; first is
		// cleared after each field, so every later field is preceded by a comma and a space.
		StringBuilder sb = new StringBuilder("TGetUserInfoStatisResult(");
		boolean first = true;

		sb.append("errCode:");
		if (this.errCode == null) {
			sb.append("null");
		} else {
			sb.append(this.errCode);
		}
		first = false;
		if (!first) sb.append(", ");
		sb.append("errMsg:");
		if (this.errMsg == null) {
			sb.append("null");
		} else {
			sb.append(this.errMsg);
		}
		first = false;
		if (!first) sb.append(", ");
		sb.append("product_sum:");
		sb.append(this.productSum);
		first = false;
		if (!first) sb.append(", ");
		sb.append("listen_sum:");
		sb.append(this.listenSum);
		first = false;
		if (!first) sb.append(", ");
		sb.append("fens_sum:");
		sb.append(this.fensSum);
		first = false;
		if (!first) sb.append(", ");
		sb.append("sended_sum:");
		sb.append(this.sendedSum);
		first = false;
		if (!first) sb.append(", ");
		sb.append("scores:");
		sb.append(this.scores);
		first = false;
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Both read and write call this; since every field has DEFAULT requirement there is nothing to
	 * check.
	 */
	public void validate() throws TException {
		// no required fields to check
	}

	/**
	 * Write this object to the ObjectOutputStream specified.
	 * 
	 * 内部使用，勿使用这个方法。
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		try {
			// Writes the struct through the compact protocol directly onto the object stream,
			// wrapping any TException in IOException as the writeObject signature requires.
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}

	/**
	 * Read this object from the ObjectInputStream specified.
	 * 
	 * 内部使用，勿使用这个方法。
	 * 
	 * @throws ClassNotFoundException
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		try {
			// Java deserialization does not run this class's field initializers, so setFields
			// would be null here; it is recreated before read sets bits in it. BitSet grows on
			// demand, so an initial size of 1 still holds all five bits.
			setFields = new BitSet(1);
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}

}
