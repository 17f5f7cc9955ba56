/*
 * Wraps one list of ComboOutputData items and makes it Parcelable; writeToParcel emits only that
 * list and the Parcel constructor reads it back with ComboOutputData.CREATOR.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class MemberAccountSummaryExtreMobileOutput extends BaseGsonOutput implements Parcelable
{
    /**
     * May be null; a null list is parceled as length -1 and comes back null, not empty.
     */
    public List<ComboOutputData>                                                    extreTypeList;

    /**
     * Lets a Parcel rebuild instances and arrays of this type; createFromParcel defers to the
     * protected constructor.
     */
    public static final Parcelable.Creator<MemberAccountSummaryExtreMobileOutput>           CREATOR = new Parcelable.Creator<MemberAccountSummaryExtreMobileOutput>() {
                                                                                                   public MemberAccountSummaryExtreMobileOutput createFromParcel(
                                                                                                           Parcel in) {
                                                                                                       return new MemberAccountSummaryExtreMobileOutput(
                                                                                                               in);
                                                                                                   }

                                                                                                   // Returns an array of the requested size whose slots
                                                                                                   // are all null.
                                                                                                   public MemberAccountSummaryExtreMobileOutput[] newArray(
                                                                                                           int size) {
                                                                                                       return new MemberAccountSummaryExtreMobileOutput[size];
                                                                                                   }
                                                                                               };

    public int describeContents()
    {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(extreTypeList);
    }

    /**
     * Explicit because the Parcel constructor removes Java's implicit no-argument constructor.
     */
    public MemberAccountSummaryExtreMobileOutput()
    {
    }

    protected MemberAccountSummaryExtreMobileOutput(Parcel in)
    {
        this.extreTypeList = in.createTypedArrayList(ComboOutputData.CREATOR);
    }
}
