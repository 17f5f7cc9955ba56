/*
 * Holds a DTY update timestamp, an update flag and two lists, and copies them into an Android
 * Parcel and back. createFromParcel must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.solrotro.mobilebanking.login.dty.data.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.output.offers.GenericSalesDty
import com.solrotro.pfm.output.dty.DTYDetailOutput

class DtyListOutput(
    var dtyUpdateTimestamp: String,
    var updateDTYList: Boolean,
    var dtyList: ArrayList<DTYDetailOutput>,
    var salesDtyList: ArrayList<GenericSalesDty>
) : BaseGsonOutput(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dtyUpdateTimestamp)
        // The Boolean is written as an Int, 1 for true and 0 for false. On reading, any nonzero
        // value counts as true.
        parcel.writeInt(if (updateDTYList) 1 else 0)
        // Each list starts with its size, so the reader knows how many elements follow.
        parcel.writeInt(dtyList.size)
        dtyList.let { list ->
            for (i in list)
                // writeParcelable stores each element's class before its data, which
                // readParcelable needs. The sales elements below are written without it and read
                // back through GenericSalesDty.CREATOR.
                parcel.writeParcelable(i, flags)
        }
        parcel.writeInt(salesDtyList.size)
        salesDtyList.let { dtyList ->
            for (i in dtyList)
                i.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DtyListOutput> {
        /**
         * Covers the cast of the nullable-element list to ArrayList<DTYDetailOutput>, which is not
         * checked at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DtyListOutput {
            val dtyUpdateTimestamp=parcel.readString()!!
            val updateDTYList=parcel.readInt() != 0

            val dtyListSize = parcel.readInt()
            val dtyList= ArrayList<DTYDetailOutput?>(dtyListSize)
            repeat(dtyListSize) {
                dtyList.add(parcel.readParcelable(DtyListOutput::class.java.classLoader))
            }

            val salesDtyListSize = parcel.readInt()
            val salesDtyList= ArrayList<GenericSalesDty>(salesDtyListSize)
            repeat(salesDtyListSize) {
                salesDtyList.add(GenericSalesDty.CREATOR.createFromParcel(parcel))
            }

            return DtyListOutput(dtyUpdateTimestamp, updateDTYList, dtyList as ArrayList<DTYDetailOutput>, salesDtyList)
        }

        override fun newArray(size: Int): Array<DtyListOutput?> {
            return arrayOfNulls(size)
        }
    }
}
