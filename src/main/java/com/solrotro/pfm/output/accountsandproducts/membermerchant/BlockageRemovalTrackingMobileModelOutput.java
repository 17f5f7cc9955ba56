/*
 * Wraps a list of BlockageRemovalTrackingMobileOutput rows with a flag and parcels them as list
 * first, flag second. Each row is written by its own writeToParcel and rebuilt through
 * BlockageRemovalTrackingMobileOutput.CREATOR, so this class depends on that row class keeping its
 * read and write sequences matched.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class BlockageRemovalTrackingMobileModelOutput extends BaseGsonOutput implements Parcelable
{
    public List<BlockageRemovalTrackingMobileOutput>       blockageRemovalTrackingList;
    public boolean                                         noDataFlag;

    public static final Parcelable.Creator<BlockageRemovalTrackingMobileModelOutput>           CREATOR = new Parcelable.Creator<BlockageRemovalTrackingMobileModelOutput>() {
                                                                                                     public BlockageRemovalTrackingMobileModelOutput createFromParcel(
                                                                                                             Parcel in) {
                                                                                                         return new BlockageRemovalTrackingMobileModelOutput(
                                                                                                                 in);
                                                                                                     }

                                                                                                     public BlockageRemovalTrackingMobileModelOutput[] newArray(
                                                                                                             int size) {
                                                                                                         return new BlockageRemovalTrackingMobileModelOutput[size];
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
        dest.writeTypedList(blockageRemovalTrackingList);
        // The flag is one byte, 1 for true and 0 for false; reading treats any non-zero byte as
        // true.
        dest.writeByte((byte) (noDataFlag ? 1 : 0));
    }

    /**
     * Needed explicitly since the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public BlockageRemovalTrackingMobileModelOutput()
    {
    }

    protected BlockageRemovalTrackingMobileModelOutput(Parcel in)
    {
        // A list written as null comes back null rather than empty, so a missing list survives the
        // round trip unchanged.
        this.blockageRemovalTrackingList = in.createTypedArrayList(BlockageRemovalTrackingMobileOutput.CREATOR);
        this.noDataFlag = in.readByte() != 0;
    }
}
