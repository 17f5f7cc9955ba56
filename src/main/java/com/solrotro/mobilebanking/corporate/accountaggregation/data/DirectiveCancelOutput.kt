/*
 * Wraps a nullable success flag in a BaseGsonOutput subtype that can be parcelled.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class DirectiveCancelOutput(
		val statusSuccessful: Boolean? = null
) : BaseGsonOutput(), Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<DirectiveCancelOutput> = object : Parcelable.Creator<DirectiveCancelOutput> {
			override fun createFromParcel(source: Parcel): DirectiveCancelOutput = DirectiveCancelOutput(
					if (source.readInt() == 0) null else source.readInt() != 0
			)

			override fun newArray(size: Int): Array<DirectiveCancelOutput?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	/**
	 * The Boolean takes two ints: a presence marker, then 1 or 0; false writes 1 then 0, so the
	 * reader sees 1, reads 0 and gets false, while null writes a single 0.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		if (statusSuccessful == null){
			writeInt(0)
		} else {
			writeInt(1)
			writeInt((if (statusSuccessful!!) {
				1
			} else {
				0
			}))
		}
    }
}
