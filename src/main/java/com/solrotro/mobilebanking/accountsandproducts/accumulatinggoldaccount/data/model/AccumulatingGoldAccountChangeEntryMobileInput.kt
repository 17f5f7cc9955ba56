/*
 * Holds the account and branch numbers for the entry step of a change. It hashes them for the
 * request and passes them through a Parcel. Both values are non-null, so the hash and the Parcel
 * round trip always include them.
 */
package com.solrotro.mobilebanking.accountsandproducts.accumulatinggoldaccount.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.math.BigDecimal

import app.core.NumberFormatter

data class AccumulatingGoldAccountChangeEntryMobileInput(
    val accountNum: BigDecimal,
    val branchNum: BigDecimal,
) : BaseGsonInput(), Parcelable {
    // Hashes the session values followed by the formatted account and branch numbers
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        val securityString = StringBuilder()
        securityString.append(timestamp).append(sessionId).append(operatingSystemType)
        // Because both properties are non-null, the let blocks always run. Each number goes in
        // formatted with the same pattern as the amount in the confirm input.
        accountNum?.let { securityString.append(NumberFormatter.format(it, "###,###,###,###,##0.00")) }
        branchNum?.let { securityString.append(NumberFormatter.format(it, "###,###,###,###,##0.00")) }
        addHashValue(securityString)
    }

    /**
     * Reads in the same order writeToParcel writes. A null value read here fails the cast and
     * throws, so the Parcel must always hold both numbers.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(accountNum)
        parcel.writeSerializable(branchNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccumulatingGoldAccountChangeEntryMobileInput> {
        override fun createFromParcel(parcel: Parcel): AccumulatingGoldAccountChangeEntryMobileInput {
            return AccumulatingGoldAccountChangeEntryMobileInput(parcel)
        }

        override fun newArray(size: Int): Array<AccumulatingGoldAccountChangeEntryMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
