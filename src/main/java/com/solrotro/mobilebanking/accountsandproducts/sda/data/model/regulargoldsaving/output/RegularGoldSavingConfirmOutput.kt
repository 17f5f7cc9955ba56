/*
 * Makes this confirm result Parcelable without writing any of its inherited fields: only a single
 * marker int goes into the parcel. A copy rebuilt from a parcel therefore holds only what the
 * no-argument constructor sets.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.regulargoldsaving.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionConfirmOutput

class RegularGoldSavingConfirmOutput : BaseTransactionConfirmOutput(), Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	class ParcelCreator : Parcelable.Creator<RegularGoldSavingConfirmOutput> {

		override fun createFromParcel(parcel: Parcel): RegularGoldSavingConfirmOutput {
			// The marker is read and discarded so that the parcel's read position matches what
			// writeToParcel wrote.
			parcel.readInt()
			return RegularGoldSavingConfirmOutput()
		}

		override fun newArray(size: Int): Array<RegularGoldSavingConfirmOutput?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR = ParcelCreator()
	}
}
