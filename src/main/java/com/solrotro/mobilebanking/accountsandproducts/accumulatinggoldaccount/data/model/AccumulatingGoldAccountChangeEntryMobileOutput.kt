/*
 * Carries the data for the accumulating gold account change entry screen and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order to call the constructor, so the two
 * must be changed together. Nested objects go through writeParcelable, the day list as a count
 * followed by its items, booleans as ints and the amount as a Serializable.
 */
package com.solrotro.mobilebanking.accountsandproducts.accumulatinggoldaccount.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput

import java.math.BigDecimal

data class AccumulatingGoldAccountChangeEntryMobileOutput(

        val accountCardMobileOutput: AccountCardMobileContainerOutput?,

        val relatedAccountList: TransAccountMobileModelOutput?,
        //Min Max
        val minMaxLimitGR: MinMaxLimitMobileOutput,
        val minMaxLimitTL: MinMaxLimitMobileOutput,
        val minMaxLimitUSD: MinMaxLimitMobileOutput,
        val paymentDayList: List<ComboOutputData>,
        val dayListVisible: Boolean,
        val paymentAmount: BigDecimal,

        val paymentCurrency: String,

        val enableDecimalEntry: Boolean) : BaseGsonOutput(), Parcelable {
    /**
     * Returns 0, declaring no special content such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(accountCardMobileOutput, flags)
        out.writeParcelable(relatedAccountList, flags)
        out.writeParcelable(minMaxLimitGR, flags)
        out.writeParcelable(minMaxLimitTL, flags)
        out.writeParcelable(minMaxLimitUSD, flags)
        // The size goes first so the reader knows how many items follow: two days write 2 and then
        // two ComboOutputData entries, while an empty list writes only 0.
        out.writeInt(paymentDayList.size)
        for (paymentDay in paymentDayList) {
            out.writeParcelable(paymentDay, flags)
        }
        // Booleans are stored as 1 or 0 and read back with != 0, so any nonzero int means true.
        out.writeInt(if (dayListVisible) 1 else 0)
        // BigDecimal is written as a Serializable and cast back to BigDecimal on read.
        out.writeSerializable(paymentAmount)
        out.writeString(paymentCurrency)
        out.writeInt(if (enableDecimalEntry) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccumulatingGoldAccountChangeEntryMobileOutput> {
            override fun createFromParcel(parcel: Parcel): AccumulatingGoldAccountChangeEntryMobileOutput {
                // Arguments are read in constructor order, which is also the write order; reading
                // one out of place would shift every later read.
                return AccumulatingGoldAccountChangeEntryMobileOutput(
                        parcel.readParcelable(AccumulatingGoldAccountChangeEntryMobileOutput::class.java.classLoader),
                        parcel.readParcelable(AccumulatingGoldAccountChangeEntryMobileOutput::class.java.classLoader),
                        parcel.readParcelable(AccumulatingGoldAccountChangeEntryMobileOutput::class.java.classLoader),
                        parcel.readParcelable(AccumulatingGoldAccountChangeEntryMobileOutput::class.java.classLoader),
                        parcel.readParcelable(AccumulatingGoldAccountChangeEntryMobileOutput::class.java.classLoader),
                        mutableListOf<ComboOutputData>().apply {
                            (0 until parcel.readInt()).forEach {
                                // The count is read once when the range is built, then one item is
                                // read per index into a new mutable list.
                                add(parcel.readParcelable(AccumulatingGoldAccountChangeEntryMobileOutput::class.java.classLoader))
                            }
                        },
                        parcel.readInt() != 0,
                        parcel.readSerializable() as BigDecimal,
                        parcel.readString(),
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AccumulatingGoldAccountChangeEntryMobileOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
