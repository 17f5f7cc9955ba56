/*
 * Holds a consentNum and cancelReasonCode request pair that is built on BaseGsonInput and can be
 * passed in a Parcel; both values default to null.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput

data class AccountAggregationConsentCancelOkInput @JvmOverloads constructor(val consentNum: String? = null, val cancelReasonCode: String? = null) : BaseGsonInput(), Parcelable {

    /**
     * Fields are written by position with no tags, so createFromParcel must read them in this same
     * order; a null string comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consentNum)
        parcel.writeString(cancelReasonCode)

    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<AccountAggregationConsentCancelOkInput> {
        override fun createFromParcel(parcel: Parcel): AccountAggregationConsentCancelOkInput {
            return AccountAggregationConsentCancelOkInput(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AccountAggregationConsentCancelOkInput?> {
            return arrayOfNulls(size)
        }
    }
}
