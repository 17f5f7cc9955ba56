/*
 * Passes a title and a limit type code to a limit-change confirmation page as a Parcelable,
 * writing and reading the two strings in the same order.
 */
package com.solrotro.mobilebanking.changelimit.data.pageinitialization

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput

data class ChangeLimitConfirmPageInitialization(
    val title : String?,
    val limitTypeCode : String?) : NavigationCommonBasePageOutput(), Parcelable {
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        // The title must be written before limitTypeCode because createFromParcel reads them by
        // position. Either one may be null, and writeString and readString carry the null through.
        parcel.writeString(title)
        parcel.writeString(limitTypeCode)
    }

    class ParcelCreator : Parcelable.Creator<ChangeLimitConfirmPageInitialization> {
        override fun createFromParcel(parcel : Parcel) : ChangeLimitConfirmPageInitialization {
            return ChangeLimitConfirmPageInitialization(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size : Int) : Array<ChangeLimitConfirmPageInitialization?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ChangeLimitConfirmPageInitialization> = ParcelCreator()
    }
}
