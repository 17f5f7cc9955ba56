/*
 * Holds the choices for paying a salary agreement promotion (agreement type, raw and formatted
 * amount, and combo lists of payment parties, personal and firm payment methods and payment
 * frequencies) and carries them between Android components as a Parcelable. writeToParcel emits
 * the three strings, then each list as a size followed by its entries. CREATOR.createFromParcel
 * reads the values back in exactly that order, so any change to one method must be mirrored in the
 * other.
 */
package com.solrotro.pfm.output.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData
import java.util.ArrayList

/**
 * The lists default to empty ArrayLists, so an object built without them writes a count of 0 for
 * each and reads back with empty lists.
 */
data class SalaryAgreementPromotionPaymentSelectionOutput(var salaryAgreementType: String,
                                                          var promotionAmount: String,
                                                          var promotionAmountFormatted: String,
                                                          var paymentPartyList: List<ComboOutputData> = ArrayList(),
                                                          var paymentMethodListForPersonal: List<ComboOutputData> = ArrayList(),
                                                          var paymentMethodListForFirm: List<ComboOutputData> = ArrayList(),
                                                          var paymentFrequencyList: List<ComboOutputData> = ArrayList()) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(salaryAgreementType)
        parcel.writeString(promotionAmount)
        parcel.writeString(promotionAmountFormatted)
        // Each list is preceded by its size so the reader knows how many entries follow; for
        // example, two parties write 2 and then two entries, and only then the personal-method
        // count.
        parcel.writeInt(paymentPartyList.size)
        paymentPartyList.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(paymentMethodListForPersonal.size)
        paymentMethodListForPersonal.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(paymentMethodListForFirm.size)
        paymentMethodListForFirm.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(paymentFrequencyList.size)
        paymentFrequencyList.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SalaryAgreementPromotionPaymentSelectionOutput> {
        // List entries are taken as read from the parcel, without null checks.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SalaryAgreementPromotionPaymentSelectionOutput {
            // The !! assertions throw if a string comes back null, because the constructor takes
            // non-null Strings.
            val salaryAgreementType = parcel.readString()!!
            val promotionAmount = parcel.readString()!!
            val promotionAmountFormatted = parcel.readString()!!
            val paymentPartyListSize = parcel.readInt()
            val paymentPartyList = ArrayList<ComboOutputData?>(paymentPartyListSize)
            // Entries are read with this class's class loader, which must be able to load the
            // concrete class name that writeParcelable stored.
            repeat(paymentPartyListSize) { paymentPartyList.add(parcel.readParcelable(SalaryAgreementPromotionPaymentSelectionOutput::class.java.classLoader)) }
            val paymentMethodListForPersonalSize = parcel.readInt()
            val paymentMethodListForPersonal = ArrayList<ComboOutputData?>(paymentMethodListForPersonalSize)
            repeat(paymentMethodListForPersonalSize) { paymentMethodListForPersonal.add(parcel.readParcelable(SalaryAgreementPromotionPaymentSelectionOutput::class.java.classLoader)) }
            val paymentMethodListForFirmSize = parcel.readInt()
            val paymentMethodListForFirm = ArrayList<ComboOutputData?>(paymentMethodListForFirmSize)
            repeat(paymentMethodListForFirmSize) { paymentMethodListForFirm.add(parcel.readParcelable(SalaryAgreementPromotionPaymentSelectionOutput::class.java.classLoader)) }
            val paymentFrequencyListSize = parcel.readInt()
            val paymentFrequencyList = ArrayList<ComboOutputData?>(paymentFrequencyListSize)
            repeat(paymentFrequencyListSize) { paymentFrequencyList.add(parcel.readParcelable(SalaryAgreementPromotionPaymentSelectionOutput::class.java.classLoader)) }
            // Generic casts are erased at runtime, hence the suppressed UNCHECKED_CAST warning;
            // the ArrayLists are passed on as they are.
            return SalaryAgreementPromotionPaymentSelectionOutput(salaryAgreementType, promotionAmount, promotionAmountFormatted, paymentPartyList as List<ComboOutputData>, paymentMethodListForPersonal as List<ComboOutputData>, paymentMethodListForFirm as List<ComboOutputData>, paymentFrequencyList as List<ComboOutputData>)
        }

        /**
         * The framework calls this when unparcelling arrays; it returns an all-null array of the
         * requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<SalaryAgreementPromotionPaymentSelectionOutput?> {
            return arrayOfNulls(size)
        }
    }
}
