/*
 * Holds paging metadata: page, size, total elements and total pages as BigDecimal, plus four
 * nullable Boolean flags for next, previous, first and last. It moves all eight values through an
 * Android Parcel. The numbers travel as Serializable objects. Each Boolean uses a presence int
 * followed, only when present, by a value int, so null, true and false all survive the round trip.
 * The Parcel constructor must read in the same order writeToParcel writes.
 */
package com.solrotro.pfm.output.posaggregation

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

class MemberCorporationOtherBankPageInfo (
    var page:BigDecimal? = null, 
    var size:BigDecimal? = null, 
    var totalElements:BigDecimal? = null, 
    var totalPages:BigDecimal? = null, 
    var hasNext:Boolean? = null, 
    var hasPrevious:Boolean? = null, 
    var isFirst:Boolean? = null, 
    var isLast:Boolean? = null) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
    )

    /**
     * The four numbers are written first, then the flags in the order hasNext, hasPrevious,
     * isFirst, isLast. This matches the order the constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(page)
        parcel.writeSerializable(size)
        parcel.writeSerializable(totalElements)
        parcel.writeSerializable(totalPages)
        // A present flag writes two ints and an absent one writes one. Each block must stay paired
        // with its reader line, or every later value is read from the wrong position.
        hasNext.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        hasPrevious.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        isFirst.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        isLast.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery finds this companion through its CREATOR name and uses it to
     * rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<MemberCorporationOtherBankPageInfo> {
        override fun createFromParcel(parcel: Parcel): MemberCorporationOtherBankPageInfo {
            return MemberCorporationOtherBankPageInfo(parcel)
        }

        override fun newArray(size: Int): Array<MemberCorporationOtherBankPageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
