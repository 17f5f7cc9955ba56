/*
 * Carries one consent record, made of nullable ids, numeric fields, status strings and a validity
 * timestamp, between Android components as a Parcelable. writeToParcel writes the fields in
 * constructor order and CREATOR reads them back in that same order, so the two lists must change
 * together.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class ConsentInfo(
        val consentId: String? = null,
        val createUserId: String? = null,
        val customerNum: Double? = null,
        val freqPerDay: Double? = null,
        val instanceId: String? = null,
        val providerNum: Double? = null,
        val recurringInd: String? = null,
        val referenceId: String? = null,
        val statusCode: String? = null,
        val updateUserId: String? = null,
        val validityDate: Long? = null
) : Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ConsentInfo> = object : Parcelable.Creator<ConsentInfo> {
			// Each nullable Double or Long sits behind an int marker; for customerNum = null the
			// writer emits only 0, so the reader reads 0, skips readDouble and stays aligned for
			// freqPerDay.
			override fun createFromParcel(source: Parcel): ConsentInfo = ConsentInfo(
					source.readString() ,
					source.readString() ,
					if (source.readInt() == 0) null else source.readDouble(),
					if (source.readInt() == 0) null else source.readDouble(),
					source.readString() ,
					if (source.readInt() == 0) null else source.readDouble(),
					source.readString() ,
					source.readString() ,
					source.readString() ,
					source.readString() ,
					if (source.readInt() == 0) null else source.readLong()
			)
			override fun newArray(size: Int): Array<ConsentInfo?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	/**
	 * Strings go straight through writeString, while each number gets a 0/1 presence int first.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(consentId)
		writeString(createUserId)
		if (customerNum == null){
			writeInt(0)
		} else {
			writeInt(1)
			writeDouble(customerNum!!)
		}
		if (freqPerDay == null){
			writeInt(0)
		} else {
			writeInt(1)
			writeDouble(freqPerDay!!)
		}
		writeString(instanceId)
		if (providerNum == null){
			writeInt(0)
		} else {
			writeInt(1)
			writeDouble(providerNum!!)
		}
		writeString(recurringInd)
		writeString(referenceId)
		writeString(statusCode)
		writeString(updateUserId)
		if (validityDate == null){
			writeInt(0)
		} else {
			writeInt(1)
			writeLong(validityDate!!)
		}
		// Ends the with block as Unit to match the return type.
		Unit
	}
}
