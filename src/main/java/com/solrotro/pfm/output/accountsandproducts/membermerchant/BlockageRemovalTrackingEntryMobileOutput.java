/*
 * Holds two ComboOutputData choice lists and two date-bound strings, written to and read from a
 * Parcel in a fixed order: currencyList, statuList, minStartDate, maxEndDate. Both lists are
 * rebuilt with ComboOutputData.CREATOR, so their elements must be ComboOutputData instances that
 * parcel themselves.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class BlockageRemovalTrackingEntryMobileOutput extends BaseGsonOutput implements Parcelable
{
    public List<ComboOutputData>                                                     currencyList;
    public List<ComboOutputData>                                                     statuList;
    public String                                                                    minStartDate;
    public String                                                                    maxEndDate;

    public static final Parcelable.Creator<BlockageRemovalTrackingEntryMobileOutput>           CREATOR = new Parcelable.Creator<BlockageRemovalTrackingEntryMobileOutput>() {
                                                                                                   public BlockageRemovalTrackingEntryMobileOutput createFromParcel(
                                                                                                           Parcel in) {
                                                                                                       return new BlockageRemovalTrackingEntryMobileOutput(
                                                                                                               in);
                                                                                                   }

                                                                                                   public BlockageRemovalTrackingEntryMobileOutput[] newArray(
                                                                                                           int size) {
                                                                                                       return new BlockageRemovalTrackingEntryMobileOutput[size];
                                                                                                   }
                                                                                               };

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // writeTypedList writes the list length followed by each element's own writeToParcel
        // output; a null list is recorded as length -1 and read back as null.
        dest.writeTypedList(currencyList);
        dest.writeTypedList(statuList);
        // Dates travel as plain strings, so their format is whatever the sender supplied and
        // nothing here validates it.
        dest.writeString(minStartDate);
        dest.writeString(maxEndDate);
    }

    /**
     * Explicit because the Parcel constructor would otherwise hide the implicit no-argument
     * constructor.
     */
    public BlockageRemovalTrackingEntryMobileOutput()
    {
    }

    protected BlockageRemovalTrackingEntryMobileOutput(Parcel in)
    {
        // Both lists share one creator, so only position tells them apart; reading statuList
        // before currencyList would swap their contents without any error.
        this.currencyList = in.createTypedArrayList(ComboOutputData.CREATOR);
        this.statuList = in.createTypedArrayList(ComboOutputData.CREATOR);
        this.minStartDate = in.readString();
        this.maxEndDate = in.readString();
    }
}
