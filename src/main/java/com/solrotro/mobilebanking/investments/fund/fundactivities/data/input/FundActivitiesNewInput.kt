/*
 * Holds two optional request strings, period and accountItemValue, so they can be flattened into
 * an Android Parcel and rebuilt through CREATOR.
 */
package com.solrotro.mobilebanking.investments.fund.fundactivities.data.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class FundActivitiesNewInput(
    var period: String? = null,
    var accountItemValue: String? = null,
) : BaseGsonInput(), Parcelable, Serializable{


    override fun describeContents() = 0

    /**
     * Writes period before accountItemValue, and createFromParcel reads in that same order, so
     * reordering only one side would swap the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(period)
        parcel.writeString(accountItemValue)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FundActivitiesNewInput> = FundActivitiesNewInputCreator()
    }

    class FundActivitiesNewInputCreator : Parcelable.Creator<FundActivitiesNewInput> {
        override fun createFromParcel(parcel: Parcel): FundActivitiesNewInput? = FundActivitiesNewInput(
            period = parcel.readString(),
            accountItemValue = parcel.readString(),
        )
        override fun newArray(size: Int): Array<FundActivitiesNewInput?> = arrayOfNulls(size)
    }




}
