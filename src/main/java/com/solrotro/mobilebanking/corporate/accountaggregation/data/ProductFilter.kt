/*
 * Carries a product filter of three optional strings as a Parcelable. writeToParcel and
 * createFromParcel handle bankNum, productType and statusCode in the same order, so reordering one
 * side would swap values on the other.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class ProductFilter @JvmOverloads constructor(
    val bankNum: String? = null,
    val productType: String? = null,
    val statusCode: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankNum)
        parcel.writeString(productType)
        parcel.writeString(statusCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductFilter> {
        override fun createFromParcel(source: Parcel): ProductFilter = ProductFilter(
            source.readString(),
            source.readString(),
            source.readString()
        )
        override fun newArray(size: Int): Array<ProductFilter?> = arrayOfNulls(size)
    }
}
