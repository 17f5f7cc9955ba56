/*
 * Confirmation request for a virtual card top-up definition, carrying a card item value, a minimum
 * limit, a monthly total limit and a process type. writeToParcel and ParcelCreator must keep the
 * same field order. addSecurityValues builds the hash input from inherited fields, the session id,
 * the card value and both limits, but not from processType.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.virtualcardtopup.input

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

import java.math.BigDecimal

import app.core.NumberFormatter

data class VirtualCardTopUpDefinitionConfirmInput(var cardItemValue: String,
                                                  var minimumLimit: BigDecimal,
                                                  var monthlyTotalLimit: BigDecimal,
                                                  var processType: String
) : BaseGsonInput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardItemValue)
        // The BigDecimal limits are stored as Serializable, so createFromParcel reads them back
        // with readSerializable in this same position.
        dest.writeSerializable(minimumLimit)
        dest.writeSerializable(monthlyTotalLimit)
        dest.writeString(processType)
    }

    // Hash input: timestamp, session id, OS type, card item value and both formatted limits
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)
        val securityValues = StringBuilder()
        securityValues.append(timestamp)
        securityValues.append(sessionId)
        securityValues.append(operatingSystemType)
        // A blank or whitespace-only card value adds nothing here, so the hash input goes straight
        // from OS type to the limits.
        if (cardItemValue?.trim { it <= ' ' }.orEmpty() != "") {
            securityValues.append(cardItemValue)
        }
        // The limits enter the hash as text formatted with this grouped two-decimal pattern, not
        // as the raw BigDecimal.
        minimumLimit.let { securityValues.append(NumberFormatter.format(it, "###,###,###,###,##0.00")) }
        monthlyTotalLimit.let { securityValues.append(NumberFormatter.format(it, "###,###,###,###,##0.00")) }
        addHashValue(securityValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualCardTopUpDefinitionConfirmInput> = ParcelCreator()
    }


    class ParcelCreator : Parcelable.Creator<VirtualCardTopUpDefinitionConfirmInput> {
        /**
         * If the read order differs from the write order, the BigDecimal casts throw, and a null
         * string fails on !!.
         */
        override fun createFromParcel(source: Parcel) = VirtualCardTopUpDefinitionConfirmInput(source.readString()!!, source.readSerializable() as BigDecimal, source.readSerializable() as BigDecimal, source.readString()!!)
        override fun newArray(size: Int) = Array<VirtualCardTopUpDefinitionConfirmInput?>(size) { null }
    }
}
