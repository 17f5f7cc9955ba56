/*
 * Defines a Parcelable response type that extends AdditionalConfirmationBaseGsonOutput and adds no
 * constructor fields of its own, so its parcel holds only a single constant int.
 */
package com.solrotro.pfm.output.moneytransfers.kolas

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput

class MoneyTransferToKolasOkMobileOutput : AdditionalConfirmationBaseGsonOutput(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only this constant 1 is written; createFromParcel reads that one int back, so the
        // parcel's read position ends where writing stopped.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoneyTransferToKolasOkMobileOutput> =
            object : Parcelable.Creator<MoneyTransferToKolasOkMobileOutput> {
                override fun createFromParcel(parcel: Parcel): MoneyTransferToKolasOkMobileOutput =
                    MoneyTransferToKolasOkMobileOutput().also {
                        // The value read here is discarded, and the object keeps the state set by
                        // its no-argument constructor.
                        parcel.readInt()
                    }

                override fun newArray(size: Int): Array<MoneyTransferToKolasOkMobileOutput?> =
                    arrayOfNulls(size)
            }
    }
}
