/*
 * Carries the filter, sort and paging parameters of a transaction query as one object that can be
 * passed through an Android Parcel. writeToParcel writes every field in declaration order, and
 * Creator.createFromParcel reads them back in exactly that order. Any field added, removed or
 * moved must therefore change in both places together. CREATOR exposes the Creator under the
 * static name the framework looks up.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.data

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Every property is a nullable var defaulting to null, so callers set only the criteria they need
 * and leave the rest as null.
 */
data class TransactionsInput(
    var endTransactionAmount: Double? = null,
    var endTxnDate: String? = null,
    var explanationText: String? = null,
    var listDirection: String? = null,
    var orderByFieldNum: Int? = null,
    var period: String? = null,
    var productId: String? = null,
    var scrollAmount: Int? = null,
    var scrollType: String? = null,
    var sortOption: String? = null,
    var startTransactionAmount: Double? = null,
    var startTxnDate: String? = null,
    var tagId: String? = null,
    var transactionId: String? = null,
    var txnDate: String? = null,
    var debitCreditInd: String? = null,
    var consentId: String? = null,
    var categoryId: String? = null,
    var paginationKey: BigDecimal? = null
) : Parcelable {
    /**
     * Zero signals that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (endTransactionAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(endTransactionAmount!!.toDouble())
        }
        // writeString accepts null and readString returns it, so string fields need no separate
        // presence flag.
        out.writeString(endTxnDate)
        out.writeString(explanationText)
        out.writeString(listDirection)
        if (orderByFieldNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(orderByFieldNum!!.toInt())
        }
        out.writeString(period)
        out.writeString(productId)
        if (scrollAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(scrollAmount!!.toInt())
        }
        out.writeString(scrollType)
        out.writeString(sortOption)

        if (startTransactionAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(startTransactionAmount!!.toDouble())
        }
        out.writeString(startTxnDate)
        out.writeString(tagId)
        out.writeString(transactionId)
        out.writeString(txnDate)
        out.writeString(debitCreditInd)
        out.writeString(consentId)
        out.writeString(categoryId)
        // The BigDecimal goes through Java serialization; a null key comes back as null from
        // readSerializable.
        out.writeSerializable(paginationKey)
    }

    class Creator : Parcelable.Creator<TransactionsInput> {
        /**
         * Kotlin evaluates named arguments in the order written here, so this list must mirror the
         * write order. For example, a null endTransactionAmount reads flag 0, skips readDouble,
         * and the next read is endTxnDate.
         */
        override fun createFromParcel(parcel: Parcel): TransactionsInput {
            return TransactionsInput(
                endTransactionAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                endTxnDate = parcel.readString(),
                explanationText = parcel.readString(),
                listDirection = parcel.readString(),
                orderByFieldNum = if (parcel.readInt() == 0) null else parcel.readInt(),
                period = parcel.readString(),
                productId = parcel.readString(),
                scrollAmount = if (parcel.readInt() == 0) null else parcel.readInt(),
                scrollType = parcel.readString(),
                sortOption = parcel.readString(),
                startTransactionAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                startTxnDate = parcel.readString(),
                tagId = parcel.readString(),
                transactionId = parcel.readString(),
                txnDate = parcel.readString(),
                debitCreditInd = parcel.readString(),
                consentId = parcel.readString(),
                categoryId = parcel.readString(),
                paginationKey = parcel.readSerializable() as BigDecimal?
            )
        }

        /**
         * Returns an array of nulls of the requested size, which Parcel fills when reading arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<TransactionsInput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionsInput> = Creator()
    }
}
