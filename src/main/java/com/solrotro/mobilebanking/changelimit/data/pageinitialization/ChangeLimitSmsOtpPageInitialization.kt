/*
 * Passes a title and a limit type code to an SMS one-time-code page for a limit change, written to
 * the parcel as two strings in a fixed order.
 */
package com.solrotro.mobilebanking.changelimit.data.pageinitialization

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput

data class ChangeLimitSmsOtpPageInitialization(
    val title : String?,
    val limitTypeCode : String?) : NavigationCommonBasePageOutput(), Parcelable {
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeString(title)
        parcel.writeString(limitTypeCode)
    }

    class ParcelCreator : Parcelable.Creator<ChangeLimitSmsOtpPageInitialization> {
        override fun createFromParcel(parcel : Parcel) : ChangeLimitSmsOtpPageInitialization {
            // The arguments are read in the order writeToParcel wrote them, title first and then
            // limitTypeCode. Swapping either side would silently exchange the two values. Nulls
            // come back as null.
            return ChangeLimitSmsOtpPageInitialization(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size : Int) : Array<ChangeLimitSmsOtpPageInitialization?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ChangeLimitSmsOtpPageInitialization> = ParcelCreator()
    }
}
