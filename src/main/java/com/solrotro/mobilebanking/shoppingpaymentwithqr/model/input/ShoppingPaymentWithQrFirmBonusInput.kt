/*
 * Carries a single selectedCardItem string as a Gson-based request input that is also Parcelable,
 * and adds a session-keyed hash from hashStringValue to the base security values.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import o.SecurityHashHelper

data class ShoppingPaymentWithQrFirmBonusInput(
	var selectedCardItem: String? = null
) : BaseGsonInput(), Parcelable {

	override fun addSecurityValues(sessionId: String) {
		super.addSecurityValues(sessionId)
		addHashValue(SecurityHashHelper.hashStringValue(this, sessionId))
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		// Only this one string is written, so the creator must read back exactly one string from
		// the same slot; a null value stays null.
		out.writeString(selectedCardItem)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ShoppingPaymentWithQrFirmBonusInput> = ParcelCreator()
	}

	class ParcelCreator : Parcelable.Creator<ShoppingPaymentWithQrFirmBonusInput> {
		override fun createFromParcel(parcel: Parcel): ShoppingPaymentWithQrFirmBonusInput {
			val selectedCardItem: String? = parcel.readString()
			return ShoppingPaymentWithQrFirmBonusInput(selectedCardItem)
		}

		override fun newArray(size: Int): Array<ShoppingPaymentWithQrFirmBonusInput?> {
			return arrayOfNulls(size)
		}
	}
}
