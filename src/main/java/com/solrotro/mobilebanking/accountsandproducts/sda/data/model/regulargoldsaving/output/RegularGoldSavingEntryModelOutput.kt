/*
 * Bundles text, account containers, choice lists, gram limits, gold items and display flags, and
 * makes them Parcelable. writeToParcel and createFromParcel follow one fixed sequence: strings are
 * written directly, nested objects as Parcelables, a Boolean as an int, each nullable Boolean as a
 * presence flag plus a value, and each list as a count followed by its elements. Any change to one
 * side must be mirrored on the other in the same position, or every later field is read from the
 * wrong offset.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.regulargoldsaving.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.investments.buysell.GoldLimitMobileOutput

data class RegularGoldSavingEntryModelOutput(
	val ruleText: String,
	val noDataMessage: String,
	val accountCardMobileOutput: AccountCardMobileContainerOutput,
	val relatedAccountList: TransAccountMobileModelOutput,
	val hasNoAvailablePaymentDevice: Boolean,
	val showOpeningPurpose: Boolean?,
	val openingPurposeList: List<ComboOutputData>,
	val minMaxLimitGr: GoldLimitMobileOutput,
	val paymentDayList: List<ComboOutputData>,
	val goldInfoList: List<GoldInfoOutput>,
	val showNewAmountControl: Boolean?,
	val digitalAccountPreference: String
) : BaseGsonOutput(), Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(ruleText)
		parcel.writeString(noDataMessage)
		parcel.writeParcelable(accountCardMobileOutput, flags)
		parcel.writeParcelable(relatedAccountList, flags)
		// Written as 1 or 0; the reader treats any nonzero value as true.
		parcel.writeInt(if (hasNoAvailablePaymentDevice) 1 else 0)
		// A nullable Boolean takes one or two ints: null writes only 0, while false writes 1 then
		// 0, and true writes 1 then 1.
		if (showOpeningPurpose == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (showOpeningPurpose) 1 else 0)
		}
		// The size is written first so that the reader knows how many elements follow; an empty
		// list writes only 0.
		parcel.writeInt(openingPurposeList.size)
		openingPurposeList.forEach {
			parcel.writeParcelable(it, flags)
		}
		parcel.writeParcelable(minMaxLimitGr, flags)
		parcel.writeInt(paymentDayList.size)
		paymentDayList.forEach {
			parcel.writeParcelable(it, flags)
		}
		parcel.writeInt(goldInfoList.size)
		goldInfoList.forEach {
			parcel.writeParcelable(it, flags)
		}
		if (showNewAmountControl == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (showNewAmountControl) 1 else 0)
		}
		parcel.writeString(digitalAccountPreference)
	}

	class ParcelCreator : Parcelable.Creator<RegularGoldSavingEntryModelOutput> {

		override fun createFromParcel(parcel: Parcel): RegularGoldSavingEntryModelOutput {
			// These strings were written from non-null properties, so the !! holds as long as the
			// parcel is read in step with writeToParcel.
			val ruleText: String = parcel.readString()!!
			val noDataMessage: String = parcel.readString()!!
			// This class's loader is passed so that the nested Parcelable types can be resolved
			// while they are read back.
			val accountCardMobile: AccountCardMobileContainerOutput? = parcel.readParcelable(RegularGoldSavingEntryModelOutput::class.java.classLoader)
			val relatedAccountList: TransAccountMobileModelOutput? = parcel.readParcelable(RegularGoldSavingEntryModelOutput::class.java.classLoader)
			val hasNoAvailablePaymentDevice: Boolean = parcel.readInt() != 0

			// The presence flag is read first, and a second int is consumed only when that flag is
			// nonzero, mirroring the writer.
			val showOpeningPurpose = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val opCount = parcel.readInt()
			// The list is nullable because readParcelable can return null; it is cast to a
			// non-null list type only in the constructor call.
			val opList = ArrayList<ComboOutputData?>(opCount)
			repeat(opCount) {
				opList.add(parcel.readParcelable(RegularGoldSavingEntryModelOutput::class.java.classLoader))
			}

			val goldLimitGrInfo: GoldLimitMobileOutput? = parcel.readParcelable(RegularGoldSavingEntryModelOutput::class.java.classLoader)
			val payCount = parcel.readInt()
			val payList = ArrayList<ComboOutputData?>(payCount)
			repeat(payCount) {
				payList.add(parcel.readParcelable(RegularGoldSavingEntryModelOutput::class.java.classLoader))
			}
			val goldCount = parcel.readInt()
			val goldList = ArrayList<GoldInfoOutput?>(goldCount)
			repeat(goldCount) {
				goldList.add(parcel.readParcelable(RegularGoldSavingEntryModelOutput::class.java.classLoader))
			}
			val showNewAmountControl = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val digitalAccountPreference = parcel.readString()!!

			// The !! on the three nested objects throws if any of them was read back as null, but
			// the list casts are unchecked, so a null element passes through here.
			return RegularGoldSavingEntryModelOutput(
				ruleText, noDataMessage, accountCardMobile!!, relatedAccountList!!, hasNoAvailablePaymentDevice,
				showOpeningPurpose, opList as List<ComboOutputData>, goldLimitGrInfo!!, payList as List<ComboOutputData>, goldList as List<GoldInfoOutput>, showNewAmountControl, digitalAccountPreference
			)
		}

		override fun newArray(size: Int): Array<RegularGoldSavingEntryModelOutput?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR = ParcelCreator()
	}
}
