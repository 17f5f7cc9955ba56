/*
 * Carries one string, encCustNo, as a Gson-based request input that can also cross Android
 * component boundaries as a Parcelable. Its security values get an extra hash from hashEncCustNo,
 * keyed on the session id.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import o.SecurityHashHelper

data class PublicShoppingPaymentWithQrUpdateProfileInput(
	var encCustNo: String? = null
) : BaseGsonInput(), Parcelable {

	override fun addSecurityValues(sessionId: String) {
		super.addSecurityValues(sessionId)
		addHashValue(SecurityHashHelper.hashEncCustNo(this, sessionId))
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, i: Int) {
		// The Parcel holds only this one string, so createFromParcel reads exactly one readString
		// to stay aligned; a null value round-trips as null.
		out.writeString(encCustNo)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PublicShoppingPaymentWithQrUpdateProfileInput> = ParcelCreator()
	}

	class ParcelCreator : Parcelable.Creator<PublicShoppingPaymentWithQrUpdateProfileInput> {
		override fun createFromParcel(parcel: Parcel): PublicShoppingPaymentWithQrUpdateProfileInput {
			return PublicShoppingPaymentWithQrUpdateProfileInput(parcel.readString())
		}

		override fun newArray(i: Int): Array<PublicShoppingPaymentWithQrUpdateProfileInput?> {
			return arrayOfNulls<PublicShoppingPaymentWithQrUpdateProfileInput?>(i)
		}
	}
}
