/*
 * Holds a bank account's display labels, account identifiers and a list of detail groups, and lets
 * the object pass through a Parcel. writeToParcel and the Parcel constructor mirror each other
 * field by field. errorFlag is stored as an int, and any nonzero value reads back as true. The
 * detail group list is written as a count followed by each element as a Parcelable.
 */
package com.solrotro.pfm.output.posaggregation

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountDetailGroupMobileOutput
import java.util.ArrayList

class PosAggregationDetailOutput(
    val bankNameLabel: String = "",
    val bankNameValue: String = "",
    val errorFlag: Boolean = false,
    val otherInfoText: String = "",
    val otherInfoSubText: String = "",
    val productId: String? = null,
    val branchNum: String? = "",
    val bankNum: String? = "",
    val accountNum: String? = "",
    val iban: String? = "",
    val nickName: String? = "",
    val detailGroupList: ArrayList<AccountDetailGroupMobileOutput> = arrayListOf()
) : BaseGsonOutput(), Parcelable {

    /**
     * The bank name label, bank name value and both other-info strings are read with !!, so a null
     * in any of those slots throws NullPointerException. The later strings may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        arrayListOf<AccountDetailGroupMobileOutput>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                // writeParcelable stores each element's class name, so readParcelable needs a
                // class loader that can resolve AccountDetailGroupMobileOutput; the loader of this
                // class is used here.
                add(parcel.readParcelable(PosAggregationDetailOutput::class.java.classLoader))
            }
        }
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankNameLabel)
        parcel.writeString(bankNameValue)
        parcel.writeInt(if (errorFlag) 1 else 0)
        parcel.writeString(otherInfoText)
        parcel.writeString(otherInfoSubText)
        parcel.writeString(productId)
        parcel.writeString(branchNum)
        parcel.writeString(bankNum)
        parcel.writeString(accountNum)
        parcel.writeString(iban)
        parcel.writeString(nickName)
        // The count comes first so the constructor knows how many elements to read. An empty list
        // writes only a 0.
        parcel.writeInt(detailGroupList.size)
        detailGroupList.map {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PosAggregationDetailOutput> {
        override fun createFromParcel(parcel: Parcel): PosAggregationDetailOutput {
            return PosAggregationDetailOutput(parcel)
        }

        override fun newArray(size: Int): Array<PosAggregationDetailOutput?> {
            return arrayOfNulls(size)
        }
    }
}
