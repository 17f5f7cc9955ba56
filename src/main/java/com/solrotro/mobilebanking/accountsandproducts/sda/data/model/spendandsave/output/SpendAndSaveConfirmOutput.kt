/*
 * A Parcelable subtype of BaseTransactionConfirmOutput with no fields of its own. Its parcel form
 * is a single int marker.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.spendandsave.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class SpendAndSaveConfirmOutput() : BaseTransactionConfirmOutput(), Parcelable {
    private constructor(parcel: Parcel) : this() {
        // This read consumes the one int that writeToParcel writes, keeping both sides the same
        // size.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value is always 1, and the reader discards it.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpendAndSaveConfirmOutput> {
        override fun createFromParcel(parcel: Parcel): SpendAndSaveConfirmOutput {
            return SpendAndSaveConfirmOutput(parcel)
        }

        override fun newArray(size: Int): Array<SpendAndSaveConfirmOutput?> {
            return arrayOfNulls(size)
        }
    }
}
