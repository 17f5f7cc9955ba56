/*
 * Holds the figures of a credit offer, four BigDecimal values and a currency string, all non-null,
 * and parcels them in a fixed order. The BigDecimals travel as serialized objects while the
 * currency travels as a string. The creator reads them back in the same sequence.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingOfferCreditMobileOutput (
    var applicationNum : BigDecimal,
    var currency: String,
    var amount: BigDecimal,
    var maturity: BigDecimal,
    var interestRate: BigDecimal
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Keeping this order identical to the creator's reads is what stops values from shifting
        // into the wrong fields.
        writeSerializable(applicationNum)
        writeString(currency)
        writeSerializable(amount)
        writeSerializable(maturity)
        writeSerializable(interestRate)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingOfferCreditMobileOutput> = CreditMobileOutputCreator()
    }
}

class CreditMobileOutputCreator : Parcelable.Creator<DigitalCrossSellingOfferCreditMobileOutput> {
    /**
     * The casts and the !! on currency throw if the Parcel holds null or another type at a slot. A
     * Parcel not written by this writeToParcel therefore fails here instead of yielding a
     * half-filled offer.
     */
    override fun createFromParcel(source: Parcel?) = DigitalCrossSellingOfferCreditMobileOutput(
            source!!.readSerializable() as BigDecimal,
            source.readString()!!,
            source.readSerializable() as BigDecimal,
            source.readSerializable() as BigDecimal,
            source.readSerializable() as BigDecimal)

    override fun newArray(size: Int) = arrayOfNulls<DigitalCrossSellingOfferCreditMobileOutput>(size)
}
