/*
 * Wraps a nested TokenizationInfoInput as a Gson-based, Parcelable request input that hashes
 * itself with the session id through hashInput. The Parcel framework flattens the nested object
 * itself, so this class only hands it over and supplies a class loader when reading it back.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.input.application.TokenizationInfoInput
import o.SecurityHashHelper

data class PublicShoppingPaymentWithQrTokenizationInfoInput(
	var tokenizationInfo: TokenizationInfoInput? = null
) : BaseGsonInput(), Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, i: Int) {
		// writeParcelable records the nested object's class name before its contents, and a null
		// tokenizationInfo is written as a null marker.
		out.writeParcelable(tokenizationInfo, i)
	}

	override fun addSecurityValues(sessionId: String) {
		super.addSecurityValues(sessionId)
		addHashValue(SecurityHashHelper.hashInput(this, sessionId))
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PublicShoppingPaymentWithQrTokenizationInfoInput> = ParcelCreator()
	}

	class ParcelCreator : Parcelable.Creator<PublicShoppingPaymentWithQrTokenizationInfoInput> {
		override fun createFromParcel(parcel: Parcel): PublicShoppingPaymentWithQrTokenizationInfoInput {
			// The class loader lets readParcelable resolve the recorded class name; the result is
			// cast to the nullable TokenizationInfoInput, so a null entry gives a null field.
			return PublicShoppingPaymentWithQrTokenizationInfoInput(parcel.readParcelable<Parcelable?>(PublicShoppingPaymentWithQrTokenizationInfoInput::class.java.getClassLoader()) as TokenizationInfoInput?)
		}

		override fun newArray(i: Int): Array<PublicShoppingPaymentWithQrTokenizationInfoInput?> {
			return arrayOfNulls<PublicShoppingPaymentWithQrTokenizationInfoInput?>(i)
		}
	}
}
