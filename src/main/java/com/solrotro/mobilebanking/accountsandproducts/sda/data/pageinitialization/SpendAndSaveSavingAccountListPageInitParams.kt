/*
 * Passes one account container and the selected index to the spend-and-save saving account list
 * page as a Parcelable. The container is written as a nested Parcelable before the index, and
 * CREATOR reads both back in that same order.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.pageinitialization

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput

data class SpendAndSaveSavingAccountListPageInitParams(
    val accountContainer: TransAccountMobileModelOutput,
    val selectedIndex: Int = -1
) : NavigationCommonBasePageOutput(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(accountContainer, flags)
        dest.writeInt(selectedIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpendAndSaveSavingAccountListPageInitParams> = object : Parcelable.Creator<SpendAndSaveSavingAccountListPageInitParams> {
            override fun createFromParcel(source: Parcel): SpendAndSaveSavingAccountListPageInitParams = SpendAndSaveSavingAccountListPageInitParams(
                source.readParcelable<TransAccountMobileModelOutput>(
                    SpendAndSaveSavingAccountListPageInitParams::class.java.classLoader
                )!!,
                source.readInt()
            )
            override fun newArray(size: Int): Array<SpendAndSaveSavingAccountListPageInitParams?> = arrayOfNulls(size)
        }
    }
}
