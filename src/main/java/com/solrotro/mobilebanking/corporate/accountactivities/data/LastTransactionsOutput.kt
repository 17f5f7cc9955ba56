/*
 * Holds a response code and an optional list of transactions. They are parcelled as the string,
 * then a presence flag, then a count, then each transaction written inline. ParcelCreator reads
 * them back in the same order through Transaction.CREATOR, and AllAccountsActivitiesOutput embeds
 * this layout directly inside its own parcel.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.data

import android.os.Parcel
import android.os.Parcelable

data class LastTransactionsOutput(val responseCode: String?, val transactionList: List<Transaction>?) : Parcelable {

    //region Parcelable

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(responseCode)
        // Null and empty lists stay distinct: null writes only 0, while an empty list writes 1 and
        // then 0.
        if (transactionList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(transactionList.size)
            transactionList.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<LastTransactionsOutput> {

        override fun createFromParcel(parcel: Parcel) = LastTransactionsOutput(
                responseCode = parcel.readString(),
                transactionList = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Transaction>(size).apply {
                        for (i in 0 until size) {
                            this.add(Transaction.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
        )

        override fun newArray(size: Int) = arrayOfNulls<LastTransactionsOutput?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastTransactionsOutput> = ParcelCreator()
    }

    //endregion
}
