/*
 * Holds the values of a time-deposit form so they can travel between Android components as a
 * Parcelable: currency, amount, purpose, selection indexes, account choices, checkbox states and
 * extension settings. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order into a new instance. Private Parcel
 * extensions encode nullable Int, Boolean and list values with a leading presence flag. Adding,
 * removing or reordering a field means changing both sides together, or every later field is read
 * from the wrong position.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.pageinitializationparameters

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.MultipleAccountAmountData
import com.solrotro.android.dialog.ComboItem
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.common.ComboOutputData

import java.io.Serializable
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so an instance can carry a partly filled form
 * and the no-argument constructor gives an empty one.
 */
class DigitalCrossSellingTimeDepositFormInitializationParameters(
	var selectedCurrency: ComboItem? = null,
	var amount: BigDecimal? = null,
	var purpose: ComboOutputData? = null,
	var selectedComboIndex: Int? = null,
	var selectedRowIndex: Int? = null,
	var dueDateCheck: Boolean? = null,
	var collectionType: Int? = null,
	var accountsAccountSelectedData: AccountCardMobileContainerOutput? = null,
	var accountsMultipleAccount: ArrayList<MultipleAccountAmountData>? = null,
	var accountsMultipleAccountText: String? = null,
	var accountNameCheck: Boolean? = null,
	var accountName: String? = null,
	var contractCheck: Boolean? = null,
	var informationFormCheck: Boolean? = null,
	var extensionType: Int? = null,
	var extensionAmount: BigDecimal? = null,
	var extensionFrequencyType: Int? = null,
	var extensionMainAccount: AccountCardMobileContainerOutput? = null,
	var extensionSecondaryAccountCheck: Boolean? = null,
	var extensionSecondaryAccount: AccountCardMobileContainerOutput? = null,
	var isAmountChanged: Boolean? = null,
	var isSECURECall: Boolean? = null,
	var purposeCode: String? = null,
) : BaseOutputBean(), Parcelable, Serializable, DigitalCrossSellingInitializationParameters {

	/**
	 * Zero means the parcel holds no special objects such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order here is the read order in createFromParcel, one step for each field.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(selectedCurrency, flags)
		// writeSerializable accepts null, so the nullable BigDecimal needs no presence flag; it is
		// read back with readSerializable and a cast.
		parcel.writeSerializable(amount)
		parcel.writeParcelable(purpose, flags)
		parcel.writeIntegerNullableType(selectedComboIndex)
		parcel.writeIntegerNullableType(selectedRowIndex)
		parcel.writeBooleanNullableType(dueDateCheck)
		parcel.writeIntegerNullableType(collectionType)
		parcel.writeParcelable(accountsAccountSelectedData, flags)
		// The list goes out as a presence flag, then the size, then each item as a Parcelable.
		parcel.writeListNullableType(accountsMultipleAccount, flags)
		parcel.writeString(accountsMultipleAccountText)
		parcel.writeBooleanNullableType(accountNameCheck)
		parcel.writeString(accountName)
		parcel.writeBooleanNullableType(contractCheck)
		parcel.writeBooleanNullableType(informationFormCheck)
		parcel.writeIntegerNullableType(extensionType)
		parcel.writeSerializable(extensionAmount)
		parcel.writeIntegerNullableType(extensionFrequencyType)
		parcel.writeParcelable(extensionMainAccount, flags)
		parcel.writeBooleanNullableType(extensionSecondaryAccountCheck)
		parcel.writeParcelable(extensionSecondaryAccount, flags)
		parcel.writeBooleanNullableType(isAmountChanged)
		parcel.writeBooleanNullableType(isSECURECall)
		parcel.writeString(purposeCode)
	}

	companion object CREATOR : Parcelable.Creator<DigitalCrossSellingTimeDepositFormInitializationParameters> {
		override fun createFromParcel(parcel: Parcel): DigitalCrossSellingTimeDepositFormInitializationParameters {
			// This loader is passed to every readParcelable and to the list reader, so nested
			// Parcelable types are resolved through this class's loader.
			val classLoader = DigitalCrossSellingTimeDepositFormInitializationParameters::class.java.classLoader
			return DigitalCrossSellingTimeDepositFormInitializationParameters(
				selectedCurrency = parcel.readParcelable(classLoader),
				amount = parcel.readSerializable() as BigDecimal?,
				purpose = parcel.readParcelable(classLoader),
				selectedComboIndex = parcel.readIntegerNullableType(),
				selectedRowIndex = parcel.readIntegerNullableType(),
				dueDateCheck = parcel.readBooleanNullableType(),
				collectionType = parcel.readIntegerNullableType(),
				accountsAccountSelectedData = parcel.readParcelable(classLoader),
				accountsMultipleAccount = parcel.readListNullableType(classLoader),
				accountsMultipleAccountText = parcel.readString(),
				accountNameCheck = parcel.readBooleanNullableType(),
				accountName = parcel.readString(),
				contractCheck = parcel.readBooleanNullableType(),
				informationFormCheck = parcel.readBooleanNullableType(),
				extensionType = parcel.readIntegerNullableType(),
				extensionAmount = parcel.readSerializable() as BigDecimal?,
				extensionFrequencyType = parcel.readIntegerNullableType(),
				extensionMainAccount = parcel.readParcelable(classLoader),
				extensionSecondaryAccountCheck = parcel.readBooleanNullableType(),
				extensionSecondaryAccount = parcel.readParcelable(classLoader),
				isAmountChanged = parcel.readBooleanNullableType(),
				isSECURECall = parcel.readBooleanNullableType(),
				purposeCode = parcel.readString(),
			)
		}

		/**
		 * Required by Parcelable.Creator; it returns an array of the requested size filled with
		 * nulls.
		 */
		override fun newArray(size: Int): Array<DigitalCrossSellingTimeDepositFormInitializationParameters?> {
			return arrayOfNulls(size)
		}
	}

}

