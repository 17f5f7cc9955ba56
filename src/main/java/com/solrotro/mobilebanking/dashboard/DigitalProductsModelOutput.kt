/*
 * Holds three dashboard flags parsed as a Gson output and passes them between Android components
 * as a Parcelable. writeToParcel stores each Boolean as an int, 1 or 0, and CREATOR reads them
 * back in the same order, so both methods must list the fields identically.
 */
package com.solrotro.mobilebanking.dashboard

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class DigitalProductsModelOutput(
    val showCorporate: Boolean,
    val showPersonal: Boolean,
    val newFlowEnabled: Boolean,
) : BaseGsonOutput(), Parcelable {
    companion object CREATOR : Parcelable.Creator<DigitalProductsModelOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalProductsModelOutput {
            // Any nonzero int reads as true; the order is showCorporate, showPersonal,
            // newFlowEnabled, as written.
            return DigitalProductsModelOutput(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DigitalProductsModelOutput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showCorporate) 1 else 0)
        parcel.writeInt(if (showPersonal) 1 else 0)
        parcel.writeInt(if (newFlowEnabled) 1 else 0)
    }
}
