/*
 * Carries a providerNum and bankNum pair as a request object that can also be passed between
 * Android components as a Parcelable. Both values are optional and default to null, and
 * @JvmOverloads gives Java callers no-argument and one-argument constructors.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput

data class AccountAggregationConsentCancelInput @JvmOverloads constructor(val providerNum: String? = null, val bankNum: String? = null) : BaseGsonInput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(providerNum)
        parcel.writeString(bankNum)

    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<AccountAggregationConsentCancelInput> {
        override fun createFromParcel(parcel: Parcel): AccountAggregationConsentCancelInput {
            // Reads the values back in write order, so providerNum must stay first.
            return AccountAggregationConsentCancelInput(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AccountAggregationConsentCancelInput?> {
            return arrayOfNulls(size)
        }
    }
}
