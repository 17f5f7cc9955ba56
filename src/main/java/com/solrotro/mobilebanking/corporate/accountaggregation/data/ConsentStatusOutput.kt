/*
 * Carries a consent's status, expiry dates, proactive data, product status and tracking code as
 * six nullable strings that can be passed between Android components through a Parcel.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class ConsentStatusOutput(
        val approvalExpiryDate: String? = null,
        val consentExpiryDate: String? = null,
        val consentStatus: String? = null,
        val proactiveData: String? = null,
        val productStatus: String? = null,
        val trackingCode: String? = null
) : Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ConsentStatusOutput> = object : Parcelable.Creator<ConsentStatusOutput> {
			// Reads the six strings in the order writeToParcel writes them; reordering either side
			// would shift every later value into the wrong field.
			override fun createFromParcel(source: Parcel): ConsentStatusOutput = ConsentStatusOutput(
					source.readString() ,
                    source.readString() ,
                    source.readString() ,
                    source.readString() ,
                    source.readString() ,
                    source.readString()
			)

			override fun newArray(size: Int): Array<ConsentStatusOutput?> = arrayOfNulls(size)
		}
	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(approvalExpiryDate)
		writeString(consentExpiryDate)
		writeString(consentStatus)
		writeString(proactiveData)
		writeString(productStatus)
		writeString(trackingCode)
	}
}
