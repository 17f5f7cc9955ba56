/*
 * Holds a proactive credit offer as a BaseGsonOutput bean that Android can also pass through a
 * Parcel. The offer includes amounts, a due count, maturity choices, campaign and application
 * identifiers, and an insurance-visibility flag. writeToParcel writes the fields in a fixed order,
 * with the maturity list written as a count followed by each entry. ParcelCreator.createFromParcel
 * reads them back in exactly that order, so any change to one method must be mirrored in the
 * other. The static CREATOR field is how the framework finds the creator.
 */
package com.solrotro.pfm.output.proactivecredit

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData
import java.math.BigDecimal

data class ProactiveCreditOfferInfoMobileOutput(
    val offeredCreditAmount: BigDecimal,
    val offeredDueNum: BigDecimal,
    val minCreditAmount: BigDecimal,
    val maturityList: List<ComboOutputData>,
    val campaignCode: BigDecimal,
    val applicationId: BigDecimal,
    val insuranceCreditVisible: Boolean
) : BaseGsonOutput(), Parcelable {
    /**
     * Returning 0 reports that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each BigDecimal is written as a Serializable, so the reader must use readSerializable
        // and cast it back at the same position.
        parcel.writeSerializable(offeredCreditAmount)
        parcel.writeSerializable(offeredDueNum)
        parcel.writeSerializable(minCreditAmount)
        // The count tells the reader how many entries follow; for example, three maturities write
        // 3 and then three parcelables.
        parcel.writeInt(maturityList.size)
        maturityList.forEach {
            parcel.writeParcelable(it,flags)
        }
        parcel.writeSerializable(campaignCode)
        parcel.writeSerializable(applicationId)
        // The Boolean is stored as the Int 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (insuranceCreditVisible) 1 else 0)
    }
    class ParcelCreator :Parcelable.Creator<ProactiveCreditOfferInfoMobileOutput>{
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProactiveCreditOfferInfoMobileOutput {
            // Reads follow the same order as writeToParcel; a mismatch would shift every later
            // field.
            val offeredCreditAmount = parcel.readSerializable() as BigDecimal
            val offeredDueNum = parcel.readSerializable() as BigDecimal
            val minCreditAmount = parcel.readSerializable() as BigDecimal
            val size = parcel.readInt()
            // Entries are taken as read, without a null check
            val maturityList = ArrayList<ComboOutputData?>(size)
            (0 until size).forEach { _ ->
                maturityList.add(parcel.readParcelable(ProactiveCreditOfferInfoMobileOutput::class.java.classLoader))
            }
            val campaignCode = parcel.readSerializable() as BigDecimal
            val applicationId = parcel.readSerializable() as BigDecimal
            val insuranceCreditVisible = parcel.readInt() != 0
            return ProactiveCreditOfferInfoMobileOutput(
                offeredCreditAmount = offeredCreditAmount,
                offeredDueNum = offeredDueNum,
                minCreditAmount = minCreditAmount,
                maturityList = maturityList as List<ComboOutputData>,
                campaignCode = campaignCode,
                applicationId = applicationId,
                insuranceCreditVisible = insuranceCreditVisible
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<ProactiveCreditOfferInfoMobileOutput?> {
            return arrayOfNulls(size = size)
        }

    }
    companion object{
        @JvmField
        val CREATOR : Parcelable.Creator<ProactiveCreditOfferInfoMobileOutput> = ParcelCreator()
    }
}
