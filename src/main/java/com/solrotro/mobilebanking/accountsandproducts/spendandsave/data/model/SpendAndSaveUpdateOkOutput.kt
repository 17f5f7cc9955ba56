/*
 * Lets the update OK result pass through a Parcel. Only a constant int is written, and
 * ParcelCreator reads it and returns a fresh object, so inherited BaseTransactionOKMobileOutput
 * values are not carried over.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

class SpendAndSaveUpdateOkOutput : BaseTransactionOKMobileOutput(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<SpendAndSaveUpdateOkOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SpendAndSaveUpdateOkOutput> {
        override fun createFromParcel(source: Parcel): SpendAndSaveUpdateOkOutput{
            // Reading the int keeps the read side symmetric with writeToParcel; its value is
            // unused.
            source.readInt()
            return SpendAndSaveUpdateOkOutput()
        }

        override fun newArray(size: Int) = arrayOfNulls<SpendAndSaveUpdateOkOutput>(size)
    }
}
