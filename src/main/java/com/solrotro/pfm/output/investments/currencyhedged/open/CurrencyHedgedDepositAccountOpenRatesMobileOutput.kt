/*
 * Holds the rate-selection state for opening a currency-hedged deposit account and parcels it: the
 * rates container, chosen currency, chosen rate detail, row index, amount and additional interest
 * options. The constructor reading a Parcel and writeToParcel must keep the same field order. The
 * class is open, but CREATOR always builds this class, and a subclass that adds fields would have
 * to extend both parcel methods and supply its own creator.
 */
package com.solrotro.pfm.output.investments.currencyhedged.open

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.investments.currencyhedged.rates.CurrencyHedgedDepositAccountCalculateRateMobileOutput
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRatesContainerNwOutput

import java.math.BigDecimal

open class CurrencyHedgedDepositAccountOpenRatesMobileOutput() : BaseGsonOutput(), Parcelable {

    var ratesContainer: ETimeDepositAccountRatesContainerNwOutput? = null
    var selectedCurrency: String? = null
    var selectedRateDetail: CurrencyHedgedDepositAccountCalculateRateMobileOutput? = null
    /**
     * Defaults to 0 rather than null, so an unset selection cannot be told apart from row 0,
     * before or after parceling.
     */
    var selectedRowIndex: Int = 0
    var selectedAmount: BigDecimal? = null
    var additionalInterestList: List<ComboOutputData>? = null

    /**
     * Read order mirrors writeToParcel: container, currency, rate detail, row index, amount,
     * interest list; any mismatch corrupts every field after it.
     */
    constructor(`in`: Parcel) : this() {
        ratesContainer = `in`.readParcelable(ETimeDepositAccountRatesContainerNwOutput::class.java.classLoader)
        selectedCurrency = `in`.readString()
        selectedRateDetail =
                `in`.readParcelable(ETimeDepositAccountCalculateRateMobileOutput::class.java.classLoader)
        selectedRowIndex = `in`.readInt()
        // A null amount round-trips as null through writeSerializable and this nullable cast.
        selectedAmount = `in`.readSerializable() as BigDecimal?
        additionalInterestList = `in`.createTypedArrayList(ComboOutputData.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(ratesContainer, flags)
        dest.writeString(selectedCurrency)
        dest.writeParcelable(selectedRateDetail, flags)
        // Written as a primitive int, so this slot always takes four bytes and never carries null.
        dest.writeInt(selectedRowIndex)
        dest.writeSerializable(selectedAmount)
        // The interest list is written last, so createTypedArrayList in the constructor must also
        // stay last.
        dest.writeTypedList(additionalInterestList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyHedgedDepositAccountOpenRatesMobileOutput> =
                object : Parcelable.Creator<CurrencyHedgedDepositAccountOpenRatesMobileOutput> {
                    // Always returns the base type, even when the object written was a subclass
                    // instance.
                    override fun createFromParcel(`in`: Parcel): CurrencyHedgedDepositAccountOpenRatesMobileOutput {
                        return CurrencyHedgedDepositAccountOpenRatesMobileOutput(`in`)
                    }

                    override fun newArray(size: Int): Array<CurrencyHedgedDepositAccountOpenRatesMobileOutput?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
