/*
 * Lets a detail-cancel OK result cross a Parcel. The class writes a single int marker, and
 * ParcelCreator consumes it and builds an empty instance, so anything set on
 * BaseTransactionOKMobileOutput is rebuilt by its constructor rather than restored.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

class SpendAndSaveDetailCancelOkOutput : BaseTransactionOKMobileOutput(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpendAndSaveDetailCancelOkOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SpendAndSaveDetailCancelOkOutput> {
        override fun createFromParcel(source: Parcel): SpendAndSaveDetailCancelOkOutput{
            // The value is discarded and only mirrors what writeToParcel writes.
            source.readInt()
            return SpendAndSaveDetailCancelOkOutput()
        }

        override fun newArray(size: Int) = arrayOfNulls<SpendAndSaveDetailCancelOkOutput>(size)
    }
}
