/*
 * Holds error details (an identifier and a message) that can be parceled between Android
 * components and embedded in other responses, such as a goal tracker container's card error.
 * Writing puts the parent state first and then errorID and exceptionInfo, and the Parcel
 * constructor reads them back in that order.
 */
package com.solrotro.pfm.output.exception;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExceptionInfo extends BaseGsonOutput implements Parcelable {
    public String errorID = null;
    public String exceptionInfo = null;

    /**
     * The Creator is a raw type, so createFromParcel and newArray are declared to return Object
     * and Object[]. The instances they build are still ExceptionInfo.
     */
    public static final Parcelable.Creator<ExceptionInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object[] newArray(int i) {
            return new ExceptionInfo[i];
        }

        @Override
        public final Object createFromParcel(Parcel source) {
            return new ExceptionInfo(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ExceptionInfo() {
    }

    protected ExceptionInfo(Parcel in) {
        super.readFromParcel(in);
        this.errorID = in.readString();
        this.exceptionInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel);
        parcel.writeString(errorID);
        parcel.writeString(exceptionInfo);
    }

    public ExceptionInfo(String errorID, String exceptionInfo) {
        this.errorID = errorID;
        this.exceptionInfo = exceptionInfo;
    }

    /**
     * Keeps only the exception's message, which is null for an exception built without one. A null
     * ex throws NullPointerException.
     */
    public ExceptionInfo(String errorID, Exception ex) {
        this.errorID = errorID;
        this.exceptionInfo = ex.getMessage();
    }



}
