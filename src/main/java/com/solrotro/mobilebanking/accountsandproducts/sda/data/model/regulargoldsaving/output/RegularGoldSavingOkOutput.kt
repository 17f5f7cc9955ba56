/*
 * Makes this success result Parcelable by writing a single marker int and none of its inherited
 * fields. A copy rebuilt from a parcel therefore holds only what the no-argument constructor sets.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.regulargoldsaving.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput

class RegularGoldSavingOkOutput : BaseTransactionOKMobileOutput(), Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	class ParcelCreator : Parcelable.Creator<RegularGoldSavingOkOutput> {

		override fun createFromParcel(parcel: Parcel): RegularGoldSavingOkOutput {
			// The marker is consumed so that the read position matches the write, and its value is
			// ignored.
			parcel.readInt()
			return RegularGoldSavingOkOutput()
		}

		override fun newArray(size: Int): Array<RegularGoldSavingOkOutput?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR = ParcelCreator()
	}
}
