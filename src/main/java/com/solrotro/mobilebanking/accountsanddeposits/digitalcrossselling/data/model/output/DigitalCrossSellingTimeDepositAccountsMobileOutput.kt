/*
 * Holds the time-deposit account screen data for the digital cross-selling flow and moves it
 * between Android components as a Parcel. writeToParcel and StubCreator.createFromParcel form a
 * matched pair: every field is written and read back in one fixed sequence, the constructor's
 * parameter order, so adding, removing or reordering a field needs the same edit in both. Booleans
 * travel as 1/0 ints and BigDecimal values go through Java serialization. The three lists and the
 * stepper each carry a leading presence int, so null and empty stay distinct.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.android.common.pageinitializationparameters.MultipleAccountAmountData
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.common.ComboOutputData

import java.io.Serializable
import java.math.BigDecimal

/**
 * Every parameter has a default, so the class can be built with no arguments; createFromParcel
 * passes its read values positionally in exactly this order.
 */
class DigitalCrossSellingTimeDepositAccountsMobileOutput(
    var selectedCurrency: String? = null,
    var selectedAmount: BigDecimal? = null,
    var collectType: Int = 0,
    var accountsContainer: AccountCardMobileContainerOutput? = null,
    var selectedAccountsAmounts: ArrayList<MultipleAccountAmountData?>? = null,
    var showMultipleAccountSelection: Boolean = false,
    var showGoldContract: Boolean = false,
    var goldContractInfo: String? = null,
    var goldInformationFormInfo: String? = null,
    var goldContract: Boolean = false,
    var acntNameFlag: Boolean = false,
    var acntName: String? = null,
    var extensionList: List<ComboOutputData?>? = null,
    var accountCardContainer: AccountCardMobileContainerOutput? = null,
    var anotherAcnt: Boolean = false,
    var secondaryAccountCardContainer: AccountCardMobileContainerOutput? = null,
    var freqTypesList: List<ComboOutputData?>? = null,
    var extensionAmnt: BigDecimal? = null,
    var stepper: DigitalCrossSellingStepperMobileOutput? = null,
) : BaseGsonOutput(), Parcelable, Serializable {

    companion object {
        @JvmField val CREATOR = StubCreator
    }

    object StubCreator : Parcelable.Creator<DigitalCrossSellingTimeDepositAccountsMobileOutput> {

        /**
         * Gives the framework a typed array of nulls to fill when it unparcels arrays of this
         * class.
         */
        override fun newArray(size: Int) = arrayOfNulls<DigitalCrossSellingTimeDepositAccountsMobileOutput?>(size)

        override fun createFromParcel(source: Parcel): DigitalCrossSellingTimeDepositAccountsMobileOutput {
            // Kotlin evaluates these arguments left to right, so each read consumes the Parcel
            // exactly where writeToParcel left the matching value; one read out of place shifts
            // every value after it.
            return DigitalCrossSellingTimeDepositAccountsMobileOutput(
                source.readString(),
                source.readSerializable() as BigDecimal?,
                source.readInt(),
                source.readParcelable<AccountCardMobileContainerOutput?>(DigitalCrossSellingTimeDepositAccountsMobileOutput::class.java.classLoader),
                if (source.readInt() == 0) {
                    // A leading 0 means the writer had a null list, and no count follows it.
                    null
                } else {
                    // Otherwise the next int is the element count. For example, a two-element list
                    // was written as 1, 2 and then two parcelables, so the loop runs twice. A
                    // count of 0 gives an empty ArrayList, not null.
                    val tempList = source.readInt()

                    arrayListOf<MultipleAccountAmountData?>().also { list ->

                        repeat(tempList) {

                            // Items can be null because readParcelable and writeParcelable handle
                            // a null marker for each item; the class loader resolves each
                            // element's concrete class.
                            list += source.readParcelable<MultipleAccountAmountData?>(DigitalCrossSellingTimeDepositAccountsMobileOutput::class.java.classLoader)
                        }
                    }
                },
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) {
                    // Same presence-flag-then-count layout for extensionList; the rebuilt value is
                    // always an ArrayList, whatever List type was written.
                    null
                } else {
                    val tempList = source.readInt()

                    arrayListOf<ComboOutputData?>().also { list ->

                        repeat(tempList) {

                            list += source.readParcelable<ComboOutputData>(DigitalCrossSellingTimeDepositAccountsMobileOutput::class.java.classLoader)
                        }
                    }
                },
                source.readParcelable(DigitalCrossSellingTimeDepositAccountsMobileOutput::class.java.classLoader),
                source.readInt() != 0,
                source.readParcelable(DigitalCrossSellingTimeDepositAccountsMobileOutput::class.java.classLoader),
                if (source.readInt() == 0) {
                    // Same layout again for freqTypesList.
                    null
                } else {
                    val tempList = source.readInt()

                    arrayListOf<ComboOutputData?>().also { list ->

                        repeat(tempList) {

                            list += source.readParcelable<ComboOutputData>(DigitalCrossSellingTimeDepositAccountsMobileOutput::class.java.classLoader)
                        }
                    }
                },
                source.readSerializable() as BigDecimal?,
                if (source.readInt() == 0) {
                    // The stepper was written inline by its own writeToParcel, without the class
                    // header that writeParcelable adds, so it is rebuilt through its CREATOR
                    // directly instead of through readParcelable.
                    null
                } else {
                    DigitalCrossSellingStepperMobileOutput.CREATOR.createFromParcel(source)
                }
            )
        }
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(selectedCurrency)
        // writeSerializable records a null BigDecimal, and readSerializable gives it back as null.
        dest.writeSerializable(selectedAmount)
        dest.writeInt(collectType)
        dest.writeParcelable(accountsContainer, flags)
        // A presence flag comes before the list so the reader can tell null from empty.
        if (selectedAccountsAmounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! rests on the null check just above.
            dest.writeInt(selectedAccountsAmounts!!.size)

            for (tempSelectedAccountsAmounts in selectedAccountsAmounts!!) {
                dest.writeParcelable(tempSelectedAccountsAmounts, flags)
            }
        }
        // Booleans are sent as 1/0; the reader treats any nonzero value as true.
        dest.writeInt(if (showMultipleAccountSelection) 1 else 0)
        dest.writeInt(if (showGoldContract) 1 else 0)
        dest.writeString(goldContractInfo)
        dest.writeString(goldInformationFormInfo)
        dest.writeInt(if (goldContract) 1 else 0)
        dest.writeInt(if (acntNameFlag) 1 else 0)
        dest.writeString(acntName)
        if (extensionList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extensionList!!.size)

            for (tempExtensionList in extensionList!!) {
                dest.writeParcelable(tempExtensionList, flags)
            }
        }
        dest.writeParcelable(accountCardContainer, flags)
        dest.writeInt(if (anotherAcnt) 1 else 0)
        dest.writeParcelable(secondaryAccountCardContainer, flags)
        if (freqTypesList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(freqTypesList!!.size)

            for (tempFreqTypesList in freqTypesList!!) {
                dest.writeParcelable(tempFreqTypesList, flags)
            }
        }
        dest.writeSerializable(extensionAmnt)
        if (stepper == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The stepper is written without a type header, which must match the direct CREATOR
            // call in createFromParcel.
            stepper!!.writeToParcel(dest, flags)
        }
    }
}
