/*
 * Carries a bank number and a product id as a filter for account aggregation detail, and makes
 * them Parcelable so Android can pass them between components. writeToParcel and the creator must
 * use the same field order.
 */
package com.solrotro.pfm.output.otheraccountlist

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

class AccountAggregationDetailFilterInput : BaseGsonInput, Parcelable {

    var bankNum: Double = 0.0
    var productId: String = ""

    constructor(bankNum: Double = 0.0, productId: String = "") : super() {
        this.bankNum = bankNum
        this.productId = productId
    }

    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(bankNum)
        parcel.writeString(productId)
    }

    companion object CREATOR : Parcelable.Creator<AccountAggregationDetailFilterInput> {
        override fun createFromParcel(parcel: Parcel): AccountAggregationDetailFilterInput {
            // Reads in write order, double first and then string; productId is non-null when
            // written, so the !! holds.
            return AccountAggregationDetailFilterInput(parcel.readDouble(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AccountAggregationDetailFilterInput?> {
            return arrayOfNulls(size)
        }
    }
}
