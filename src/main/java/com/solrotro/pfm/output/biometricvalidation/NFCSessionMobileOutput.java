package com.solrotro.pfm.output.biometricvalidation;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class NFCSessionMobileOutput extends BaseGsonOutput implements Parcelable {

    public String documentNumber;
    public String expireDate;
    public String birthDay;
    public String challenge;

    /**
     * Parcelable's describeContents for the Parcelable subclasses, which write their own fields.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(documentNumber);
        out.writeString(expireDate);
        out.writeString(birthDay);
        out.writeString(challenge);
    }

    protected void readSession(Parcel in) {
        documentNumber = in.readString();
        expireDate = in.readString();
        birthDay = in.readString();
        challenge = in.readString();
    }
}
