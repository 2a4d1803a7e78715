/*
 * Makes a region record Parcelable so region lists can travel in Bundles: writeToParcel writes
 * code, name and flag, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package com.xw.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region (province or city) with its code and name. flag is 1 for a municipality or a special
 * administrative region.
 */
public class ProvincesInfo implements Parcelable {
	public String code;
	public String name;
	public int flag;

	public ProvincesInfo() {
	}

	/**
	 * Must read in exactly the order writeToParcel writes (string, string, int); reordering either
	 * side corrupts every region that is unparcelled.
	 */
	protected ProvincesInfo(Parcel in) {
		code = in.readString();
		name = in.readString();
		flag = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(name);
		dest.writeInt(flag);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks this field up by name when unparcelling, so it must stay public, static and
	 * named CREATOR.
	 */
	public static final Creator<ProvincesInfo> CREATOR = new Creator<ProvincesInfo>() {
		@Override
		public ProvincesInfo createFromParcel(Parcel in) {
			return new ProvincesInfo(in);
		}

		@Override
		public ProvincesInfo[] newArray(int size) {
			return new ProvincesInfo[size];
		}
	};
}
