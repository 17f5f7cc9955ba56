/*
 * Carries one merchant's customer number, bank and merchant identifiers and a list of per-currency
 * entries, and flattens them to and from an Android Parcel. writeToParcel writes the scalar fields
 * in a fixed order, then the list size, then each entry. CREATOR.createFromParcel reads everything
 * back in that same order, so adding or reordering a field means changing both sides together.
 */
package com.solrotro.pfm.output.posaggregation

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

class TotalMerchantCurrencyListBasedAmountModelList(
        var customerNum: BigDecimal? = null,
        var bankEftCode: String? = null,
        var bankName: String? = null,
        var merchantNum: String? = null,
        var merchantName: String? = null,
        var merchantCurrencyList: ArrayList<MerchantCurrencyList> = arrayListOf()) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable accepts null, so a missing customer number round-trips as null rather
        // than failing.
        parcel.writeSerializable(customerNum)
        parcel.writeString(bankEftCode)
        parcel.writeString(bankName)
        parcel.writeString(merchantNum)
        parcel.writeString(merchantName)
        // The size prefix tells createFromParcel how many entries to read; an empty list writes 0
        // and no entries.
        parcel.writeInt(merchantCurrencyList.size)
        for (merchantCurrencyList in merchantCurrencyList) {
            merchantCurrencyList.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TotalMerchantCurrencyListBasedAmountModelList> {
        override fun createFromParcel(parcel: Parcel): TotalMerchantCurrencyListBasedAmountModelList {
            // The nullable cast keeps a null written by writeSerializable from throwing on read.
            val customerNum = parcel.readSerializable() as BigDecimal?
            val bankEftCode = parcel.readString()
            val bankName = parcel.readString()
            val merchantNum = parcel.readString()
            val merchantName = parcel.readString()
            // Items follow the count directly, without per-item null markers
            val size = parcel.readInt()
            // The list is presized to the read count; a count of 0 yields an empty list, the same
            // as the constructor default.
            val merchantCurrencyList = ArrayList<MerchantCurrencyList>(size)
            for (i in 0 until size) {
                merchantCurrencyList.add(MerchantCurrencyList.CREATOR.createFromParcel(parcel))
            }
            return TotalMerchantCurrencyListBasedAmountModelList(
                    customerNum,
                    bankEftCode,
                    bankName,
                    merchantNum,
                    merchantName,
                    merchantCurrencyList)
        }

        override fun newArray(size: Int): Array<TotalMerchantCurrencyListBasedAmountModelList?> {
            return arrayOfNulls(size)
        }
    }
}
