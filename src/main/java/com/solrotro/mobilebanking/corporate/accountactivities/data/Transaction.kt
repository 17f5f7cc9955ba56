package com.solrotro.mobilebanking.corporate.accountactivities.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One account movement of LastTransactionsOutput.transactionList. The next page's request starts
 * after the last movement shown, by its transactionId and txnDate.
 */
data class Transaction(
    val transactionId: String?,
    val txnDate: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(txnDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Transaction> {
            // Reads in writeToParcel's order.
            override fun createFromParcel(parcel: Parcel): Transaction {
                return Transaction(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Transaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
