/*
 * Holds the values a time deposit opening form is filled from, and flattens them into an Android
 * Parcel and back. writeToParcel writes the fields in a fixed order, and
 * FormOutputCreator.createFromParcel reads them in that same order. Any field that is added,
 * removed or moved must be changed in both places together. Each nullable list and the nullable
 * Boolean is preceded by an int presence flag, so null and empty values stay distinct after the
 * round trip.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.android.dialog.ComboItem
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRatesContainerNwOutput
import java.io.Serializable
import java.math.BigDecimal

/**
 * Every property has a default, so the class can be built with no arguments; the creator passes
 * all eight by name.
 */
class DigitalCrossSellingTimeDepositFormOutput(
    var openPurposeRequired: Boolean = false,
    var openPurposes: List<ComboOutputData>? = null,
    var currencyCodeList: List<ComboItem>? = null,
    var baseNetBalance: BigDecimal? = null,
    var digitalAccountPreference: String? = null,
    var openingAmount: BigDecimal? = null,
    var ratesContainer: ETimeDepositAccountRatesContainerNwOutput? = null,
    var alwaysWorkDay: Boolean? = null
) : BaseGsonOutput(), Parcelable, Serializable {

    /**
     * Returns 0, so the parcel is flagged as holding no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            writeInt(if (openPurposeRequired) 1 else 0)

            // Nullable lists are written as a presence flag, then size and items
            if (openPurposes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // openPurposes is a var, so the compiler cannot smart-cast it and the ?: 0
                // fallback is needed; this branch already excludes null, so the real size is
                // written. For example, 3 items are written as 1, 3, then three parcelables.
                writeInt(openPurposes?.size ?: 0)
                openPurposes?.forEach { writeParcelable(it, flags) }
            }

            if (currencyCodeList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currencyCodeList?.size ?: 0)
                currencyCodeList?.forEach { writeParcelable(it, flags) }
            }

            // BigDecimal goes through Java serialization; a null value is still written, so
            // readSerializable returns null for it.
            writeSerializable(baseNetBalance)
            writeString(digitalAccountPreference)
            writeSerializable(openingAmount)
            // ratesContainer may be null; writeParcelable records that, so readParcelable can
            // return null on the other side.
            writeParcelable(ratesContainer, flags)
            // When set, alwaysWorkDay takes two ints (1, then the value); when null, it takes one.
            // For example, false is written as 1, 0.
            if (alwaysWorkDay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (alwaysWorkDay == true) 1 else 0)
            }
        }

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a single mismatched read
     * shifts every later read.
     */
    class FormOutputCreator : Parcelable.Creator<DigitalCrossSellingTimeDepositFormOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingTimeDepositFormOutput {
            val isOpenPurposeRequired = parcel.readInt()
            val hasOpenPurposes = parcel.readInt()
            val openPurposes = if (hasOpenPurposes == 0) {
                null
            } else {
                val list = mutableListOf<ComboOutputData>()
                // The size int follows the presence flag; repeat reads that many items, and a size
                // of 0 gives an empty list rather than null.
                repeat(parcel.readInt()) {
                    // Items are loaded with this class's class loader and cast to the element type
                    // expected at this position in the stream.
                    list.add(parcel.readParcelable(DigitalCrossSellingTimeDepositFormOutput::class.java.classLoader) as ComboOutputData)
                }
                list
            }

            val hasCurrencyCodeList = parcel.readInt()
            val currencyCodeList = if (hasCurrencyCodeList == 0) {
                null
            } else {
                val list = mutableListOf<ComboItem>()
                repeat(parcel.readInt()) {
                    list.add(parcel.readParcelable(DigitalCrossSellingTimeDepositFormOutput::class.java.classLoader) as ComboItem)
                }
                list
            }
            // The nullable cast lets a null BigDecimal written by writeSerializable come back as
            // null.
            val baseNetBalance = parcel.readSerializable() as BigDecimal?
            val digitalAccountPreference = parcel.readString()
            val openingAmount = parcel.readSerializable() as BigDecimal?
            val ratesContainer = parcel.readParcelable(DigitalCrossSellingTimeDepositFormOutput::class.java.classLoader) as ETimeDepositAccountRatesContainerNwOutput?
            val hasAlwaysWorkDay = parcel.readInt()
            val alwaysWorkDay = if (hasAlwaysWorkDay == 0) {
                null
            } else {
                // Any nonzero int reads as true, matching the 1 that writeToParcel writes for
                // true.
                parcel.readInt() != 0
            }
            return DigitalCrossSellingTimeDepositFormOutput(
                openPurposeRequired = isOpenPurposeRequired != 0,
                openPurposes = openPurposes,
                currencyCodeList = currencyCodeList,
                baseNetBalance = baseNetBalance,
                digitalAccountPreference = digitalAccountPreference,
                openingAmount = openingAmount,
                ratesContainer = ratesContainer,
                alwaysWorkDay = alwaysWorkDay
            )
        }

        /**
         * Returns an array of nulls of the requested length, which the Parcelable machinery uses
         * when reading arrays of this type.
         */
        override fun newArray(size: Int): Array<DigitalCrossSellingTimeDepositFormOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = FormOutputCreator()
    }
}
