/*
 * Carries the result of a spend-and-save update call: the detail rows, the current maximum payment
 * amount, the ratio options and one maximum bank amount per ratio item. It extends BaseGsonOutput
 * and also implements Parcelable by hand, so it can be passed between screens. writeToParcel and
 * CREATOR.createFromParcel must read and write the fields in the same order. Each list is written
 * as an int count followed by its items.
 */
package com.solrotro.mobilebanking.accountsandproducts.spendandsave.data.model

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.common.OutputMobileData
import java.math.BigDecimal

data class SpendAndSaveUpdateOutput(
    var spendAndSaveDetailInfoList: List<OutputMobileData>,
    var currentMaxPaymentAmount: BigDecimal,
    var ratioList: List<ComboOutputData>,
    var maxBankAmountOfRatioItemList: List<BigDecimal>
) : BaseGsonOutput(), Parcelable {
    /**
     * Returns 0 because none of the fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in this order: detail count and items, the max payment amount, ratio count and items,
     * then max-amount count and items. For example, with 2 details, 3 ratios and 3 amounts, it
     * writes int 2, two parcelables, one BigDecimal, int 3, three parcelables, int 3 and three
     * serializables.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(spendAndSaveDetailInfoList.size)
        for (spendAndSaveDetailInfo in spendAndSaveDetailInfoList) {
            out.writeParcelable(spendAndSaveDetailInfo, flags)
        }
        out.writeSerializable(currentMaxPaymentAmount)
        out.writeInt(ratioList.size)
        for (ratio in ratioList) {
            out.writeParcelable(ratio, flags)
        }
        out.writeInt(maxBankAmountOfRatioItemList.size)
        for (maxAmount in maxBankAmountOfRatioItemList) {
            out.writeSerializable(maxAmount)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SpendAndSaveUpdateOutput> = object : Parcelable.Creator<SpendAndSaveUpdateOutput> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SpendAndSaveUpdateOutput {
                // Reads the values in the order writeToParcel wrote them, so each count comes
                // before its items. This class's loader is used to find the element classes.
                val spendAndSaveDetailInfoListSize = parcel.readInt()
                val spendAndSaveDetailInfoList = ArrayList<OutputMobileData?>(spendAndSaveDetailInfoListSize)

                for (i in 0 until spendAndSaveDetailInfoListSize) {
                    spendAndSaveDetailInfoList.add(
                        parcel.readParcelable<OutputMobileData>(SpendAndSaveUpdateOutput::class.java.classLoader)
                    )
                }
                // This BigDecimal is read between the two list blocks because writeToParcel wrote
                // currentMaxPaymentAmount in that position.
                val maxAmount = parcel.readSerializable() as BigDecimal
                val ratioListSize = parcel.readInt()
                val ratioList = ArrayList<ComboOutputData?>(ratioListSize)

                for (i in 0 until ratioListSize) {
                    ratioList.add(
                        parcel.readParcelable<ComboOutputData>(SpendAndSaveUpdateOutput::class.java.classLoader)
                    )
                }

                val bankMaxAmountListSize = parcel.readInt()
                val maxBankAmountOfRatioItemList = ArrayList<BigDecimal?>(bankMaxAmountListSize)

                for (i in 0 until bankMaxAmountListSize) {
                    maxBankAmountOfRatioItemList.add(parcel.readSerializable() as BigDecimal?)
                }

                // The lists are built with nullable elements and then cast to non-null lists.
                // Because of generic erasure, these casts do not check the elements at runtime.
                return SpendAndSaveUpdateOutput(
                    spendAndSaveDetailInfoList as List<OutputMobileData>,
                    maxAmount,
                    ratioList as List<ComboOutputData>,
                    maxBankAmountOfRatioItemList as List<BigDecimal>
                )
            }

            override fun newArray(size: Int): Array<SpendAndSaveUpdateOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
