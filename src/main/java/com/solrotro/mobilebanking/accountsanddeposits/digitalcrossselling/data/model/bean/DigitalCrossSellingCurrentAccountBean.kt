/*
 * Holds a branch name and currency code for a current account and parcels them as two nullable
 * strings, branch name first.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean

import android.os.Parcel
import android.os.Parcelable

class DigitalCrossSellingCurrentAccountBean(
    var branchName: String?,
    var currencyCode: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(branchName)
        parcel.writeString(currencyCode)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingCurrentAccountBean> =
            object : Parcelable.Creator<DigitalCrossSellingCurrentAccountBean> {
                override fun createFromParcel(source: Parcel): DigitalCrossSellingCurrentAccountBean {
                    // Reads back in the order writeToParcel used. Either string may come back
                    // null, since writeString accepts null.
                    return DigitalCrossSellingCurrentAccountBean(source.readString(),
                        source.readString())
                }

                override fun newArray(size: Int): Array<DigitalCrossSellingCurrentAccountBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
