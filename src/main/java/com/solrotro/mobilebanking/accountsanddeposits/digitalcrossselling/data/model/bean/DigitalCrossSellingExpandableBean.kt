/*
 * Parcelable pair of title and explanation text for an expandable item, written and read as two
 * nullable strings in that order.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean

import android.os.Parcel
import android.os.Parcelable

class DigitalCrossSellingExpandableBean(
    var titleText: String?,
    var explationText: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleText)
        parcel.writeString(explationText)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingExpandableBean> =
            object : Parcelable.Creator<DigitalCrossSellingExpandableBean> {
                override fun createFromParcel(source: Parcel): DigitalCrossSellingExpandableBean {
                    // Kotlin evaluates arguments left to right, so the first read fills titleText
                    // and the second fills explationText, matching the write order.
                    return DigitalCrossSellingExpandableBean(source.readString(), source.readString())
                }

                override fun newArray(size: Int): Array<DigitalCrossSellingExpandableBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
