/*
 * Parcelable result of the virtual card top-up cancel OK step. Only the int 1 is written, and
 * createFromParcel reads it back, ignores it and builds a new instance, so the base class's state
 * is not carried.
 */
package com.solrotro.mobilebanking.accountsandproducts.virtualcardtopup.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

class VirtualCardTopUpCancelOkOutput : BaseTransactionOKMobileOutput(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VirtualCardTopUpCancelOkOutput> {
            override fun createFromParcel(parcel: Parcel): VirtualCardTopUpCancelOkOutput {
                // Reading the marker keeps the parcel position in step with writeToParcel.
                parcel.readInt()
                return VirtualCardTopUpCancelOkOutput()
            }

            override fun newArray(size: Int): Array<VirtualCardTopUpCancelOkOutput?> = arrayOfNulls(size)
        }
    }
}
