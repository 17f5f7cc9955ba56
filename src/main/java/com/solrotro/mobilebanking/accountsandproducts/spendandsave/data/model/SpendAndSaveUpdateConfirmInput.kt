/*
 * Carries a saving ratio and a maximum amount for the update-confirm request, and folds both into
 * the hashed security string.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model

import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

import app.core.NumberFormatter

@Parcelize
data class SpendAndSaveUpdateConfirmInput(
    var savingRatio: BigDecimal,
    var maxAmount: BigDecimal
) : BaseGsonInput(), Parcelable {
    /**
     * After super runs, timestamp, session id, operating system type and then both amounts, each
     * in two-decimal form, are joined in this fixed order and passed to addHashValue. Any change
     * to the order or the pattern changes the hashed value.
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        StringBuilder().apply {
            append(timestamp)
            append(sessionId)
            append(operatingSystemType)
            savingRatio?.let { append(NumberFormatter.format(it, "###,###,###,###,##0.00")) }
            maxAmount?.let { append(NumberFormatter.format(it, "###,###,###,###,##0.00")) }
            addHashValue(this)
        }

    }
}
