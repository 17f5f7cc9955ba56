/*
 * Carries the fields of a regular gold saving confirmation as a request input and as a Parcelable
 * for passing between Android components. Before sending, addSecurityValues builds one hash string
 * from the timestamp, the session, the OS type and the non-null request fields, in a fixed order.
 * The account name and the opening purpose are left out of that string. writeToParcel and
 * ParcelCreator must handle the same eight values in the same order, which is the constructor's
 * parameter order.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.regulargoldsaving.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.math.BigDecimal
import app.core.NumberFormatter

data class RegularGoldSavingConfirmInput(
    var accumulatingGoldAccountName: String? = null,
    var paymentAmount: BigDecimal? = null,
    var accountOpeningPurpose: String? = null,
    var selectedPaymentToolCardItemValue: String? = null,
    var selectedDebitAccountItemValue: String? = null,
    var selectedPaymentToolAccountItemValue: String? = null,
    var paymentDay: String? = null,
    var branchCode: String? = null
) : BaseGsonInput(),
    Parcelable {


    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        // Hash input: timestamp, session, OS type, then the set request fields
        addHashValue(StringBuilder().apply {
            append(timestamp)
            append(sessionId)
            append(operatingSystemType)
            // Null fields are skipped rather than appended as empty text. The append order defines
            // the hash input, so reordering these blocks changes the hash.
            selectedPaymentToolAccountItemValue?.let {
                append(it)
            }
            selectedPaymentToolCardItemValue?.let {
                append(it)
            }
            paymentDay?.let {
                append(it)
            }
            paymentAmount?.let {
                // The amount is appended as NumberFormatter's text for this grouped two-decimal
                // pattern, not as BigDecimal.toString, so changing the pattern changes the hash.
                append(NumberFormatter.format(it, "###,###,###,###,##0.00"))
            }
            selectedDebitAccountItemValue?.let {
                append(it)
            }
            branchCode?.let {
                append(it)
            }
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accumulatingGoldAccountName)
        // Written as Serializable so a null amount survives the round trip; createFromParcel casts
        // it back to BigDecimal?.
        dest.writeSerializable(paymentAmount)
        dest.writeString(accountOpeningPurpose)
        dest.writeString(selectedPaymentToolCardItemValue)
        dest.writeString(selectedDebitAccountItemValue)
        dest.writeString(selectedPaymentToolAccountItemValue)
        dest.writeString(paymentDay)
        dest.writeString(branchCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegularGoldSavingConfirmInput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RegularGoldSavingConfirmInput> {
        override fun createFromParcel(source: Parcel): RegularGoldSavingConfirmInput {
            // Positional arguments are read in exactly the order writeToParcel wrote them.
            return RegularGoldSavingConfirmInput(
                source.readString(),
                source.readSerializable() as BigDecimal?,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<RegularGoldSavingConfirmInput?> {
            return arrayOfNulls(size)
        }
    }
}
