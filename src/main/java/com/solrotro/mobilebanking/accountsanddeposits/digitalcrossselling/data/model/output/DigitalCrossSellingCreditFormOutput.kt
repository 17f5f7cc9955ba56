/*
 * Carries credit application form data (amounts, combo lists, campaigns, texts and visibility
 * flags) and flattens it into an Android Parcel. writeToParcel writes the fourteen fields in
 * constructor order, and createFromParcel reads them back by position. Adding, removing or
 * reordering a field therefore means changing both methods together. BigDecimal values go through
 * Java serialization and booleans are stored as 1 or 0 ints. The four lists go through the private
 * companion helpers, which write a null marker and a size before the items.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCampaignProductListNwMobileOutput

import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingCreditFormOutput (
    var creditAmount: BigDecimal?=null,
    var creditMaxAmount: BigDecimal?=null,
    var maturityList: List<ComboOutputData>?=null,
    var campaignList: List<StandbyCreditCampaignProductListNwMobileOutput>?=null,
    var creditPurposeVisible: Boolean = false,
    var taxType: String? = null,
    var creditPurpose: String? = null,
    var statementPdfData: String?=null,
    var taxTypes: List<ComboOutputData>?=null,
    var loanPurposes: List<ComboOutputData>?=null,
    var taxTypeHelperText: String? = null,
    var applicationNum: BigDecimal? = null,
    var currency: String? = null,
    var insuranceCreditVisible: Boolean = false
): BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable also accepts null, and the nullable cast in createFromParcel turns
        // that back into a null BigDecimal.
        parcel.writeSerializable(creditAmount)
        parcel.writeSerializable(creditMaxAmount)
        writeParcelableList(parcel, maturityList, flags)
        writeParcelableList(parcel, campaignList, flags)
        // The reader treats any nonzero int as true, so only 0 restores false.
        parcel.writeInt(if (creditPurposeVisible) 1 else 0)
        parcel.writeString(taxType)
        parcel.writeString(creditPurpose)
        parcel.writeString(statementPdfData)
        writeParcelableList(parcel, taxTypes, flags)
        writeParcelableList(parcel, loanPurposes, flags)
        parcel.writeString(taxTypeHelperText)
        parcel.writeSerializable(applicationNum)
        parcel.writeString(currency)
        parcel.writeInt(if (insuranceCreditVisible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingCreditFormOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingCreditFormOutput {
            // These arguments are positional and must follow the exact write order above; swapping
            // two String reads would silently exchange their values.
            return DigitalCrossSellingCreditFormOutput(
                parcel.readSerializable() as BigDecimal?, // creditAmount
                parcel.readSerializable() as BigDecimal?, // creditMaxAmount
                readParcelableList(parcel), // maturityList
                readParcelableList(parcel), // campaignList
                parcel.readInt() != 0, // creditPurposeVisible
                parcel.readString(), // taxType
                parcel.readString(), // creditPurpose
                parcel.readString(), // statementPdfData
                readParcelableList(parcel), // taxTypes
                readParcelableList(parcel), // loanPurposes
                parcel.readString(), // taxTypeHelperText
                parcel.readSerializable() as BigDecimal?, // applicationNum
                parcel.readString(), // currency
                parcel.readInt() != 0 // insuranceCreditVisible
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingCreditFormOutput?> {
            return arrayOfNulls(size)
        }

        // A leading 0 marks a null list, 1 is followed by the size and the items
        private fun writeParcelableList(parcel: Parcel, list: List<Parcelable>?, flags: Int) {
            if (list == null) {
                parcel.writeInt(0)
                return
            }
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                // writeParcelable stores each item's class name before its data, so this one
                // helper serves both combo items and campaign items.
                parcel.writeParcelable(item, flags)
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> readParcelableList(parcel: Parcel): List<T>? {
            // A zero marker gives null, so a null list stays null after the round trip while an
            // empty list stays empty.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Any?>(size)
            for (i in 0 until size) {
                // This class's loader is passed so the class names stored in the parcel can be
                // resolved when the items are recreated.
                list.add(parcel.readParcelable<Parcelable>(DigitalCrossSellingCreditFormOutput::class.java.classLoader))
            }
            // The cast is unchecked: T is inferred from the constructor parameter at each call
            // site, such as ComboOutputData for maturityList, and the elements themselves are not
            // type-checked here.
            return list as List<T>
        }
    }
}
