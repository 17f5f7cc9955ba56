/*
 * Describes one spending-plan category: its tag, icon and three optional amounts. It parcels the
 * six fields in one fixed order with no count or type header, which lets the collective output
 * embed these records inline. createFromParcel and writeToParcel must keep the same field order.
 */
package com.solrotro.mobilebanking.summary.financialhealth.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

data class FinancialHealthSpendingPlanCategoryOutput(
    val tagId: String,
    val tagName: String,
    val categoryIcon: String,
    val averageSpendingAmount: BigDecimal?,
    var limitAmount: BigDecimal?,
    var createdLimitAmount: BigDecimal?
) : BaseGsonOutput(), Parcelable {
    companion object CREATOR :
        Parcelable.Creator<FinancialHealthSpendingPlanCategoryOutput> {
        override fun createFromParcel(parcel: Parcel): FinancialHealthSpendingPlanCategoryOutput {
            return FinancialHealthSpendingPlanCategoryOutput(
                tagId = parcel.readString()!!,
                tagName = parcel.readString()!!,
                categoryIcon = parcel.readString()!!,
                averageSpendingAmount = parcel.readSerializable() as BigDecimal?,
                limitAmount = parcel.readSerializable() as BigDecimal?,
                createdLimitAmount = parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<FinancialHealthSpendingPlanCategoryOutput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tagId)
        out.writeString(tagName)
        out.writeString(categoryIcon)
        out.writeSerializable(averageSpendingAmount)
        out.writeSerializable(limitAmount)
        out.writeSerializable(createdLimitAmount)
    }
}
