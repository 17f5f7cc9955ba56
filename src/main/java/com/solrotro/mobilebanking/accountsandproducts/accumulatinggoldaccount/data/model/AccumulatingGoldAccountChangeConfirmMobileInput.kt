/*
 * Carries the payment settings chosen when confirming a change. It turns them into a security hash
 * for the request and moves them between Android components through a Parcel. addSecurityValues
 * builds one string in a fixed field order. writeToParcel and the Parcel constructor must keep
 * their own matching field order.
 */
package com.solrotro.mobilebanking.accountsandproducts.accumulatinggoldaccount.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.math.BigDecimal

import app.core.NumberFormatter

data class AccumulatingGoldAccountChangeConfirmMobileInput(
    var selectedPaymentToolAccountItemValue: String? = null,
    var selectedPaymentToolCardItemValue: String? = null,
    var paymentDay: String? = null,
    var paymentCurrency: String? = null,
    var paymentAmount: BigDecimal? = null,
    var selectedDebitAccountItemValue: String? = null,
) : BaseGsonInput(), Parcelable {
    // Hashes the session values followed by every field that is set
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        // A null field is skipped, not appended as text, so an unset field adds nothing to the
        // string. The order of the appends fixes the result, because changing it changes the
        // hashed string.
        val securityString = StringBuilder()
        securityString.append(timestamp).append(sessionId).append(operatingSystemType)
        selectedPaymentToolAccountItemValue?.let { securityString.append(it) }
        selectedPaymentToolCardItemValue?.let { securityString.append(it) }
        paymentDay?.let { securityString.append(it) }
        paymentCurrency?.let { securityString.append(it) }
        // The amount is hashed in its formatted form, with the same pattern the entry input uses,
        // not as its raw BigDecimal text.
        paymentAmount?.let { securityString.append(NumberFormatter.format(it, "###,###,###,###,##0.00")) }
        selectedDebitAccountItemValue?.let { securityString.append(it) }
        addHashValue(securityString)
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. readSerializable gives back
     * null for an amount that was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedPaymentToolAccountItemValue)
        parcel.writeString(selectedPaymentToolCardItemValue)
        parcel.writeString(paymentDay)
        parcel.writeString(paymentCurrency)
        parcel.writeSerializable(paymentAmount)
        parcel.writeString(selectedDebitAccountItemValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccumulatingGoldAccountChangeConfirmMobileInput> {
        override fun createFromParcel(parcel: Parcel): AccumulatingGoldAccountChangeConfirmMobileInput {
            return AccumulatingGoldAccountChangeConfirmMobileInput(parcel)
        }

        override fun newArray(size: Int): Array<AccumulatingGoldAccountChangeConfirmMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
