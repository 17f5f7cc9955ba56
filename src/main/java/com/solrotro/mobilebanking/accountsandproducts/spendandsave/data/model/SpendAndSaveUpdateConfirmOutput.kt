/*
 * Makes the update-confirm result parcelable by writing only a constant int, so a restored object
 * is always a fresh instance with none of the inherited BaseTransactionConfirmOutput data.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class SpendAndSaveUpdateConfirmOutput : BaseTransactionConfirmOutput(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<SpendAndSaveUpdateConfirmOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SpendAndSaveUpdateConfirmOutput> {
        override fun createFromParcel(source: Parcel): SpendAndSaveUpdateConfirmOutput{
            // Reads back the single int written by writeToParcel so the parcel stays aligned; the
            // value is not checked.
            source.readInt()
            return SpendAndSaveUpdateConfirmOutput()
        }

        override fun newArray(size: Int) = arrayOfNulls<SpendAndSaveUpdateConfirmOutput>(size)
    }
}
