/*
 * Passes the save-extra account list, the selected index, and an empty-state flag with its message
 * to a page as a hand-written Parcelable. writeToParcel and CREATOR handle the fields in one fixed
 * order, so any field that is added or reordered must be changed in both places.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.pageinitialization

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra.SaveExtraEtimeDepositAccountObject

data class SaveExtraListPageInitParams(
    val accountList: List<SaveExtraEtimeDepositAccountObject>,
    val selectedIndex: Int = -1,
    val isNoData: Boolean,
    val noDataMessage: String
) : NavigationCommonBasePageOutput(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first so that createFromParcel knows how many accounts to read
        // back; for example, a two-item list becomes 2 followed by two account records.
        dest.writeInt(accountList.size)
        accountList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(selectedIndex)
        // The Boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isNoData) 1 else 0)
        dest.writeString(noDataMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveExtraListPageInitParams> = object : Parcelable.Creator<SaveExtraListPageInitParams> {
            override fun createFromParcel(source: Parcel): SaveExtraListPageInitParams = SaveExtraListPageInitParams(
                arrayListOf<SaveExtraEtimeDepositAccountObject>().apply {
                    repeat(source.readInt()) {
                        add(SaveExtraEtimeDepositAccountObject.CREATOR.createFromParcel(source))
                    }
                },
                source.readInt(),
                source.readInt() != 0,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<SaveExtraListPageInitParams?> = arrayOfNulls(size)
        }
    }
}
