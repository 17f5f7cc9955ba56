/*
 * Holds a list of BlockageRemovalPerformMobileOutput items and two flags, and makes the whole
 * bundle Parcelable so it can be written into and rebuilt from a Parcel. writeToParcel emits the
 * list, then the two flags, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order. Each list element is written and rebuilt by its own writeToParcel and
 * CREATOR, and no state inherited from BaseGsonOutput goes into the parcel.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class BlockageRemovalPerformMobileModelOutput extends BaseGsonOutput implements Parcelable
{
    public List<BlockageRemovalPerformMobileOutput>       blockageRemovalPerformList;
    public boolean                                        noDataOrNot;
    public boolean                                        displayOtherAmounts;

    public static final Parcelable.Creator<BlockageRemovalPerformMobileModelOutput>           CREATOR = new Parcelable.Creator<BlockageRemovalPerformMobileModelOutput>() {
                                                                                                    public BlockageRemovalPerformMobileModelOutput createFromParcel(
                                                                                                            Parcel in) {
                                                                                                        return new BlockageRemovalPerformMobileModelOutput(
                                                                                                                in);
                                                                                                    }

                                                                                                    public BlockageRemovalPerformMobileModelOutput[] newArray(
                                                                                                            int size) {
                                                                                                        return new BlockageRemovalPerformMobileModelOutput[size];
                                                                                                    }
                                                                                                };

    /**
     * Returns 0 because no field, nested ones included, holds a file descriptor.
     */
    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(blockageRemovalPerformList);
        // Booleans go out as one byte, 1 for true and 0 for false; the constructor treats any
        // non-zero byte as true.
        dest.writeByte((byte) (noDataOrNot ? 1 : 0));
        dest.writeByte((byte) (displayOtherAmounts ? 1 : 0));
    }

    /**
     * Declared explicitly because the Parcel constructor below would otherwise remove Java's
     * implicit no-argument constructor.
     */
    public BlockageRemovalPerformMobileModelOutput()
    {
    }

    protected BlockageRemovalPerformMobileModelOutput(Parcel in)
    {
        // Reads must follow the write order exactly: list first, then noDataOrNot, then
        // displayOtherAmounts. Swapping the two byte reads would silently exchange the flags with
        // no error.
        this.blockageRemovalPerformList = in.createTypedArrayList((BlockageRemovalPerformMobileOutput.CREATOR));
        this.noDataOrNot = in.readByte() != 0;
        this.displayOtherAmounts = in.readByte() != 0;
    }
}
