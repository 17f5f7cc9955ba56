/*
 * Holds one currency's charged and blocked amounts and counts, plus an end transaction date, and
 * carries them through an Android Parcel. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them. The CREATOR companion is the entry point Android uses to
 * rebuild instances. BigDecimal values travel by Java serialization, and nullable doubles travel
 * as a presence int followed by the value.
 */
package com.solrotro.pfm.output.posaggregation

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class MerchantCurrencyList(
    var currencyType: BigDecimal?=null,
    var currencyName: String?=null,
    var chargedAmount: Double?=null,
    var chargedCount: BigDecimal?=null,
    var blokedAmount: Double?=null,
    var blokedCount: BigDecimal?=null,
    var endTransactionDate: String?=null
) : Parcelable {
    /**
     * Reads must line up slot for slot with writeToParcel. A presence flag of 0 yields null
     * without reading a double, so a null chargedAmount takes up one int and a set one takes an
     * int plus a double.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readSerializable() as BigDecimal?,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readSerializable() as BigDecimal?,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(currencyType)
        parcel.writeString(currencyName)
        // Nullable amounts are written as a presence flag followed by the value
        val chargedAmount = this.chargedAmount
        if (chargedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(chargedAmount)
        }
        // The count sits between the two amount blocks, so moving any write here means changing
        // the constructor's read order too.
        parcel.writeSerializable(chargedCount)
        val blokedAmount = this.blokedAmount
        if (blokedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(blokedAmount)
        }
        parcel.writeSerializable(blokedCount)
        parcel.writeString(endTransactionDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MerchantCurrencyList> {
        override fun createFromParcel(parcel: Parcel): MerchantCurrencyList {
            return MerchantCurrencyList(parcel)
        }

        override fun newArray(size: Int): Array<MerchantCurrencyList?> {
            return arrayOfNulls(size)
        }
    }


}
