package com.solrotro.pfm.output.investments.currencyhedged.open

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.common.ComboOutputData

import java.math.BigDecimal

class CurrencyHedgedDepositAccountOpenEntryMobileOutput : BaseGsonOutput(), Parcelable {

    val currencyCodeList: List<ComboOutputData>? = null
    var baseNetBalance: BigDecimal? = null
    val digitalAccountPreference: String? = null
    val tcmbTime: String? = null
    val foreignAccountsContainer: AccountCardMobileContainerOutput? = null
    val deservedAmountDateParam: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is the parcel layout. Any reader must take the fields in this same sequence or
     * every later field is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(currencyCodeList)
        // BigDecimal goes through Java serialization, which keeps its scale and allows null.
        dest.writeSerializable(baseNetBalance)
        dest.writeString(digitalAccountPreference)
        dest.writeString(tcmbTime)
        // flags is passed on so the container's own writeToParcel sees the same write context.
        dest.writeParcelable(foreignAccountsContainer, flags)
        dest.writeString(deservedAmountDateParam)
    }
}
