/*
 * Holds the optional text and warning of an advantage popup and parcels them as two strings, text
 * first.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingAdvantagePopupOutput(var text: String? = null,
                                              var warning: String? = null) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(warning)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingAdvantagePopupOutput> = object : Parcelable.Creator<DigitalCrossSellingAdvantagePopupOutput> {

            // Reads the two strings in the order they were written, and null values come back as
            // null. Swapping the reads would swap text and warning.
            override fun createFromParcel(`in`: Parcel): DigitalCrossSellingAdvantagePopupOutput {
                return DigitalCrossSellingAdvantagePopupOutput(`in`.readString(),
                                                               `in`.readString())
            }

            override fun newArray(size: Int): Array<DigitalCrossSellingAdvantagePopupOutput?> {
                return arrayOfNulls(size)
            }

        }
    }

}
