package com.solrotro.pfm.output.digitalactivation;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The bank's answer to the digital activation's document and face check: whether the identity
 * was confirmed, else the message to show. The scan page hands it back in its result intent.
 */
public class DigitalActivationAuthenticationResultMobileOutput extends BaseGsonOutput implements Parcelable {

    public boolean authenticationOk;

    public String message;

    public DigitalActivationAuthenticationResultMobileOutput() {
    }

    protected DigitalActivationAuthenticationResultMobileOutput(Parcel in) {
        authenticationOk = in.readInt() != 0;
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(authenticationOk ? 1 : 0);
        out.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DigitalActivationAuthenticationResultMobileOutput> CREATOR = new Creator<DigitalActivationAuthenticationResultMobileOutput>() {
        @Override
        public DigitalActivationAuthenticationResultMobileOutput createFromParcel(Parcel in) {
            return new DigitalActivationAuthenticationResultMobileOutput(in);
        }

        @Override
        public DigitalActivationAuthenticationResultMobileOutput[] newArray(int size) {
            return new DigitalActivationAuthenticationResultMobileOutput[size];
        }
    };
}
