/*
 * Describes one provider bank's POS aggregation result: an EFT code, image path, error text and
 * level, consent product info, merchant currency totals and page info. After the three strings,
 * each nullable field is written as a presence int, with its payload following only when that int
 * is 1. The Parcel constructor reads the same flags in the same order. Nested objects are written
 * through their own writeToParcel and read back through their CREATOR, so no class names appear in
 * the stream.
 */
package com.solrotro.pfm.output.posaggregation

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.util.ArrayList

class PosAggregationWithProviderListOutputs(
    var bankEftCode: String?=null,
    var imagePath: String?=null,
    var otherBankErrorText: String?=null,
    var errorLevel: Int?=null,
    var memberCorporationConsentProductInfoList: MemberCorporationConsentProductInfoList?=null,
    var totalMerchantCurrencyListBasedAmountModelList: ArrayList<TotalMerchantCurrencyListBasedAmountModelList>?= arrayListOf(),
    var pageInfo: MemberCorporationOtherBankPageInfo?=null
) : BaseGsonOutput(), Parcelable {

    /**
     * A presence flag of 0 makes the total list null here, not the default empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else MemberCorporationConsentProductInfoList.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else arrayListOf<TotalMerchantCurrencyListBasedAmountModelList>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(TotalMerchantCurrencyListBasedAmountModelList.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else MemberCorporationOtherBankPageInfo.CREATOR.createFromParcel(parcel)
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankEftCode)
        parcel.writeString(imagePath)
        parcel.writeString(otherBankErrorText)
        // As with the Boolean flag elsewhere, the inner writeInt(1) runs before the outer writeInt
        // writes the value. An errorLevel of 5 writes 1 then 5, and null writes just 0.
        parcel.writeInt(
            when (val value = errorLevel) {
                null -> 0
                else -> {
                    parcel.writeInt(1)
                    value
                }
            }
        )
        when (val value = memberCorporationConsentProductInfoList) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                value.writeToParcel(parcel, flags)
            }
        }
        // A set list is written as flag 1, then its size, then each element. An empty list writes
        // 1 then 0 and reads back as an empty list, not null.
        when (val value = totalMerchantCurrencyListBasedAmountModelList) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(value.size)
                value.map {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // pageInfo is the last slot, so any new field has to be added after it in both this method
        // and the constructor.
        when (val value = pageInfo) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                value.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PosAggregationWithProviderListOutputs> {
        override fun createFromParcel(parcel: Parcel): PosAggregationWithProviderListOutputs {
            return PosAggregationWithProviderListOutputs(parcel)
        }

        override fun newArray(size: Int): Array<PosAggregationWithProviderListOutputs?> {
            return arrayOfNulls(size)
        }
    }
}
