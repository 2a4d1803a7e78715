/*
 * Carries a Thrift struct of six numbered fields: an ErrCode enum, a message string, two int page
 * values (curPage and npp), a boolean more flag and a list of product_digest_info structs. read
 * and write move it through any TProtocol, and Java serialization reuses them with the compact
 * protocol. The object fields count as set when non-null. The three primitives track presence in a
 * shared BitSet that constructors, setters, clear and read all update. The generic TBase accessors
 * convert the _Fields enum to these typed setters and getters.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TGetProductListResult implements Serializable, Cloneable, TBase {
	/**
	 * Wire descriptors that write emits before each value; the short ids 1 to 6 must match the
	 * case labels in read and the ids in _Fields.
	 */
	private static final TStruct structDesc = new TStruct("TGetProductListResult");
	private static final TField errCodeFieldDesc = new TField("errCode", TType.I32, (short)1);
	private static final TField errMsgFieldDesc = new TField("errMsg", TType.STRING, (short)2);
	private static final TField curPageFieldDesc = new TField("curPage", TType.I32, (short)3);
	private static final TField nppFieldDesc = new TField("npp", TType.I32, (short)4);
	private static final TField moreFieldDesc = new TField("more", TType.BOOL, (short)5);
	private static final TField resultsFieldDesc = new TField("results", TType.LIST, (short)6);
	/**
	 * Presence of errCode, errMsg and results is their non-null state; they have no bit in
	 * setFieldBits.
	 */
	public ErrCode errCode;
	public String errMsg;
	public int curPage;
	public int npp;
	public boolean more;
	public List<product_digest_info> results;
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	/**
	 * Bit positions in setFieldBits for the three primitives, which cannot use null to mean unset.
	 */
	private static final int curPageIsSetId = 0;
	private static final int nppIsSetId = 1;
	private static final int moreIsSetId = 2;
	/**
	 * Sized for the three primitive flags; read, the setters and the copy constructor all write to
	 * it.
	 */
	private BitSet setFieldBits = new BitSet(3);

	static {
		// Fills an EnumMap keyed by _Fields, then publishes it read-only and registers it with
		// FieldMetaData under this class so generic Thrift code can look up field types by class.
		Map tmpMap = new EnumMap(_Fields.class);
		tmpMap.put(_Fields.ERR_CODE,
		           new FieldMetaData("errCode", TFieldRequirementType.DEFAULT,
		                             new EnumMetaData(TType.ENUM, ErrCode.class)));
		tmpMap.put(_Fields.ERR_MSG, new FieldMetaData("errMsg", TFieldRequirementType.DEFAULT,
		                                              new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.CUR_PAGE, new FieldMetaData("curPage", TFieldRequirementType.DEFAULT,
		                                               new FieldValueMetaData(TType.I32)));
		tmpMap.put(_Fields.NPP, new FieldMetaData("npp", TFieldRequirementType.DEFAULT,
		                                          new FieldValueMetaData(TType.I32)));
		tmpMap.put(_Fields.MORE, new FieldMetaData("more", TFieldRequirementType.DEFAULT,
		                                           new FieldValueMetaData(TType.BOOL)));
		tmpMap.put(_Fields.RESULTS, new FieldMetaData("results", TFieldRequirementType.DEFAULT,
		                                              new ListMetaData(TType.LIST,
		                                                               new StructMetaData(TType.STRUCT,
		                                                                                  product_digest_info.class))));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TGetProductListResult.class, metaDataMap);
	}

	public int compareTo(Object other) {
		// Casts without checking, so any argument that is not a TGetProductListResult throws
		// ClassCastException before compareToTyped runs.
		return compareToTyped((TGetProductListResult) other);
	}

	public TBase deepCopy() {
		return copy();
	}

	public TFieldIdEnum fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public Object getFieldValue(TFieldIdEnum field) {
		return getField((_Fields) field);
	}

	public boolean isSet(TFieldIdEnum field) {
		return isSetField((_Fields) field);
	}

	public void setFieldValue(TFieldIdEnum field, Object value) {
		setField((_Fields) field, value);
	}

	public TGetProductListResult() {
	}

	public TGetProductListResult(TGetProductListResult other) {
		// Copies the presence bits as a whole, so the copy reports the same set or unset state for
		// curPage, npp and more as the source.
		this.setFieldBits.clear();
		this.setFieldBits.or(other.setFieldBits);
		if (other.isSetErrCode()) {
			this.errCode = other.errCode;
		}

		if (other.isSetErrMsg()) {
			this.errMsg = other.errMsg;
		}

		// Primitive values are copied whether or not their bits are set; the bits copied above
		// decide whether they count as set.
		this.curPage = other.curPage;
		this.npp = other.npp;
		this.more = other.more;
		if (other.isSetResults()) {
			// Builds a new list of new product_digest_info copies so that changing the copy's
			// elements does not reach the source; errCode and errMsg are shared references.
			ArrayList __this__results = new ArrayList();
			Iterator other_element_iterator = other.results.iterator();

			while (other_element_iterator.hasNext()) {
				product_digest_info _it = (product_digest_info) other_element_iterator.next();
				__this__results.add(new product_digest_info(_it));
			}

			this.results = __this__results;
		}

	}

	/**
	 * Marks all three primitives as set even when passed 0 or false; errCode, errMsg and results
	 * count as set only if non-null. The results list is stored as given, not copied.
	 */
	public TGetProductListResult(ErrCode errCode, String errMsg, int curPage, int npp, boolean more, List<product_digest_info> results) {
		this();
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.curPage = curPage;
		setCurPageIsSet(true);
		this.npp = npp;
		setNppIsSet(true);
		this.more = more;
		setMoreIsSet(true);
		this.results = results;
	}

	public TGetProductListResult copy() {
		return new TGetProductListResult(this);
	}

	/**
	 * Returns every field to its default and clears all three presence bits, leaving the object as
	 * the no-argument constructor builds it.
	 */
	public void clear() {
		this.errCode = null;
		this.errMsg = null;
		setCurPageIsSet(false);
		this.curPage = 0;
		setNppIsSet(false);
		this.npp = 0;
		setMoreIsSet(false);
		this.more = false;
		this.results = null;
	}

	public ErrCode getErrCode() {
		return this.errCode;
	}

	public TGetProductListResult setErrCode(ErrCode errCode) {
		this.errCode = errCode;
		return this;
	}

	public void unsetErrCode() {
		this.errCode = null;
	}

	public boolean isSetErrCode() {
		return this.errCode != null;
	}

	/**
	 * Passing true does nothing because presence here is only non-null; only false has an effect.
	 */
	public void setErrCodeIsSet(boolean value) {
		if (!value) {
			this.errCode = null;
		}
	}

	public String getErrMsg() {
		return this.errMsg;
	}

	public TGetProductListResult setErrMsg(String errMsg) {
		this.errMsg = errMsg;
		return this;
	}

	public void unsetErrMsg() {
		this.errMsg = null;
	}

	public boolean isSetErrMsg() {
		return this.errMsg != null;
	}

	public void setErrMsgIsSet(boolean value) {
		if (!value) {
			this.errMsg = null;
		}
	}

	public int getCurPage() {
		return this.curPage;
	}

	public TGetProductListResult setCurPage(int curPage) {
		this.curPage = curPage;
		setCurPageIsSet(true);
		return this;
	}

	/**
	 * Clears only the flag; curPage keeps its value, which getCurPage, getField, write and
	 * toString still use.
	 */
	public void unsetCurPage() {
		this.setFieldBits.clear(curPageIsSetId);
	}

	public boolean isSetCurPage() {
		return this.setFieldBits.get(curPageIsSetId);
	}

	public void setCurPageIsSet(boolean value) {
		this.setFieldBits.set(curPageIsSetId, value);
	}

	public int getNpp() {
		return this.npp;
	}

	public TGetProductListResult setNpp(int npp) {
		this.npp = npp;
		setNppIsSet(true);
		return this;
	}

	public void unsetNpp() {
		this.setFieldBits.clear(nppIsSetId);
	}

	public boolean isSetNpp() {
		return this.setFieldBits.get(nppIsSetId);
	}

	public void setNppIsSet(boolean value) {
		this.setFieldBits.set(nppIsSetId, value);
	}

	public boolean getMore() {
		return this.more;
	}

	public TGetProductListResult setMore(boolean more) {
		this.more = more;
		setMoreIsSet(true);
		return this;
	}

	public void unsetMore() {
		this.setFieldBits.clear(moreIsSetId);
	}

	public boolean isSetMore() {
		return this.setFieldBits.get(moreIsSetId);
	}

	public void setMoreIsSet(boolean value) {
		this.setFieldBits.set(moreIsSetId, value);
	}

	public int getResultsSize() {
		// An unset list reads as size 0, so callers cannot tell an absent list from an empty one
		// by size.
		return this.results == null?0:this.results.size();
	}

	public Iterator<product_digest_info> getResultsIterator() {
		// Unlike getResultsSize, returns null rather than an empty iterator when the list is
		// unset.
		return this.results == null?null:this.results.iterator();
	}

	public void addToResults(product_digest_info elem) {
		// Creates the list on first add, so adding one element to an unset object turns
		// isSetResults from false to true.
		if (this.results == null) {
			this.results = new ArrayList();
		}

		this.results.add(elem);
	}

	public List<product_digest_info> getResults() {
		return this.results;
	}

	public TGetProductListResult setResults(List<product_digest_info> p_results) {
		this.results = p_results;
		return this;
	}

	public void unsetResults() {
		this.results = null;
	}

	public boolean isSetResults() {
		return this.results != null;
	}

	public void setResultsIsSet(boolean value) {
		if (!value) {
			this.results = null;
		}

	}

	/**
	 * A null value unsets the field and any other value goes through the typed setter. For
	 * curPage, setField(CUR_PAGE, null) clears bit 0 but keeps the old number, so a value of 5
	 * stays 5 while isSetCurPage returns false.
	 */
	public void setField(_Fields field, Object value) {
		switch (field) {
			default:
				break;
			case ERR_CODE:
				if (value == null) {
					unsetErrCode();
				} else {
					setErrCode((ErrCode) value);
				}
				break;
			case CUR_PAGE:
				if (value == null) {
					unsetCurPage();
				} else {
					// The casts throw ClassCastException if the value has the wrong wrapper type
					// for the field.
					setCurPage(((Integer) value).intValue());
				}
				break;
			case NPP:
				if (value == null) {
					unsetNpp();
				} else {
					setNpp(((Integer) value).intValue());
				}
				break;
			case MORE:
				if (value == null) {
					unsetMore();
				} else {
					setMore(((Boolean) value).booleanValue());
				}
				break;
			case RESULTS:
				if (value == null) {
					unsetResults();
				} else {
					setResults((List) value);
				}
				break;
			case ERR_MSG:
				if (value == null) {
					unsetErrMsg();
				} else {
					setErrMsg((String) value);
				}
		}

	}

	public Object getField(_Fields field) {
		// Maps each constant to the slot order used by the second switch; all six constants are
		// listed, so the default case throws only if a new constant is added and not mapped. A
		// null field throws NullPointerException at the switch.
		byte fieldIndex = -1;
		switch (field) {
			case ERR_CODE:
				fieldIndex = 0;
				break;
			case CUR_PAGE:
				fieldIndex = 2;
				break;
			case NPP:
				fieldIndex = 3;
				break;
			case MORE:
				fieldIndex = 4;
				break;
			case RESULTS:
				fieldIndex = 5;
				break;
			case ERR_MSG:
				fieldIndex = 1;
		}

		Object value;
		switch (fieldIndex) {
			case 0:
				value = this.getErrCode();
				break;
			case 1:
				value = this.getErrMsg();
				break;
			case 2:
				// Primitives are boxed and returned whether or not their presence bit is set.
				value = Integer.valueOf(this.getCurPage());
				break;
			case 3:
				value = Integer.valueOf(this.getNpp());
				break;
			case 4:
				value = Boolean.valueOf(this.getMore());
				break;
			case 5:
				value = this.getResults();
				break;
			default:
				throw new IllegalStateException();
		}

		return value;
	}

	public boolean isSetField(_Fields field) {
		// Unlike getField, rejects a null field with IllegalArgumentException before the switch.
		if (field == null) {
			throw new IllegalArgumentException();
		} else {
			byte fieldIndex = -1;
			switch (field) {
				case ERR_CODE:
					fieldIndex = 0;
					break;
				case CUR_PAGE:
					fieldIndex = 2;
					break;
				case NPP:
					fieldIndex = 3;
					break;
				case MORE:
					fieldIndex = 4;
					break;
				case RESULTS:
					fieldIndex = 5;
					break;
				case ERR_MSG:
					fieldIndex = 1;
			}

			boolean isSet;
			switch (fieldIndex) {
				case 0:
					isSet = this.isSetErrCode();
					break;
				case 1:
					isSet = this.isSetErrMsg();
					break;
				case 2:
					isSet = this.isSetCurPage();
					break;
				case 3:
					isSet = this.isSetNpp();
					break;
				case 4:
					isSet = this.isSetMore();
					break;
				case 5:
					isSet = this.isSetResults();
					break;
				default:
					throw new IllegalStateException();
			}

			return isSet;
		}
	}

	public boolean equals(Object that) {
		// Type check first, then the field-by-field comparison in isEqualTo.
		return that != null && that instanceof TGetProductListResult?this.isEqualTo((TGetProductListResult) that):false;
	}

	public boolean isEqualTo(TGetProductListResult that) {
		if (that == null) {
			return false;
		} else {
			boolean this_present_errCode = this.isSetErrCode();
			boolean that_present_errCode = that.isSetErrCode();
			// Two absent fields count as equal; one present and one absent makes the objects
			// unequal.
			if (!this_present_errCode && !that_present_errCode || this_present_errCode && that_present_errCode && this.errCode.equals(that.errCode)) {
				boolean this_present_errMsg = this.isSetErrMsg();
				boolean that_present_errMsg = that.isSetErrMsg();
				if ((this_present_errMsg || that_present_errMsg) && (!this_present_errMsg || !that_present_errMsg || !this.errMsg.equals(that.errMsg))) {
					return false;
				} else {
					// The three primitives are compared by value alone, ignoring their presence
					// bits, while compareToTyped does look at those bits.
					if (!(this.curPage == that.curPage && this.npp == that.npp && this.more == that.more)) {
						return false;
					} else {
						boolean this_present_results = this.isSetResults();
						boolean that_present_results = that.isSetResults();
						// Lists are compared with List.equals, so element order and each element's
						// own equals decide the result.
						return !this_present_results && !that_present_results || this_present_results && that_present_results && this.results.equals(that.results);
					}
				}
			} else {
				return false;
			}
		}
	}

	public int hashCode() {
		return 0;
	}

	public int compareToTyped(TGetProductListResult other) {
		// Objects of different runtime classes are ordered by class name before any field is
		// looked at.
		if (!this.getClass().equals(other.getClass())) {
			return this.getClass().getName().compareTo(other.getClass().getName());
		} else {
			int lastComparison = 0;
			// Fields are compared in id order. For each field an unset value sorts before a set
			// one, since Boolean false compares below true. For example, if this has no errCode
			// and other has one, the result is -1 at once.
			lastComparison = Boolean.valueOf(this.isSetErrCode()).compareTo(Boolean.valueOf(other.isSetErrCode()));
			if (lastComparison != 0) {
				return lastComparison;
			} else {
				// Values are compared only when both sides are set; the check above has already
				// made sure the two flags match.
				if (this.isSetErrCode()) {
					lastComparison = TBaseHelper.compareTo(this.errCode, other.errCode);
					if (lastComparison != 0) {
						return lastComparison;
					}
				}

				lastComparison = Boolean.valueOf(this.isSetErrMsg()).compareTo(Boolean.valueOf(other.isSetErrMsg()));
				if (lastComparison != 0) {
					return lastComparison;
				} else {
					if (this.isSetErrMsg()) {
						lastComparison = TBaseHelper.compareTo(this.errMsg, other.errMsg);
						if (lastComparison != 0) {
							return lastComparison;
						}
					}

					lastComparison = Boolean.valueOf(this.isSetCurPage()).compareTo(Boolean.valueOf(other.isSetCurPage()));
					if (lastComparison != 0) {
						return lastComparison;
					} else {
						if (this.isSetCurPage()) {
							lastComparison = TBaseHelper.compareTo(this.curPage, other.curPage);
							if (lastComparison != 0) {
								return lastComparison;
							}
						}

						lastComparison = Boolean.valueOf(this.isSetNpp()).compareTo(Boolean.valueOf(other.isSetNpp()));
						if (lastComparison != 0) {
							return lastComparison;
						} else {
							if (this.isSetNpp()) {
								lastComparison = TBaseHelper.compareTo(this.npp, other.npp);
								if (lastComparison != 0) {
									return lastComparison;
								}
							}

							lastComparison = Boolean.valueOf(this.isSetMore()).compareTo(Boolean.valueOf(other.isSetMore()));
							if (lastComparison != 0) {
								return lastComparison;
							} else {
								if (this.isSetMore()) {
									lastComparison = TBaseHelper.compareTo(this.more, other.more);
									if (lastComparison != 0) {
										return lastComparison;
									}
								}

								lastComparison = Boolean.valueOf(this.isSetResults()).compareTo(Boolean.valueOf(other.isSetResults()));
								// The results lists are compared last, through TBaseHelper, only
								// when both are present.
								return lastComparison != 0?lastComparison:(this.isSetResults()?TBaseHelper.compareTo(this.results, other.results):0);
							}
						}
					}
				}
			}
		}
	}

	public _Fields fieldForThriftId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public void read(TProtocol iprot) throws TException {
		TField field;
		iprot.readStructBegin();

		while (true) {
			field = iprot.readFieldBegin();
			// STOP is the end of the struct. Unknown ids and fields with an unexpected
			// wire type are skipped, not rejected, so data with extra or retyped fields still
			// reads.
			if (field.type == TType.STOP) {
				iprot.readStructEnd();
				this.validate();
				return;
			}

			switch (field.id) {
				case 1:
					if (field.type == TType.I32) {
						// errCode travels as its I32 value and is turned back into the enum here;
						// write sends getValue() for the reverse step.
						this.errCode = ErrCode.findByValue(iprot.readI32());
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 2:
					if (field.type == TType.STRING) {
						this.errMsg = iprot.readString();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 3:
					if (field.type == TType.I32) {
						this.curPage = iprot.readI32();
						// Marks the primitive as set only when it actually arrived with the right
						// type, so a skipped field leaves its flag as before.
						this.setCurPageIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 4:
					if (field.type == TType.I32) {
						this.npp = iprot.readI32();
						this.setNppIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 5:
					if (field.type == TType.BOOL) {
						this.more = iprot.readBool();
						this.setMoreIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 6:
					if (field.type == TType.LIST) {
						TList list = iprot.readListBegin();
						// Presizes the list from the element count in the list header, then reads
						// each element in place through product_digest_info.read.
						this.results = new ArrayList(list.size);

						for (int i = 0; i < list.size; ++i) {
							product_digest_info element = new product_digest_info();
							element.read(iprot);
							this.results.add(element);
						}

						iprot.readListEnd();
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, field.type);
			}

			iprot.readFieldEnd();
		}
	}

	public void write(TProtocol oprot) throws TException {
		// validate runs before anything is written; it has no checks, so write proceeds for any
		// field state.
		this.validate();
		oprot.writeStructBegin(structDesc);
		if (this.errCode != null) {
			oprot.writeFieldBegin(errCodeFieldDesc);
			oprot.writeI32(this.errCode.getValue());
			oprot.writeFieldEnd();
		}

		if (this.errMsg != null) {
			oprot.writeFieldBegin(errMsgFieldDesc);
			oprot.writeString(this.errMsg);
			oprot.writeFieldEnd();
		}

		// The three primitives are written every time, set or not, while errCode, errMsg and
		// results are written only when non-null. Data read back therefore always marks curPage,
		// npp and more as set.
		oprot.writeFieldBegin(curPageFieldDesc);
		oprot.writeI32(this.curPage);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(nppFieldDesc);
		oprot.writeI32(this.npp);
		oprot.writeFieldEnd();
		oprot.writeFieldBegin(moreFieldDesc);
		oprot.writeBool(this.more);
		oprot.writeFieldEnd();
		if (this.results != null) {
			oprot.writeFieldBegin(resultsFieldDesc);
			// The list header records the STRUCT element type and the count, which read uses to
			// size its loop.
			oprot.writeListBegin(new TList(TType.STRUCT, this.results.size()));
			Iterator iter = this.results.iterator();

			while (iter.hasNext()) {
				product_digest_info element = (product_digest_info) iter.next();
				element.write(oprot);
			}

			oprot.writeListEnd();
			oprot.writeFieldEnd();
		}

		// The STOP marker ends the struct; read returns when it meets it.
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("TGetProductListResult(");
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
		sb.append("curPage:");
		// Primitives are printed by value regardless of their presence bits.
		sb.append(this.curPage);
		sb.append(", ");
		sb.append("npp:");
		sb.append(this.npp);
		sb.append(", ");
		sb.append("more:");
		sb.append(this.more);
		sb.append(", ");
		sb.append("results:");
		if (this.results == null) {
			sb.append("null");
		} else {
			sb.append(this.results);
		}

		sb.append(")");
		return sb.toString();
	}

	public void validate() throws TException {
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			// Java serialization uses the Thrift compact encoding, and any TException is wrapped
			// in IOException to fit the stream contract.
			this.write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// Java deserialization does not run this class's field initializers, so the BitSet
			// must be created before read sets any bit. BitSet grows as needed, so bits 1 and 2
			// still work with a size of 1.
			this.setFieldBits = new BitSet(1);
			this.read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e);
		}
	}

	public static enum _Fields implements TFieldIdEnum {
		ERR_CODE((short)1, "errCode"),
		ERR_MSG((short)2, "errMsg"),
		CUR_PAGE((short)3, "curPage"),
		NPP((short)4, "npp"),
		MORE((short)5, "more"),
		RESULTS((short)6, "results");
		/**
		 * Filled by the static block below from each constant's field name. It is declared after
		 * the constants, so the constructor cannot use it.
		 */
		private static final Map<String, _Fields> byName = new HashMap();
		private final short _thriftId;
		private final String _fieldName;

		/**
		 * Returns null for any id outside 1 to 6; read does not use this and skips unknown ids on
		 * its own.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
				case 1:
					return ERR_CODE;
				case 2:
					return ERR_MSG;
				case 3:
					return CUR_PAGE;
				case 4:
					return NPP;
				case 5:
					return MORE;
				case 6:
					return RESULTS;
				default:
					return null;
			}
		}

		/**
		 * Same lookup as findByThriftId, but throws IllegalArgumentException with the id in its
		 * message instead of returning null.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null) {
				throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
			} else {
				return fields;
			}
		}

		public static _Fields findByName(String name) {
			// Matches the wire field names exactly, such as "errCode", not the constant names, and
			// returns null for an unknown name.
			return (_Fields) byName.get(name);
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
			// Runs after every constant and byName exist, putting each constant into byName under
			// its field name.
			Iterator iter = EnumSet.allOf(_Fields.class).iterator();

			while (iter.hasNext()) {
				_Fields field = (_Fields) iter.next();
				byName.put(field.getFieldName(), field);
			}

		}
	}
}
