/*
 * Holds one nullable web center URL for the home insurance entry and makes it Parcelable.
 * writeToParcel writes that single string, and CREATOR rebuilds the object from it by reading the
 * string back.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.homeinsurance

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

data class HomeInsuranceEntryMobileOutput(

        /**
         * Url to switch for ILE-ARK web center
         */
        val arkWebUrl : String?
) : BaseGsonOutput(), Parcelable {

    /**
     * A null URL is written as a null string and readString returns null for it, so null survives
     * the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(arkWebUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeInsuranceEntryMobileOutput> = object : Parcelable.Creator<HomeInsuranceEntryMobileOutput> {
            override fun createFromParcel(source: Parcel): HomeInsuranceEntryMobileOutput {
                return HomeInsuranceEntryMobileOutput(source.readString())
            }

            override fun newArray(size: Int): Array<HomeInsuranceEntryMobileOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
