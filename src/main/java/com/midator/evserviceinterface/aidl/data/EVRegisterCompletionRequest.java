package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.constants.EVEnums;

/**
 * Result of a completed registration, with the verification and abort result codes and keys.
 *
 */
public class EVRegisterCompletionRequest extends EVParcelable {
    private int verificationResultCode;
    private int abortResultCode;
    private byte[] userKey;
    private byte[] publicKey;

    /**
     * Constructor used by the Parcelable methodology.
     *
     * @param in In parcel
     */
    public EVRegisterCompletionRequest(Parcel in) {
        // Same order as writeToParcel: two ints, then user key, then public key; swapping a pair
        // silently mixes the values.
        verificationResultCode = in.readInt();
        abortResultCode = in.readInt();
        // Byte arrays cross the parcel as strings; string2data here must undo data2string on the
        // writing side.
        userKey = string2data(in.readString());
        publicKey = string2data(in.readString());
    }

    /**
     * Both codes stay 0 and both keys stay null until set.
     */
    public EVRegisterCompletionRequest() {
        // Normal constructor with empty data for Parcelable methodology
    }

    public EVEnums.verify_result getVerificationResult() {
        // Maps the raw code through valueByCode; getVerificationResultCode still gives the exact
        // int received.
        return EVEnums.verify_result.valueByCode(getVerificationResultCode());
    }

    public int getVerificationResultCode() {
        return verificationResultCode;
    }

    public void setVerificationResultCode(int verificationResultCode) {
        this.verificationResultCode = verificationResultCode;
    }

    public EVEnums.abort_reason getAbortResult() {
        return EVEnums.abort_reason.valueByCode(getAbortResultCode());
    }

    public int getAbortResultCode() {
        return abortResultCode;
    }

    public void setAbortResultCode(int abortResultCode) {
        this.abortResultCode = abortResultCode;
    }

    public byte[] getUserKey() {
        // Returns the stored array itself, so a caller's changes show up in this object and in
        // later parcels.
        return userKey;
    }

    public void setUserKey(byte[] userKey) {
        this.userKey = userKey;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes the object's data into the parcel.
     *
     * @param out    Output parcel
     * @param flags  Flags
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(verificationResultCode);
        out.writeInt(abortResultCode);
        out.writeString(data2string(userKey));
        out.writeString(data2string(publicKey));
    }

    /**
     * Helper class exposed as static final field (CREATOR) required by the Parcelable
     * interface. This implementation creates the object from a Parcel.
     */
    public static final Parcelable.Creator<EVRegisterCompletionRequest> CREATOR = new Parcelable.Creator<EVRegisterCompletionRequest>() {

        public final EVRegisterCompletionRequest createFromParcel(Parcel in) {
            return new EVRegisterCompletionRequest(in);
        }

        public final EVRegisterCompletionRequest[] newArray(int size) {
            return new EVRegisterCompletionRequest[size];
        }
    };
}
