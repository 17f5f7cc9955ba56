/*
 * Holds a page of other-bank accounts with paging and status values, and parcels them. The account
 * list goes first, with a null flag and a count, and each account is parceled by its own class.
 * Two booleans stored as ints and two strings follow, and createFromParcel reads them back in that
 * exact sequence.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.util.ArrayList

/**
 * Both Boolean fields default to false, but createFromParcel passes every argument, so those
 * defaults apply only to other callers.
 */
data class OtherBankAccountMobileModelOutput (
    var otherBankTransAccounts: List<OtherBankTransAccountMobileOutput>?,
    var hasMore: Boolean = false,
    var currentOffset: String?,
    var hasServiceError: Boolean = false,
    var sessionKey: String?
): BaseGsonOutput(), Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(this.otherBankTransAccounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.otherBankTransAccounts!!.size)
            for (item in this.otherBankTransAccounts!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Booleans are written as 1 or 0, and on reading any nonzero value becomes true.
        parcel.writeInt(if(this.hasMore) 1 else 0)
        parcel.writeString(this.currentOffset)
        parcel.writeInt(if(this.hasServiceError) 1 else 0)
        parcel.writeString(this.sessionKey)
    }

    class Creator: Parcelable.Creator<OtherBankAccountMobileModelOutput> {
        override fun createFromParcel(parcel: Parcel): OtherBankAccountMobileModelOutput {
            val list: ArrayList<OtherBankTransAccountMobileOutput>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val readInt = parcel.readInt()
                list = ArrayList<OtherBankTransAccountMobileOutput>(readInt)
                for (i in 0 until readInt) {
                    list.add(OtherBankTransAccountMobileOutput.CREATOR.createFromParcel(parcel))
                }
            }
            // Kotlin evaluates these arguments left to right, so after the list the reads follow
            // the write order: hasMore, currentOffset, hasServiceError, sessionKey.
            return OtherBankAccountMobileModelOutput(
                list,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OtherBankAccountMobileModelOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OtherBankAccountMobileModelOutput> = Creator()
    }

}
