/*
 * Carries an account lookup's product value, unit number, account number and refresh flag, and
 * lets it cross Android component boundaries as a Parcelable. The CREATOR in the companion must
 * read the fields in exactly the order writeToParcel writes them, so adding a field means changing
 * both.
 */
package com.solrotro.mobilebanking.dashboard.accountdetail

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.math.BigDecimal

data class AccountDetailsMobileInput @JvmOverloads constructor(
    var productItemValue: String?,
    var unitNumber: BigDecimal?,
    var accountNumber: BigDecimal?,
    var forRefresh: Boolean = false
) : BaseGsonInput(), Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productItemValue)
        dest.writeSerializable(unitNumber)
        dest.writeSerializable(accountNumber)
        dest.writeInt(if (forRefresh) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountDetailsMobileInput> {
            override fun createFromParcel(parcel: Parcel) = AccountDetailsMobileInput(
                productItemValue = parcel.readString(),
                unitNumber = parcel.readSerializable() as BigDecimal?,
                accountNumber = parcel.readSerializable() as BigDecimal?,
                forRefresh = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<AccountDetailsMobileInput?> = arrayOfNulls(size)
        }
    }

}
