/*
 * Holds a QR code string as a request input that its Gson base can serialize and that Android can
 * pass between components as a Parcelable, with a session-based hash added to its security values.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import o.SecurityHashHelper

data class PublicShoppingPaymentWithQrParseInput(
	var qrCodeStr: String? = null
) : BaseGsonInput(), Parcelable {

	override fun addSecurityValues(sessionId: String) {
		super.addSecurityValues(sessionId)
		// Runs after the base call, so the value from hashStringValue of this object and sessionId
		// is added on top of whatever the base already set.
		addHashValue(SecurityHashHelper.hashStringValue(this, sessionId))
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flag: Int) {
		out.writeString(qrCodeStr)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PublicShoppingPaymentWithQrParseInput> = ParcelCreator()
	}

	class ParcelCreator : Parcelable.Creator<PublicShoppingPaymentWithQrParseInput> {
		override fun createFromParcel(parcel: Parcel): PublicShoppingPaymentWithQrParseInput {
			val qrCodeStr = parcel.readString()
			return PublicShoppingPaymentWithQrParseInput(qrCodeStr)
		}

		override fun newArray(size: Int): Array<PublicShoppingPaymentWithQrParseInput?> {
			return arrayOfNulls(size)
		}
	}
}
