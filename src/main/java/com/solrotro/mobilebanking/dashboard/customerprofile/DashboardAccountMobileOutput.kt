/*
 * Holds an account number and a branch number returned for the dashboard, and is parcelable so it
 * can be passed between Android components. Both values travel as serializable objects, so a null
 * number is written and read back as null.
 */
package com.solrotro.mobilebanking.dashboard.customerprofile

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.math.BigDecimal

data class DashboardAccountMobileOutput(
    val accountNumber: BigDecimal?,
    val branchNumber: BigDecimal?
) : BaseGsonOutput(), Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(accountNumber)
        dest.writeSerializable(branchNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DashboardAccountMobileOutput> {
            // Reads the account number and then the branch number, matching the write order;
            // swapping them would silently exchange the two numbers.
            override fun createFromParcel(parcel: Parcel) = DashboardAccountMobileOutput(
                accountNumber = parcel.readSerializable() as BigDecimal?,
                branchNumber = parcel.readSerializable() as BigDecimal?
            )

            override fun newArray(size: Int): Array<DashboardAccountMobileOutput?> = arrayOfNulls(size)
        }
    }

}
