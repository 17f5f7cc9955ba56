/*
 * Holds the data for the opening entry screen of a currency-hedged deposit account and moves it
 * between Android components by flattening it into a Parcel. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them, so the two have to change together.
 * CREATOR is the hook the framework calls to rebuild an instance. The no-argument constructor
 * leaves every field null.
 */
package com.solrotro.pfm.output.investments.currencyhedged.open

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.common.ComboOutputData

import java.math.BigDecimal

class CurrencyHedgedDepositAccountOpenEntryMobileOutput() : BaseGsonOutput(), Parcelable {

    var currencyCodeList: List<ComboOutputData>? = null
    var baseNetBalance: BigDecimal? = null
    var digitalAccountPreference: String? = null
    var tcmbTime: String? = null
    var foreignAccountsContainer: AccountCardMobileContainerOutput? = null
    var deservedAmountDateParam: String? = null

    /**
     * Reads the same sequence writeToParcel writes: list, balance, preference, time, container,
     * date parameter; a reordered or skipped read shifts every later value onto the wrong bytes.
     */
    constructor(`in`: Parcel) : this() {
        currencyCodeList = `in`.createTypedArrayList(ComboOutputData.CREATOR)
        // A null balance written by writeSerializable reads back as null, and the nullable cast
        // keeps it null instead of throwing.
        baseNetBalance = `in`.readSerializable() as BigDecimal?
        digitalAccountPreference = `in`.readString()
        tcmbTime = `in`.readString()
        foreignAccountsContainer = `in`.readParcelable(AccountCardMobileContainerOutput::class.java.classLoader)
        deservedAmountDateParam = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written with a marker that createTypedArrayList turns back into null, so
        // null and empty lists stay distinct.
        dest.writeTypedList(currencyCodeList)
        dest.writeSerializable(baseNetBalance)
        dest.writeString(digitalAccountPreference)
        dest.writeString(tcmbTime)
        // Passing flags on lets the nested container see the same write flags as this object.
        dest.writeParcelable(foreignAccountsContainer, flags)
        dest.writeString(deservedAmountDateParam)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyHedgedDepositAccountOpenEntryMobileOutput> =
                object : Parcelable.Creator<CurrencyHedgedDepositAccountOpenEntryMobileOutput> {
                    override fun createFromParcel(`in`: Parcel): CurrencyHedgedDepositAccountOpenEntryMobileOutput {
                        return CurrencyHedgedDepositAccountOpenEntryMobileOutput(`in`)
                    }

                    override fun newArray(size: Int): Array<CurrencyHedgedDepositAccountOpenEntryMobileOutput?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
