/*
 * Wraps a string-keyed map of sales items so the whole set can be parcelled as one object.
 * writeToParcel has the base class write its part first and then writes the map, and the Parcel
 * constructor reads them back in that same order.
 */
package com.solrotro.output.offers

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

class GenericSalesDtyCacheContainer() : BaseGsonOutput(), Parcelable {

    var dtyList: HashMap<String, GenericSalesDty>? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest)
        dest.writeMap(dtyList)
    }

    protected constructor(`in`: Parcel) : this() {
        super.readFromParcel(`in`)
        // GenericSalesDty's class loader lets the parcel find the value class when rebuilding
        // entries, and the cast assumes every value is a GenericSalesDty.
        this.dtyList = `in`.readHashMap(GenericSalesDty::class.java.classLoader) as HashMap<String, GenericSalesDty>?
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GenericSalesDtyCacheContainer> {
            override fun createFromParcel(source: Parcel): GenericSalesDtyCacheContainer {
                return GenericSalesDtyCacheContainer(source)
            }

            override fun newArray(size: Int): Array<GenericSalesDtyCacheContainer?> {
                return arrayOfNulls<GenericSalesDtyCacheContainer>(size)
            }
        }
    }
}
