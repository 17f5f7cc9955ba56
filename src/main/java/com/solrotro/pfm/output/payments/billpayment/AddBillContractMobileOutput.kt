/*
 * Holds the result of adding a bill contract, an optional message and whether the contract was
 * added, and writes and reads both fields in the same order through a Parcel.
 */
package com.solrotro.pfm.output.payments.billpayment

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class AddBillContractMobileOutput(
    val message: String?,
    val contractAdded: Boolean
) : BaseGsonOutput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // message may be null, and writeString and readString carry null through, so the creator
        // uses no !! for it.
        parcel.writeString(message)
        parcel.writeInt(if (contractAdded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddBillContractMobileOutput> {
        override fun createFromParcel(parcel: Parcel): AddBillContractMobileOutput {
            return AddBillContractMobileOutput(
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AddBillContractMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
