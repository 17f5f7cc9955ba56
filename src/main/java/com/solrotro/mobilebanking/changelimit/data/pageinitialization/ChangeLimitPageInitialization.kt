/*
 * Wraps one LimitInfoMobileOutput for a limit-change page and writes it to the parcel as a nested
 * Parcelable.
 */
package com.solrotro.mobilebanking.changelimit.data.pageinitialization

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput
import com.solrotro.pfm.output.common.LimitInfoMobileOutput

data class ChangeLimitPageInitialization(
    val limitInfo : LimitInfoMobileOutput) : NavigationCommonBasePageOutput(), Parcelable {
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        // writeParcelable stores the nested object's class name along with its data, and the
        // reader uses that name to find the matching creator.
        parcel.writeParcelable(limitInfo, flags)
    }

    class ParcelCreator : Parcelable.Creator<ChangeLimitPageInitialization> {
        override fun createFromParcel(parcel : Parcel) : ChangeLimitPageInitialization {
            return ChangeLimitPageInitialization(
                parcel.readParcelable<LimitInfoMobileOutput>(
                    ChangeLimitPageInitialization::class.java.classLoader)!!
            )
        }

        override fun newArray(size : Int) : Array<ChangeLimitPageInitialization?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ChangeLimitPageInitialization> = ParcelCreator()
    }
}
