/*
 * Holds a customer IBAN, a customer name and a boolean flag, and writes them to a Parcel as two
 * strings followed by an int. createFromParcel reads them back in the same order, so changing the
 * order in only one method would put the IBAN and the name in each other's fields.
 */
package com.solrotro.pfm.output.moneytransfers.kolas

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class MoneyTransferToKolasCheckSenderInfoMobileOutput(
    val customerIban: String,
    val customerName: String,
    val eftFlag: Boolean,
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.customerIban)
        out.writeString(this.customerName)
        // The flag is encoded as 1 or 0, and the reader decodes it with != 0, so it round-trips
        // exactly.
        out.writeInt(if (this.eftFlag) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoneyTransferToKolasCheckSenderInfoMobileOutput> =
            object : Parcelable.Creator<MoneyTransferToKolasCheckSenderInfoMobileOutput> {
                override fun createFromParcel(parcel: Parcel): MoneyTransferToKolasCheckSenderInfoMobileOutput =
                    MoneyTransferToKolasCheckSenderInfoMobileOutput(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<MoneyTransferToKolasCheckSenderInfoMobileOutput?> =
                    arrayOfNulls(size)
            }
    }
}
