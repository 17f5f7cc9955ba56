/*
 * Holds one autoLoan flag and makes it parcelable by storing it as an int.
 */
package com.solrotro.pfm.input.vehicleloan

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class CreditControlAndProposalInput(var autoLoan: Boolean): BaseGsonInput(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditControlAndProposalInput> {
            // Any nonzero int reads back as true. writeToParcel writes only 1 for true and 0 for
            // false, so a round trip keeps the value.
            override fun createFromParcel(parcel: Parcel) = CreditControlAndProposalInput(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<CreditControlAndProposalInput?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(autoLoan) 1 else 0)
    }
}
