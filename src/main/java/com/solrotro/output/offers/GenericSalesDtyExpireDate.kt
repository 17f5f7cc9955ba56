/*
 * Holds an item's date fields as raw strings and does no parsing in this class. It parcels them as
 * three strings: writeToParcel writes endDate, insightDay and startDate in that order, and
 * ExpireDateCreator reads them back in the same order. Reordering either side would silently swap
 * values between fields.
 */
package com.solrotro.output.offers

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

class GenericSalesDtyExpireDate(
        var endDate: String? = null,
        var insightDay: String? = null,
        var startDate: String? = null
) : BaseGsonOutput(), Parcelable {

    class ExpireDateCreator : Parcelable.Creator<GenericSalesDtyExpireDate> {
        override fun createFromParcel(source: Parcel): GenericSalesDtyExpireDate {
            val endDate = source.readString()
            val insightDay = source.readString()
            val startDate = source.readString()
            return GenericSalesDtyExpireDate(endDate, insightDay, startDate)
        }

        override fun newArray(size: Int): Array<GenericSalesDtyExpireDate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ExpireDateCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(endDate)
        dest.writeString(insightDay)
        dest.writeString(startDate)
    }
}
