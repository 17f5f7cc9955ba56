/*
 * Wraps an optional list of overlay Paracard entries and flattens it into a Parcel. The list is
 * written as a presence flag, then its size, then each entry inline. OverlayCreator reads the same
 * sequence, so a null list comes back null and an empty list comes back empty.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.io.Serializable

class DigitalCrossSellingParacardOverlayOutput(var paracardList: MutableList<DigitalCrossSellingParacardOverlayListOutput>? = null) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        paracardList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (output in it) {
                // Entries are written inline, without the class name that writeParcelable would
                // add. Each entry must therefore be rebuilt through the entry CREATOR rather than
                // through readParcelable.
                output.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingParacardOverlayOutput> = OverlayCreator()
    }

    class OverlayCreator : Parcelable.Creator<DigitalCrossSellingParacardOverlayOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingParacardOverlayOutput? {
            var paracardList: MutableList<DigitalCrossSellingParacardOverlayListOutput>? = null
            // Zero means the list was null, so no size or entries follow.
            if (parcel.readInt() != 0) {
                val paracardListSize = parcel.readInt()
                paracardList = mutableListOf()
                for (i in 0 until paracardListSize) {
                    paracardList.add(DigitalCrossSellingParacardOverlayListOutput.CREATOR.createFromParcel(parcel))
                }
            }
            return DigitalCrossSellingParacardOverlayOutput(paracardList)
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingParacardOverlayOutput?> {
            return arrayOfNulls(size)
        }

    }
}
