// Stand-in for datadroid's Request (com.foxykeep.datadroid.requestmanager.Request).
package com.foxykeep.datadroid.requestmanager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TreeMap;

/**
 * A request: its type, which picks the operation, and its named parameters. Two requests with the
 * same type and parameters are equal, so a request restored from saved state matches its original.
 */
public class Request implements Parcelable {

	private final int requestType;
	private final TreeMap<String, String> params = new TreeMap<String, String>();

	public Request(int requestType) {
		this.requestType = requestType;
	}

	private Request(Parcel in) {
		requestType = in.readInt();
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			params.put(in.readString(), in.readString());
		}
	}

	public int getRequestType() {
		return requestType;
	}

	public void put(String name, String value) {
		params.put(name, value);
	}

	public String getString(String name) {
		return params.get(name);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Request)) {
			return false;
		}
		Request other = (Request) o;
		return requestType == other.requestType && params.equals(other.params);
	}

	@Override
	public int hashCode() {
		return 31 * requestType + params.hashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(requestType);
		dest.writeInt(params.size());
		for (String name : params.keySet()) {
			dest.writeString(name);
			dest.writeString(params.get(name));
		}
	}

	public static final Creator<Request> CREATOR = new Creator<Request>() {
		@Override
		public Request createFromParcel(Parcel in) {
			return new Request(in);
		}

		@Override
		public Request[] newArray(int size) {
			return new Request[size];
		}
	};
}
