/*
 * A Parcelable subtype of BaseTransactionOKMobileOutput with no fields of its own. Its parcel
 * holds one int, written as 1, which the private constructor reads and ignores so both sides stay
 * the same size.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.spendandsave.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

class SpendAndSaveOkOutput() : BaseTransactionOKMobileOutput(), Parcelable {
    private constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to recreate instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SpendAndSaveOkOutput> {
        override fun createFromParcel(parcel: Parcel): SpendAndSaveOkOutput {
            return SpendAndSaveOkOutput(parcel)
        }

        override fun newArray(size: Int): Array<SpendAndSaveOkOutput?> {
            return arrayOfNulls(size)
        }
    }
}
