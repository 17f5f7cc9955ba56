/*
 * Carries the mobile Paracard application data (account, delivery choices, delivery addresses,
 * branch list type, work-address flag, an optional validation message and the stepper state) and
 * flattens it into a Parcel. writeToParcel and MobileCreator.createFromParcel must stay in
 * lockstep, because each field is written and read in the same fixed order. Both lists are
 * prefixed with their element count. Unlike the nullable variant, these lists carry no presence
 * flag, so they must be non-null when written. The stepper is written inline and rebuilt through
 * its own CREATOR, so its format is nested inside this one.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.common.DeliveryComboOutputData
import java.io.Serializable

class DigitalCrossSellingParacardMobileOutput(
        var accountModel: TransAccountMobileModelOutput,
        var deliveryTypeList: List<DeliveryComboOutputData>,
        var deliveryAddresses: List<ComboOutputData>,
        var branchListType: String,
        var isWorkAdressSelected: Boolean,
        var workingSelectionOnDeliveryAddressValidationMessage: String? = null,
        var stepper: DigitalCrossSellingStepperMobileOutput) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(accountModel, flags)

        // The count prefix tells the reader how many readParcelable calls to make. For two
        // delivery types, the parcel holds 2 followed by two parcelable entries.
        parcel.writeInt(deliveryTypeList.size)
        for (output in deliveryTypeList) {
            parcel.writeParcelable(output, flags)
        }

        parcel.writeInt(deliveryAddresses.size)
        for (output in deliveryAddresses) {
            parcel.writeParcelable(output, flags)
        }

        parcel.writeString(branchListType)
        // Booleans go out as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isWorkAdressSelected) 1 else 0)
        parcel.writeString(workingSelectionOnDeliveryAddressValidationMessage)
        // Written with no class name and no presence flag, so the reader must call the stepper
        // CREATOR directly at this exact position.
        stepper.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingParacardMobileOutput> = MobileCreator()
    }

    class MobileCreator : Parcelable.Creator<DigitalCrossSellingParacardMobileOutput> {
        // Elements are read as written, nulls included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingParacardMobileOutput {
            // Throws NullPointerException if the account came back null, since the constructor
            // requires a non-null account.
            val account = parcel.readParcelable<TransAccountMobileModelOutput>(DigitalCrossSellingParacardMobileOutput::class.java.classLoader)!!

            val deliveryTypeLength = parcel.readInt()
            val deliveryTypeList: MutableList<DeliveryComboOutputData?> = mutableListOf()
            for (i in 0 until deliveryTypeLength) {
                deliveryTypeList.add(parcel.readParcelable(DigitalCrossSellingParacardMobileOutput::class.java.classLoader))
            }

            val addressLength = parcel.readInt()
            val deliveryAddresses: MutableList<ComboOutputData?> = mutableListOf()
            for (i in 0 until addressLength) {
                deliveryAddresses.add(parcel.readParcelable(DigitalCrossSellingParacardMobileOutput::class.java.classLoader))
            }

            // branchListType is a non-null property, so writeString never wrote null here and the
            // assertion holds for parcels written by this class.
            val branchListType = parcel.readString()!!
            val isWorkAdressSelected = parcel.readInt() != 0
            val workingSelectionOnDeliveryAddressValidationMessage = parcel.readString()
            val stepper = DigitalCrossSellingStepperMobileOutput.CREATOR.createFromParcel(parcel)!!
            return DigitalCrossSellingParacardMobileOutput(account,
                    deliveryTypeList as List<DeliveryComboOutputData>,
                    deliveryAddresses as List<ComboOutputData>,
                    branchListType,
                    isWorkAdressSelected,
                    workingSelectionOnDeliveryAddressValidationMessage,
                    stepper)
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingParacardMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
