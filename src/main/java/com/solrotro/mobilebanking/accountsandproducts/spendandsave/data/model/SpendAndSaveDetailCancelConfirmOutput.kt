/*
 * Lets a detail-cancel confirm result travel through a Parcel. writeToParcel writes one int, and
 * ParcelCreator reads that int back and returns a new instance, so no state from
 * BaseTransactionConfirmOutput crosses the parcel.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class SpendAndSaveDetailCancelConfirmOutput : BaseTransactionConfirmOutput(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
         @JvmField
         val CREATOR: Parcelable.Creator<SpendAndSaveDetailCancelConfirmOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SpendAndSaveDetailCancelConfirmOutput> {
        override fun createFromParcel(source: Parcel): SpendAndSaveDetailCancelConfirmOutput{
            // The marker is read only to keep the parcel position in step with writeToParcel; its
            // value is ignored.
            source.readInt()
            return SpendAndSaveDetailCancelConfirmOutput()
        }

        override fun newArray(size: Int) = arrayOfNulls<SpendAndSaveDetailCancelConfirmOutput>(size)
    }
}
