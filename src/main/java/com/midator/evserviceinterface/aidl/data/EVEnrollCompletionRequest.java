/*
 * Carries an enrollment outcome across a Binder call: an enrollment result code, an abort code and
 * two byte arrays. The codes travel as raw ints and are mapped to EVEnums values only when read
 * through getEnrollmentResult or getAbortResult. The byte arrays are turned into strings by
 * data2string for writing and back into arrays by string2data when read.
 */
package com.midator.evserviceinterface.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.midator.evserviceinterface.constants.EVEnums;

public class EVEnrollCompletionRequest extends EVParcelable
{
    private int enrollmentResultCode;
    private int abortResultCode;
    private byte[] userKey;
    private byte[] publicKey;

    public EVEnrollCompletionRequest()
    {
    }

    /**
     * Field order must match writeToParcel: the two ints come first, then the two encoded strings,
     * with the user key before the public key.
     */
    public EVEnrollCompletionRequest(Parcel in)
    {
        enrollmentResultCode = in.readInt();
        abortResultCode = in.readInt();
        userKey = string2data(in.readString());
        publicKey = string2data(in.readString());
    }

    /**
     * Looks up the stored int on every call, so a code set through setEnrollmentResultCode takes
     * effect at once. What an unmatched code yields depends on valueByCode.
     */
    public EVEnums.enroll_result getEnrollmentResult()
    {
        return EVEnums.enroll_result.valueByCode(getEnrollmentResultCode());
    }

    public int getEnrollmentResultCode()
    {
        return enrollmentResultCode;
    }

    public void setEnrollmentResultCode(int enrollmentResultCode)
    {
        this.enrollmentResultCode = enrollmentResultCode;
    }

    /**
     * Same lookup as getEnrollmentResult, applied to the abort code.
     */
    public EVEnums.abort_reason getAbortResult()
    {
        return EVEnums.abort_reason.valueByCode(getAbortResultCode());
    }

    public int getAbortResultCode()
    {
        return abortResultCode;
    }

    public void setAbortResultCode(int abortResultCode)
    {
        this.abortResultCode = abortResultCode;
    }

    public byte[] getUserKey()
    {
        return userKey;
    }

    public void setUserKey(byte[] userKey)
    {
        this.userKey = userKey;
    }

    public byte[] getPublicKey()
    {
        return publicKey;
    }

    public void setPublicKey(byte[] publicKey)
    {
        this.publicKey = publicKey;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(enrollmentResultCode);
        dest.writeInt(abortResultCode);
        dest.writeString(data2string(userKey));
        dest.writeString(data2string(publicKey));
    }

    public static final Parcelable.Creator<EVEnrollCompletionRequest> CREATOR = new Parcelable.Creator<EVEnrollCompletionRequest>()
    {
        public EVEnrollCompletionRequest createFromParcel(Parcel in)
        {
            return new EVEnrollCompletionRequest(in);
        }

        public EVEnrollCompletionRequest[] newArray(int size)
        {
            return new EVEnrollCompletionRequest[size];
        }
    };
}
