/*
 * Carries the account and salary promotion choices for a cancel request, adds a hash over them,
 * and packs them into a Parcel and back. addSecurityValues first lets the base class add its
 * values. It then joins the timestamp, session id, operating system type and each non-null field
 * in a fixed order, and passes the text to addHashValue. writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.solrotro.mobilebanking.pension.data.input

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.mobilebanking.pension.data.output.SalaryCustomerRetiringCancelablePromotionLineOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput

data class PensionPromotionCancelMobileInput(
        var accountItemValue: String?,
        var accountItem: TransAccountMobileOutput?,
        var salaryItemValue: String?,
        var salaryItem: SalaryCustomerRetiringCancelablePromotionLineOutput?
) : BaseGsonInput(), Parcelable {
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        // A null field is skipped with no marker, so the hash input can match across different
        // field sets; for example, accountItemValue "12" with salaryItemValue null gives the same
        // text as the reverse when both objects are null.
        val sb = with(StringBuilder()) {
            append(timestamp)
            append(sessionId)
            append(operatingSystemType)
            accountItemValue?.let {
                append(it)
            }
            accountItem?.let {
                // Appending an object adds its toString(), so the hash depends on how
                // TransAccountMobileOutput renders as text.
                append(it)
            }
            salaryItemValue?.let {
                append(it)
            }
            salaryItem?.let {
                append(it)
            }
            // with returns its block's last expression, so this line makes sb the builder itself.
            this
        }
        addHashValue(sb)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(accountItemValue)
            writeParcelable(accountItem, flags)
            writeString(salaryItemValue)
            writeParcelable(salaryItem, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PensionPromotionCancelMobileInput> {
        /**
         * Reads in the same order writeToParcel wrote: string, parcelable, string, parcelable.
         */
        override fun createFromParcel(parcel: Parcel): PensionPromotionCancelMobileInput {
            return PensionPromotionCancelMobileInput(
                    accountItemValue = parcel.readString(),
                    accountItem = parcel.readParcelable(PensionPromotionCancelMobileInput::class.java.classLoader),
                    salaryItemValue = parcel.readString(),
                    salaryItem = parcel.readParcelable(PensionPromotionCancelMobileInput::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PensionPromotionCancelMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
