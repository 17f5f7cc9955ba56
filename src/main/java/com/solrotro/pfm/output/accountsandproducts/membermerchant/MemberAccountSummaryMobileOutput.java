/*
 * Holds two ComboOutputData lists, a boolean and a string, and moves them through an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order: both
 * lists, then the flag byte, then the string. A Parcel stores no field names, so any mismatch
 * shifts every later read.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class MemberAccountSummaryMobileOutput extends BaseGsonOutput implements Parcelable {
    public boolean extreExist;
    public String mustEmail;
    public List<ComboOutputData> invoiceTermList;
    public List<ComboOutputData> extreTypeList;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.invoiceTermList);
        dest.writeTypedList(this.extreTypeList);
        // The boolean is stored as one byte, 1 or 0, because it is read back as a byte and any
        // nonzero value counts as true.
        dest.writeByte(this.extreExist ? (byte) 1 : (byte) 0);
        dest.writeString(this.mustEmail);
    }

    public MemberAccountSummaryMobileOutput() {
    }

    protected MemberAccountSummaryMobileOutput(Parcel in) {
        this.invoiceTermList = in.createTypedArrayList(ComboOutputData.CREATOR);
        this.extreTypeList = in.createTypedArrayList(ComboOutputData.CREATOR);
        boolean exists = false;
        if (in.readByte() != (byte) 0) {
            exists = true;
        }
        this.extreExist = exists;
        this.mustEmail = in.readString();
    }

    /**
     * Android finds the rebuild path through this static field by its exact name CREATOR. Without
     * it, unparceling this class fails.
     */
    public static final Creator<MemberAccountSummaryMobileOutput> CREATOR = new ParcelCreator();

    static class ParcelCreator implements Creator<MemberAccountSummaryMobileOutput> {
        ParcelCreator() {
        }

        public MemberAccountSummaryMobileOutput createFromParcel(Parcel source) {
            return new MemberAccountSummaryMobileOutput(source);
        }

        public MemberAccountSummaryMobileOutput[] newArray(int size) {
            return new MemberAccountSummaryMobileOutput[size];
        }
    }
}
