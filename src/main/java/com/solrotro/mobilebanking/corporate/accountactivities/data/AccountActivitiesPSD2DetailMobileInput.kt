/*
 * Carries four optional string identifiers for a detail request and lets Android pass them between
 * components by writing them into a Parcel and rebuilding them through CREATOR. writeToParcel and
 * createFromParcel must handle the fields in the same order, because a Parcel is read back in
 * sequence and holds no field names.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.data

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class AccountActivitiesPSD2DetailMobileInput (
    var consentId: String? = null,
    var productId: String? = null,
    var transactionId: String? = null,
    var bankName: String? = null
) : BaseGsonInput(), Parcelable {

    //region Parcelable

    override fun describeContents() = 0

    /**
     * writeString accepts null, so null fields survive the round trip as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(consentId)
        out.writeString(productId)
        out.writeString(transactionId)
        out.writeString(bankName)
    }

    class ParcelCreator : Parcelable.Creator<AccountActivitiesPSD2DetailMobileInput> {
        override fun createFromParcel(parcel: Parcel) = AccountActivitiesPSD2DetailMobileInput(
                consentId = parcel.readString(),
                productId = parcel.readString(),
                transactionId = parcel.readString(),
                bankName = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AccountActivitiesPSD2DetailMobileInput?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountActivitiesPSD2DetailMobileInput> = ParcelCreator()
    }

    //endregion

}
