/*
 * Carries the display flags and text of one combo entry and parcels it as five int-encoded
 * booleans around one string, so CREATOR can rebuild it on the other side. writeToParcel and
 * createFromParcel must handle the six values in the same order.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class ComboOutputMobileData(var selectedItem: Boolean,
                            var valueFontIsNormal: Boolean,
                            var longDisplayText: String,
                            var boldLabel: Boolean,
                            var disabled: Boolean,
                            var notAmountValue: Boolean) : BaseGsonOutput(), Parcelable, Serializable {

    /**
     * Returns 0 because the parcel holds only ints and strings, no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (selectedItem) 1 else 0)
        dest.writeInt(if (valueFontIsNormal) 1 else 0)
        dest.writeString(longDisplayText)
        dest.writeInt(if (boldLabel) 1 else 0)
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeInt(if (notAmountValue) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComboOutputMobileData> = object : Parcelable.Creator<ComboOutputMobileData> {

            override fun createFromParcel(`in`: Parcel): ComboOutputMobileData {
                // Arguments are read in constructor order, which matches the write order. The
                // non-null assertion on the string holds because writeToParcel always writes the
                // non-null longDisplayText.
                return ComboOutputMobileData(`in`.readInt() != 0,
                                             `in`.readInt() != 0,
                                             `in`.readString()!!,
                                             `in`.readInt() != 0,
                                             `in`.readInt() != 0,
                                             `in`.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ComboOutputMobileData?> {
                return arrayOfNulls(size)
            }

        }
    }

}
