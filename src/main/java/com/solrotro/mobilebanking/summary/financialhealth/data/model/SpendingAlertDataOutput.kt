/*
 * Holds one spending alert: a category label and icon, the limit, the total spent and a
 * percentage. It parcels these fields in a fixed order that createFromParcel and writeToParcel
 * must share. Only percentage is mutable.
 */
package com.solrotro.mobilebanking.summary.financialhealth.data.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

data class SpendingAlertDataOutput(
    val categoryText: String?,
    val categoryIcon: String?,
    val limitAmount: BigDecimal,
    val totalAmount: BigDecimal,
    var percentage: BigDecimal
) : BaseGsonOutput(), Parcelable {

    companion object CREATOR : Parcelable.Creator<SpendingAlertDataOutput> {
        /**
         * Text and icon may be null, but the three amounts are cast as non-null, so a null amount
         * in the parcel would throw here.
         */
        override fun createFromParcel(parcel: Parcel) = SpendingAlertDataOutput(
            categoryText = parcel.readString(),
            categoryIcon = parcel.readString(),
            limitAmount = parcel.readSerializable() as BigDecimal,
            totalAmount = parcel.readSerializable() as BigDecimal,
            percentage = parcel.readSerializable() as BigDecimal
        )

        /**
         * The parameter is the array size; every slot starts as null.
         */
        override fun newArray(amount: Int): Array<SpendingAlertDataOutput?> = arrayOfNulls(amount)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categoryText)
        out.writeString(categoryIcon)
        out.writeSerializable(limitAmount)
        out.writeSerializable(totalAmount)
        out.writeSerializable(percentage)
    }
}
