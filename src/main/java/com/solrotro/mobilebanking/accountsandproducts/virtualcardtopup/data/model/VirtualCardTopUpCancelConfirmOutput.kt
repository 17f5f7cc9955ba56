/*
 * Parcelable result of the virtual card top-up cancel confirm step. writeToParcel writes only the
 * int 1, and createFromParcel reads that int, ignores it and returns a new instance, so none of
 * the base class's state crosses the parcel.
 */
package com.solrotro.mobilebanking.accountsandproducts.virtualcardtopup.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class VirtualCardTopUpCancelConfirmOutput : BaseTransactionConfirmOutput(), Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VirtualCardTopUpCancelConfirmOutput> {
            override fun createFromParcel(parcel: Parcel): VirtualCardTopUpCancelConfirmOutput {
                // Consumes the int written by writeToParcel so the parcel position stays aligned
                // for whatever follows.
                parcel.readInt()
                return VirtualCardTopUpCancelConfirmOutput()
            }

            override fun newArray(size: Int): Array<VirtualCardTopUpCancelConfirmOutput?> = arrayOfNulls(size)
        }
    }
}
