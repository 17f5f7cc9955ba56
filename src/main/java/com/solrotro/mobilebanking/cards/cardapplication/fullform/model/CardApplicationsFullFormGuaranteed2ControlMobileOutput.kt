/*
 * Holds the control result for the second guaranteed step as a Parcelable: the requested limit,
 * the selected account's balance and four flags. writeToParcel and createFromParcel must keep the
 * same order: first two Serializable amounts, then four ints.
 */
package com.solrotro.mobilebanking.cards.cardapplication.fullform.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

data class CardApplicationsFullFormGuaranteed2ControlMobileOutput(
        val requestedLimitAmount: BigDecimal,
        val selectedAccountBalance: BigDecimal,
        val proceedAccountBalanceDialectFlag: Boolean,
        val proceedDepositAccountBalanceDialectFlag: Boolean,
        val showDrawingInfoCard: Boolean,
        val showDepositAccountErrorField: Boolean
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each BigDecimal is written as a Serializable, which keeps its scale: for example,
        // 1500.00 comes back as 1500.00, not 1500.
        parcel.writeSerializable(requestedLimitAmount)
        parcel.writeSerializable(selectedAccountBalance)
        // The four flags are written in declaration order as 1 or 0, and reading treats any
        // non-zero int as true.
        parcel.writeInt((if (proceedAccountBalanceDialectFlag) 1 else 0))
        parcel.writeInt((if (proceedDepositAccountBalanceDialectFlag) 1 else 0))
        parcel.writeInt((if (showDrawingInfoCard) 1 else 0))
        parcel.writeInt((if (showDepositAccountErrorField) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardApplicationsFullFormGuaranteed2ControlMobileOutput> = ParcelableCreator()
    }

    class ParcelableCreator : Parcelable.Creator<CardApplicationsFullFormGuaranteed2ControlMobileOutput> {

        /**
         * All four flags are plain ints in the parcel, so swapping two of these reads would
         * silently swap their meanings instead of failing.
         */
        override fun createFromParcel(parcel: Parcel): CardApplicationsFullFormGuaranteed2ControlMobileOutput {
            return CardApplicationsFullFormGuaranteed2ControlMobileOutput(
                    requestedLimitAmount = parcel.readSerializable() as BigDecimal,
                    selectedAccountBalance = parcel.readSerializable() as BigDecimal,
                    proceedAccountBalanceDialectFlag = parcel.readInt() != 0,
                    proceedDepositAccountBalanceDialectFlag = parcel.readInt() != 0,
                    showDrawingInfoCard = parcel.readInt() != 0,
                    showDepositAccountErrorField = parcel.readInt() != 0
            )
        }

        /**
         * newArray returns an array of the requested size in which every slot is null.
         */
        override fun newArray(size: Int): Array<CardApplicationsFullFormGuaranteed2ControlMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

}
