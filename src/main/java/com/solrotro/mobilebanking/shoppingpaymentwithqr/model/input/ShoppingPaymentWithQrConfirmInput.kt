/*
 * Gathers a selected value string, a card flag, two bonus amounts and a qrId into a Gson-based,
 * Parcelable request input that hashes itself with the session id. writeToParcel and
 * createFromParcel must use the same five slots in the same order, because a Parcel stores values
 * by position, not by name; adding a field means changing both.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import o.SecurityHashHelper
import java.math.BigDecimal

data class ShoppingPaymentWithQrConfirmInput(
	var selectedPaymentProductItemValue: String? = null,
	var cardItem: Boolean = false,
	var bonusAmount: BigDecimal? = null,
	var firmBonusAmount: BigDecimal? = null,
	var qrId: BigDecimal? = null
) : BaseGsonInput(), Parcelable {

	override fun addSecurityValues(sessionId: String) {
		super.addSecurityValues(sessionId)
		addHashValue(SecurityHashHelper.hashInput(this, sessionId))
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(selectedPaymentProductItemValue)
		// The flag travels as an int, 1 for true and 0 for false, matching the != 0 check in
		// createFromParcel, where any nonzero int reads as true.
		out.writeInt(if (cardItem) 1 else 0)
		// Each BigDecimal goes through Java serialization; a null amount is written as null and
		// read back as null, which the nullable casts in createFromParcel accept.
		out.writeSerializable(bonusAmount)
		out.writeSerializable(firmBonusAmount)
		out.writeSerializable(qrId)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ShoppingPaymentWithQrConfirmInput> = ParcelCreator()
	}

	class ParcelCreator : Parcelable.Creator<ShoppingPaymentWithQrConfirmInput> {
		override fun createFromParcel(parcel: Parcel): ShoppingPaymentWithQrConfirmInput {
			val selectedPaymentProductItemValue: String? = parcel.readString()

			val cardItem = parcel.readInt() != 0

			val bonusAmount = parcel.readSerializable() as BigDecimal?
			val firmBonusAmount = parcel.readSerializable() as BigDecimal?
			val qrId = parcel.readSerializable() as BigDecimal?

			return ShoppingPaymentWithQrConfirmInput(
				selectedPaymentProductItemValue,
				cardItem,
				bonusAmount,
				firmBonusAmount,
				qrId
			)
		}

		override fun newArray(size: Int): Array<ShoppingPaymentWithQrConfirmInput?> {
			return arrayOfNulls(size)
		}
	}
}
