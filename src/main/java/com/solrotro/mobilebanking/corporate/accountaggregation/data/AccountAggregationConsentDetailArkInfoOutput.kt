/*
 * Carries seven optional strings from a response so they can be parceled across components: a page
 * URL, a client id, three tracking codes, a device instance id and a login type. Both
 * writeToParcel and createFromParcel follow constructor order, with no field tags.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class AccountAggregationConsentDetailArkInfoOutput(
    val arkPageUrl: String?,
    val clientId: String?,
    val trackingCodeInfoPage: String?,
    val trackingCodeBankListPage: String?,
    val trackingCodeOkPage: String?,
    val deviceFirstLoginInstanceId: String?,
    val loginType: String?
) : BaseGsonOutput(), Parcelable {

    /**
     * This order must match the positional arguments in createFromParcel exactly. Adding or moving
     * a field without changing both sides silently shifts every later value into the wrong
     * property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(arkPageUrl)
        parcel.writeString(clientId)
        parcel.writeString(trackingCodeInfoPage)
        parcel.writeString(trackingCodeBankListPage)
        parcel.writeString(trackingCodeOkPage)
        parcel.writeString(deviceFirstLoginInstanceId)
        parcel.writeString(loginType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountAggregationConsentDetailArkInfoOutput> {
        override fun createFromParcel(parcel: Parcel): AccountAggregationConsentDetailArkInfoOutput {
            return AccountAggregationConsentDetailArkInfoOutput(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AccountAggregationConsentDetailArkInfoOutput?> {
            return arrayOfNulls(size)
        }
    }
}