// Nullable values are written as a presence flag (0 or 1) followed by the value when present.
private fun Parcel.writeIntegerNullableType(value: Int?) {
	// The encoding is null gives [0] and 5 gives [1, 5], so a stored 0 stays distinct from null.
	if (value == null) {
		writeInt(0)
	} else {
		writeInt(1)
		writeInt(value)
	}
}

private fun Parcel.writeBooleanNullableType(value: Boolean?) {
	if (value == null) {
		writeInt(0)
	} else {
		writeInt(1)
		// The encoding is true gives [1, 1], false gives [1, 0] and null gives [0].
		writeInt(if (value) 1 else 0)
	}
}

/**
 * Two items give [1, 2, item, item], and an empty list gives [1, 0], which keeps empty apart from
 * null ([0]).
 */
private fun Parcel.writeListNullableType(list: ArrayList<MultipleAccountAmountData>?, flags: Int) {
	if (list == null) {
		writeInt(0)
	} else {
		writeInt(1)
		writeInt(list.size)
		for (item in list) {
			writeParcelable(item, flags)
		}
	}
}

private fun Parcel.readIntegerNullableType(): Int? {
	// The value is read only when the flag is nonzero, which mirrors the writer; an extra read
	// would shift every later field.
	return if (readInt() == 0) null else readInt()
}

private fun Parcel.readBooleanNullableType(): Boolean? {
	// Any nonzero second int decodes as true.
	return if (readInt() == 0) null else readInt() != 0
}

/**
 * The cast is unchecked, so elements are neither filtered nor checked for null.
 */
@Suppress("UNCHECKED_CAST")
private fun Parcel.readListNullableType(classLoader: ClassLoader?): ArrayList<MultipleAccountAmountData>? {
	if (readInt() == 0) {
		return null
	}
	val size = readInt()
	// Elements are typed nullable because readParcelable returns a nullable value, and the
	// capacity is preset to the written size.
	val list = ArrayList<MultipleAccountAmountData?>(size)
	for (i in 0 until size) {
		list.add(readParcelable(classLoader))
	}
	return list as ArrayList<MultipleAccountAmountData>
}
