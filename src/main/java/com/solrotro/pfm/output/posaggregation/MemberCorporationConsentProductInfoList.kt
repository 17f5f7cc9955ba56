/*
 * Holds one bank's consent product figures: customer number, bank code, name and status, currency,
 * charged and blocked amounts and counts, and merchant count. It moves them through an Android
 * Parcel. The BigDecimal values travel as Serializable objects and the text values as strings. The
 * Parcel constructor reads the twelve values in exactly the order writeToParcel writes them.
 */
package com.solrotro.pfm.output.posaggregation

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

/**
 * All twelve properties default to null, so an instance can be built with no arguments and filled
 * one property at a time.
 */
class MemberCorporationConsentProductInfoList (
    var customerNum:BigDecimal? = null, 
    var bankEftCode:String? = null, 
    var bankName:String? = null, 
    var bankStatus:String? = null, 
    var bankStatusDescription:String? = null, 
    var currencyType:BigDecimal? = null, 
    var currencyName:String? = null, 
    var chargedAmount:BigDecimal? = null, 
    var chargedCount:BigDecimal? = null, 
    var blockedAmount:BigDecimal? = null, 
    var blockedCount:BigDecimal? = null, 
    var merchantCount:BigDecimal? = null) : Parcelable{
    /**
     * Each readSerializable result is cast to BigDecimal?, and a null that was written reads back
     * as null. Moving any line out of step with writeToParcel would read a string where a
     * serialized number was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?,
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?
    )

    /**
     * This sequence is the wire format. A new property must be added at the same position here and
     * in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(customerNum)
        parcel.writeString(bankEftCode)
        parcel.writeString(bankName)
        parcel.writeString(bankStatus)
        parcel.writeString(bankStatusDescription)
        parcel.writeSerializable(currencyType)
        parcel.writeString(currencyName)
        parcel.writeSerializable(chargedAmount)
        parcel.writeSerializable(chargedCount)
        parcel.writeSerializable(blockedAmount)
        parcel.writeSerializable(blockedCount)
        parcel.writeSerializable(merchantCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery finds this companion through its CREATOR name and uses it to
     * rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<MemberCorporationConsentProductInfoList> {
        override fun createFromParcel(parcel: Parcel): MemberCorporationConsentProductInfoList {
            return MemberCorporationConsentProductInfoList(parcel)
        }

        override fun newArray(size: Int): Array<MemberCorporationConsentProductInfoList?> {
            return arrayOfNulls(size)
        }
    }
}
