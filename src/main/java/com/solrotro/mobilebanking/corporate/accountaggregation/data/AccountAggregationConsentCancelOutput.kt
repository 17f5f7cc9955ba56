/*
 * Wraps an optional ResultModel in a parcelable response, marking absence with a leading int flag
 * and writing the nested model inline through its own writeToParcel.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class AccountAggregationConsentCancelOutput(val resultModel: ResultModel?) :
    BaseGsonOutput(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means null. Flag 1 is followed by the model's fields, and createFromParcel passes
        // those fields to ResultModel.CREATOR only when the flag is nonzero.
        if (resultModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resultModel.writeToParcel(parcel, flags)
        }
    }


    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<AccountAggregationConsentCancelOutput> {
        override fun createFromParcel(parcel: Parcel): AccountAggregationConsentCancelOutput {
            return AccountAggregationConsentCancelOutput(
                parcel.readInt().takeIf { it != 0 }?.let { ResultModel.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<AccountAggregationConsentCancelOutput?> {
            return arrayOfNulls(size)
        }
    }


}
