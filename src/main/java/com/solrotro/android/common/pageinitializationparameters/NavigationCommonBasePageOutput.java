/*
 * Base page state shared by many page parameter classes here: a navigation flag, an instance ID
 * and a string map. writeToParcel writes the BaseGsonOutput state first and then these three
 * fields. The Parcel constructor reads them back in exactly that order. Subclasses that parcel
 * extra fields append them after this block and read them after super(in).
 */
package com.solrotro.android.common.pageinitializationparameters;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.HashMap;

public class NavigationCommonBasePageOutput extends BaseGsonOutput implements Parcelable {

	public boolean fromNavigation;

	public String instanceID;
	
	public HashMap<String, String> paramDict;

	public static final Parcelable.Creator<NavigationCommonBasePageOutput> CREATOR = new Parcelable.Creator<NavigationCommonBasePageOutput>() {

        @Override
        public NavigationCommonBasePageOutput createFromParcel(Parcel source) {
            return new NavigationCommonBasePageOutput(source);
        }

        @Override
        public NavigationCommonBasePageOutput[] newArray(int size) {
            return new NavigationCommonBasePageOutput[size];
        }
    };


	public NavigationCommonBasePageOutput() {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		// Stored as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
		// true.
		dest.writeByte(fromNavigation ? (byte) 1 : (byte) 0);
		dest.writeString(this.instanceID);
		dest.writeSerializable(this.paramDict);
	}

	protected NavigationCommonBasePageOutput(Parcel in) {
		super.readFromParcel(in);
		this.fromNavigation = in.readByte() != 0;
		this.instanceID = in.readString();
		this.paramDict = (HashMap<String, String>) in.readSerializable();
	}



}
