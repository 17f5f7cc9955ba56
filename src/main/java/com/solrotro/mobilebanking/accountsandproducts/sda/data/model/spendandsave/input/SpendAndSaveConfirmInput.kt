/*
 * Holds the user's spend-and-save confirmation choices and builds, in addSecurityValues, the
 * ordered string that goes to addHashValue. Parcelize generates the Parcel code for all six
 * constructor properties.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.spendandsave.input

import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

import app.core.NumberFormatter as Formatter

@Parcelize
data class SpendAndSaveConfirmInput (
    var selectedCardItemValue: String,
    var savingRate: BigDecimal,
    var maxAmount: BigDecimal,
    var selectedDepositAccountItemValue: String,
    var selectedSavingAcountItemValue: String?,
    var accountOpeningPurpose : String?
) : BaseGsonInput(), Parcelable {

    /**
     * Runs the parent step first. It then concatenates timestamp, sessionId and
     * operatingSystemType, followed by the selected fields in a fixed order. Changing that order
     * or the number pattern changes the string passed to addHashValue.
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        val securityBuilder = StringBuilder()
        securityBuilder.append(timestamp)
        securityBuilder.append(sessionId)
        securityBuilder.append(operatingSystemType)

        // A value that is empty after trimming leading and trailing characters at or below a space
        // is left out, so "  " adds nothing.
        if (selectedCardItemValue != null && !selectedCardItemValue.trim { it <= ' ' }.equals(
                "",
                ignoreCase = true
            )
        ) {
            securityBuilder.append(selectedCardItemValue)
        }

        // Both amounts go through Formatter with the same grouped, two-decimal pattern.
        if (savingRate != null) {
            securityBuilder.append(
                Formatter.format(
                    savingRate,
                    "###,###,###,###,##0.00"
                )
            )
        }

        if (maxAmount != null) {
            securityBuilder.append(
                Formatter.format(
                    maxAmount,
                    "###,###,###,###,##0.00"
                )
            )
        }

        if (selectedDepositAccountItemValue != null && !selectedDepositAccountItemValue.trim { it <= ' ' }.equals(
                "",
                ignoreCase = true
            )
        ) {
            securityBuilder.append(selectedDepositAccountItemValue)
        }

        if (selectedSavingAcountItemValue != null && !selectedSavingAcountItemValue!!.trim { it <= ' ' }.equals(
                "",
                ignoreCase = true
            )
        ) {
            securityBuilder.append(selectedSavingAcountItemValue)
        }
        // accountOpeningPurpose is never appended, so it has no effect on the value built here.
        addHashValue(securityBuilder)
    }

}
