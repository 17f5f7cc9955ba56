/*
 * Confirm-step result that adds Parcelable support to its base output, but it carries none of its
 * values through a Parcel.
 */
package com.solrotro.mobilebanking.accountsandproducts.accumulatinggoldaccount.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class AccumulatingGoldAccountChangeConfirmMobileOutput : BaseTransactionConfirmOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one marker int, which createFromParcel reads back and discards.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<AccumulatingGoldAccountChangeConfirmMobileOutput> {
        override fun createFromParcel(parcel: Parcel): AccumulatingGoldAccountChangeConfirmMobileOutput {
            // Consumes the marker, then returns a fresh default instance, so no inherited values
            // come across the Parcel.
            parcel.readInt()
            return AccumulatingGoldAccountChangeConfirmMobileOutput()
        }

        override fun newArray(size: Int): Array<AccumulatingGoldAccountChangeConfirmMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
