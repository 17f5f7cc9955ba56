/*
 * Defines a parcelable result type that adds no properties to
 * AdditionalConfirmationBaseGsonOutput. Its parcel form is a single int, so none of the base class
 * state travels through a parcel.
 */
package com.solrotro.pfm.output.moneytransfers.qr

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput

class MoneyTransferWithTrQrOkMobileOutput : AdditionalConfirmationBaseGsonOutput(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoneyTransferWithTrQrOkMobileOutput> =
            object : Parcelable.Creator<MoneyTransferWithTrQrOkMobileOutput> {
                override fun createFromParcel(parcel: Parcel): MoneyTransferWithTrQrOkMobileOutput {
                    // The placeholder int is read only to keep the parcel position in step with
                    // writeToParcel.
                    parcel.readInt()
                    return MoneyTransferWithTrQrOkMobileOutput()
                }

                override fun newArray(size: Int): Array<MoneyTransferWithTrQrOkMobileOutput?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value is constant and is ignored when read back.
        parcel.writeInt(1)
    }
}
