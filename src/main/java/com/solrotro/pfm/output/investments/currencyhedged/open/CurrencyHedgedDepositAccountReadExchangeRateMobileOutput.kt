/*
 * Holds one exchange-rate reading for a currency-hedged deposit, with the buy rate both as text
 * and as a BigDecimal and the deserved amount both raw and formatted, and parcels it. Fields are
 * written and read in one fixed order, so the constructor and writeToParcel must change together.
 * Nothing here keeps the text forms in step with their numeric twins; each is stored and parcelled
 * on its own.
 */
package com.solrotro.pfm.output.investments.currencyhedged.open

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

class CurrencyHedgedDepositAccountReadExchangeRateMobileOutput() : BaseGsonOutput(), Parcelable {

    var currDate: String? = null
    var currTime: String? = null
    var currId: String? = null
    /**
     * This text rate is independent of plainExchangeBuyRate below, and either may be null without
     * the other.
     */
    var exchangeBuyRate: String? = null
    var deservedAmount: BigDecimal? = null
    /**
     * Stored separately from deservedAmount, so updating one does not change the other.
     */
    var deservedAmountFormatted: String? = null
    var plainExchangeBuyRate: BigDecimal? = null

    /**
     * Four strings, then the amount, the formatted amount and the plain rate, in that order.
     */
    constructor(`in`: Parcel) : this() {
        currDate = `in`.readString()
        currTime = `in`.readString()
        currId = `in`.readString()
        exchangeBuyRate = `in`.readString()
        // A null amount reads back as null rather than throwing on the cast.
        deservedAmount = `in`.readSerializable() as BigDecimal?
        deservedAmountFormatted = `in`.readString()
        plainExchangeBuyRate = `in`.readSerializable() as BigDecimal?
    }

    /**
     * Serializable and string writes alternate here exactly as the constructor reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currDate)
        dest.writeString(currTime)
        dest.writeString(currId)
        dest.writeString(exchangeBuyRate)
        dest.writeSerializable(deservedAmount)
        dest.writeString(deservedAmountFormatted)
        dest.writeSerializable(plainExchangeBuyRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyHedgedDepositAccountReadExchangeRateMobileOutput> =
                object : Parcelable.Creator<CurrencyHedgedDepositAccountReadExchangeRateMobileOutput> {
                    override fun createFromParcel(`in`: Parcel): CurrencyHedgedDepositAccountReadExchangeRateMobileOutput {
                        return CurrencyHedgedDepositAccountReadExchangeRateMobileOutput(`in`)
                    }

                    override fun newArray(size: Int): Array<CurrencyHedgedDepositAccountReadExchangeRateMobileOutput?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
