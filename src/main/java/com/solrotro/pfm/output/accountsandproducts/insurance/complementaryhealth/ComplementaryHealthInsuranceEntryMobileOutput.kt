/*
 * Holds one nullable web center URL for the complementary health insurance entry and makes it
 * Parcelable. writeToParcel writes that single string, and CREATOR rebuilds the object from it.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.complementaryhealth

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class ComplementaryHealthInsuranceEntryMobileOutput(
		/**
		 * Url to switch for ILE-ARK web center
		 */
		val arkWebUrl : String?
) : BaseGsonOutput(), Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(arkWebUrl)
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ComplementaryHealthInsuranceEntryMobileOutput> = object : Parcelable.Creator<ComplementaryHealthInsuranceEntryMobileOutput> {
			override fun createFromParcel(source: Parcel): ComplementaryHealthInsuranceEntryMobileOutput {
				return ComplementaryHealthInsuranceEntryMobileOutput(source.readString())
			}

			override fun newArray(size: Int): Array<ComplementaryHealthInsuranceEntryMobileOutput?> {
				return arrayOfNulls(size)
			}
		}
	}
}
