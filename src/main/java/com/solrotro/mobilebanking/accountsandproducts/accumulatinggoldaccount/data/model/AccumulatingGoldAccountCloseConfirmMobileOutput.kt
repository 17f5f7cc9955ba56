/*
 * Marks an accumulating gold account close confirmation and can be passed as a Parcelable. Only a
 * fixed int 1 is written, and createFromParcel reads and drops it before building a new instance
 * with the no-argument constructor, so state held in BaseTransactionConfirmOutput does not cross
 * the parcel.
 */
package com.solrotro.mobilebanking.accountsandproducts.accumulatinggoldaccount.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class AccumulatingGoldAccountCloseConfirmMobileOutput : BaseTransactionConfirmOutput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccumulatingGoldAccountCloseConfirmMobileOutput> {
            override fun createFromParcel(parcel: Parcel): AccumulatingGoldAccountCloseConfirmMobileOutput {
                parcel.readInt()
                return AccumulatingGoldAccountCloseConfirmMobileOutput()
            }

            override fun newArray(size: Int): Array<AccumulatingGoldAccountCloseConfirmMobileOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
