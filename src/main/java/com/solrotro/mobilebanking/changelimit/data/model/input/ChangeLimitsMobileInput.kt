/*
 * Wraps one limit type code so it can cross an Android Parcel as a single string.
 */
package com.solrotro.mobilebanking.changelimit.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput

data class ChangeLimitsMobileInput (
    val limitTypeCode: String
): BaseGsonInput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(limitTypeCode)
    }

    companion object CREATOR : Parcelable.Creator<ChangeLimitsMobileInput> {

        override fun createFromParcel(parcel: Parcel): ChangeLimitsMobileInput {
            // readString returns null if null was written, and the !! then throws
            // NullPointerException, so limitTypeCode is never null here.
            return ChangeLimitsMobileInput(
                limitTypeCode = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChangeLimitsMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
