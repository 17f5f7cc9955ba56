package com.solrotro.android.bean;

import android.os.Parcel;

/**
 * Base of every bean built from a service answer, and of the page parameters handed between
 * screens. Its Parcel part is trackingCode; subclasses call writeToParcel(Parcel) and
 * readFromParcel(Parcel) first so their own fields follow it.
 */
public class BaseOutputBean {

	public String trackingCode;

	public BaseOutputBean() {
	}

	public void writeToParcel(Parcel dest) {
		dest.writeString(this.trackingCode);
	}

	public void readFromParcel(Parcel in) {
		this.trackingCode = in.readString();
	}
}
