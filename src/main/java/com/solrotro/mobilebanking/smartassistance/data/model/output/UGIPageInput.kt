/*
 * Carries a page's opening type, an optional keyword and optional string query parameters, and
 * flattens them into an Android Parcel and back. writeToParcel and createFromParcel must use the
 * same field order: the opening type, the keyword, a null flag for the map, and then the map's
 * size and its key/value pairs.
 */
package com.solrotro.mobilebanking.smartassistance.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.util.LinkedHashMap

class UGIPageInput @JvmOverloads constructor(
    var ugiOpeningType: UGIOpeningType = UGIOpeningType.Standard,
    var openingKeyword: String? = null,
    var queryParams: Map<String, String>? = null
): BaseGsonOutput(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeParcelable(ugiOpeningType, flags)
        writeString(openingKeyword)

        // A 0/1 flag comes before the map so that a null map can be told apart from an empty one;
        // an empty map writes 1 and then 0.
        queryParams.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
        }

        Unit
    }

    companion object CREATOR : Parcelable.Creator<UGIPageInput> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UGIPageInput(
                readParcelable<UGIOpeningType>(UGIPageInput::class.java.classLoader)!!,
                readString(),
                readInt().let {
                    if(it == 0) {
                        null
                    }else {
                        val count = readInt()
                        // Parcel strings may be null, so the entries are read untyped and cast once filled
                        val hashTab = LinkedHashMap<String?, String?>(count)
                        var i = 0
                        // Kotlin evaluates the index before the assigned value, so each pair is
                        // read key first and then value, which matches the order writeToParcel
                        // uses.
                        while (i != count) {
                            hashTab[readString()] = readString()
                            i++
                        }

                        hashTab as Map<String, String>
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<UGIPageInput>(size)
    }
}
