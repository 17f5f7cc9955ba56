/*
 * Holds one gold item's name, a gram value and a current buy value, and makes it Parcelable so it
 * can be passed between Android components. writeToParcel and ParcelCreator.createFromParcel must
 * handle the same three fields in the same order.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.regulargoldsaving.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

data class GoldInfoOutput(
	val goldName: String?,
	val grValue: BigDecimal?,
	val currentBuyValue: BigDecimal?
) : BaseGsonOutput(), Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(goldName)
		// BigDecimal travels through Java serialization, and a null value is read back as null, so
		// both nullable amounts survive the round trip.
		parcel.writeSerializable(grValue)
		parcel.writeSerializable(currentBuyValue)
	}

	class ParcelCreator : Parcelable.Creator<GoldInfoOutput> {

		override fun createFromParcel(parcel: Parcel): GoldInfoOutput {
			val goldName: String? = parcel.readString()
			val grValue: BigDecimal? = parcel.readSerializable() as BigDecimal?
			val currentBuyValue: BigDecimal? = parcel.readSerializable() as BigDecimal?
			return GoldInfoOutput(goldName, grValue, currentBuyValue)
		}

		override fun newArray(size: Int): Array<GoldInfoOutput?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR = ParcelCreator()
	}
}
