/*
 * Wraps the list of detail groups for one activity and makes it parcelable. writeToParcel writes
 * the list size and then each group as a Parcelable. CREATOR reads the size, then reads that many
 * groups with this class's class loader and rebuilds the list.
 */
package com.solrotro.mobilebanking.corporate.accountactivities.data

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountDetailGroupMobileOutput

data class AccountActivitiesPSD2DetailMobileOutput(val detailGroupList: List<AccountDetailGroupMobileOutput>) : BaseGsonOutput(), Parcelable {

    //region Parcelable

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many groups follow; an empty list writes
        // only 0.
        out.writeInt(detailGroupList.size)
        detailGroupList.forEach {
            out.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountActivitiesPSD2DetailMobileOutput> = object : Parcelable.Creator<AccountActivitiesPSD2DetailMobileOutput> {
            override fun createFromParcel(parcel: Parcel) : AccountActivitiesPSD2DetailMobileOutput {
                val size = parcel.readInt()
                val detailGroupList = ArrayList<AccountDetailGroupMobileOutput>(size)
                for (i in 0 until size) {
                    // The class loader lets the stored group type be resolved. The non-null
                    // assertion holds because every written element came from a non-null list.
                    detailGroupList.add(parcel.readParcelable<AccountDetailGroupMobileOutput>(AccountActivitiesPSD2DetailMobileOutput::class.java.classLoader)!!)
                }
                return AccountActivitiesPSD2DetailMobileOutput(detailGroupList)
            }
            override fun newArray(size: Int) = arrayOfNulls<AccountActivitiesPSD2DetailMobileOutput?>(size)
        }
    }

    //endregion

}
