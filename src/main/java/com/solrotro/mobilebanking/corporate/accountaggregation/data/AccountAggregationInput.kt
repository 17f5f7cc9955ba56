/*
 * Request bean of six nullable string filters that is passed between Android components as a
 * Parcelable. writeToParcel writes the strings in constructor order, and createFromParcel reads
 * them back in that same order.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class AccountAggregationInput @JvmOverloads constructor(
    val thirdPartyProviderId: String? = null,
    val consentFlow: String? = null,
    val categoryId: String? = null,
    val subCategoryId: String? = null,
    val statusId: String? = null,
    val userCustomerId: String? = null
) : BaseGsonInput(), Parcelable {
    companion object CREATOR : Parcelable.Creator<AccountAggregationInput> {
        override fun createFromParcel(parcel: Parcel): AccountAggregationInput {
            // The parcel stores values without names, so swapping two writes or two reads silently
            // moves one field's value into another.
            return AccountAggregationInput(
                parcel.readString(),
                parcel.readString(), 
                parcel.readString(),
                parcel.readString(),
                parcel.readString(), 
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<AccountAggregationInput?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(thirdPartyProviderId)
        out.writeString(consentFlow)
        out.writeString(categoryId)
        out.writeString(subCategoryId)
        out.writeString(statusId)
        out.writeString(userCustomerId)
    }
}
