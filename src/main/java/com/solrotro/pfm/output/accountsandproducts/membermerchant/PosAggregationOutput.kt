/*
 * Holds three balances, each as a BigDecimal plus a preformatted string, together with error
 * details, and parcels every field in declaration order. writeToParcel and
 * ParcelCreator.createFromParcel mirror each other step for step, so adding or moving a field
 * means changing both at the same position. Every constructor parameter has a default, so an
 * instance can also be built with no arguments.
 */
package com.solrotro.pfm.output.accountsandproducts.membermerchant

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

class PosAggregationOutput(val totalBalance: BigDecimal? = null,
                           val totalBalanceFormatted: String? = null,
                           val garantiTotalBalance: BigDecimal? = null,
                           val garantiTotalBalanceFormatted: String? = null,
                           val otherBankTotalBalance: BigDecimal? = null,
                           val otherBankTotalBalanceFormatted: String? = null,
                           val errorFlag: Boolean = false,
                           val otherBankInfoText: String? = null,
                           val errorLevel: Int? = null) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable keeps the BigDecimal's exact value and scale, and a null balance comes
        // back as null from readSerializable.
        parcel.writeSerializable(totalBalance)
        parcel.writeString(totalBalanceFormatted)
        parcel.writeSerializable(garantiTotalBalance)
        parcel.writeString(garantiTotalBalanceFormatted)
        parcel.writeSerializable(otherBankTotalBalance)
        parcel.writeString(otherBankTotalBalanceFormatted)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (errorFlag) 1 else 0)
        parcel.writeString(otherBankInfoText)
        // presence flag, followed by the value when present
        if (errorLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorLevel)
        }
    }

    class ParcelCreator : Parcelable.Creator<PosAggregationOutput> {
        override fun createFromParcel(parcel: Parcel): PosAggregationOutput {
            val totalBalance = parcel.readSerializable() as BigDecimal?
            val totalBalanceFormatted = parcel.readString()
            val garantiTotalBalance = parcel.readSerializable() as BigDecimal?
            val garantiTotalBalanceFormatted = parcel.readString()
            val otherBankTotalBalance = parcel.readSerializable() as BigDecimal?
            val otherBankTotalBalanceFormatted = parcel.readString()
            val errorFlag = parcel.readInt() != 0
            val otherBankInfoText = parcel.readString()
            // Reads the presence flag first and reads a second int only when the flag is nonzero.
            // An errorLevel of 3 was written as 1, 3 and reads back as 3, while null was written
            // as 0 alone and reads back as null.
            val errorLevel = if (parcel.readInt() == 0) null else parcel.readInt()
            // Arguments are passed by position in constructor order, so they must match the
            // parameter list exactly.
            return PosAggregationOutput(totalBalance,
                    totalBalanceFormatted,
                    garantiTotalBalance,
                    garantiTotalBalanceFormatted,
                    otherBankTotalBalance,
                    otherBankTotalBalanceFormatted,
                    errorFlag,
                    otherBankInfoText,
                    errorLevel)
        }

        override fun newArray(size: Int): Array<PosAggregationOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PosAggregationOutput> = ParcelCreator()
    }
}
