/*
 * Carries the account and branch numbers for confirming an accumulating gold account close.
 * addSecurityValues adds a hash built over these numbers. The class is Parcelable, and both
 * numbers are written and read as Serializables, accountNum first.
 */
package com.solrotro.mobilebanking.accountsandproducts.accumulatinggoldaccount.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.math.BigDecimal

import app.core.NumberFormatter

data class AccumulatingGoldAccountCloseConfirmMobileInput(

        var accountNum: BigDecimal,
        var branchNum: BigDecimal
) : BaseGsonInput(), Parcelable {

    /**
     * super.addSecurityValues runs before the token is built. The token joins timestamp,
     * sessionId, operatingSystemType and both numbers in that order, so reordering or reformatting
     * any append changes the value passed to addHashValue.
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)

        var securityToken = StringBuilder()

        securityToken.append(timestamp)
        securityToken.append(sessionId)
        securityToken.append(operatingSystemType)

        accountNum?.let {
            // Both numbers use the same pattern, which has digit grouping and two decimal places.
            securityToken.append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
        }

        branchNum?.let {
            securityToken.append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
        }

        addHashValue(securityToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the reads in createFromParcel, where the first value becomes
        // accountNum.
        out.writeSerializable(accountNum)
        out.writeSerializable(branchNum)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccumulatingGoldAccountCloseConfirmMobileInput> {
            override fun createFromParcel(parcel: Parcel): AccumulatingGoldAccountCloseConfirmMobileInput {
                return AccumulatingGoldAccountCloseConfirmMobileInput(
                        parcel.readSerializable() as BigDecimal,
                        parcel.readSerializable() as BigDecimal
                )
            }

            override fun newArray(size: Int): Array<AccumulatingGoldAccountCloseConfirmMobileInput?> {
                return arrayOfNulls(size)
            }
        }
    }

}
