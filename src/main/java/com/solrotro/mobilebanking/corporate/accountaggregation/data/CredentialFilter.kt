/*
 * Holds an optional provider number and status code and parcels them as two nullable strings that
 * are read back in the same order.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class CredentialFilter @JvmOverloads constructor(
        val providerNum: String? = null,
        val statusCode: String? = null
) : Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<CredentialFilter> = object : Parcelable.Creator<CredentialFilter> {
			override fun createFromParcel(source: Parcel): CredentialFilter = CredentialFilter(
					source.readString() ,
					source.readString() ,
			)
			override fun newArray(size: Int): Array<CredentialFilter?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(providerNum)
        writeString(statusCode)
    }
}
