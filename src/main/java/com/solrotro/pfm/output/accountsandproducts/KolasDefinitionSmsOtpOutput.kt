/*
 * Holds the phone choices, an information text, a formatted date and two flags, and passes them
 * through a Parcel. The layout is fixed: the list size, each list item, the two strings, then the
 * two flags as ints. createFromParcel reads in exactly that order, so any change to one side must
 * be mirrored in the other.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData

data class KolasDefinitionSmsOtpOutput( val phones:List<ComboOutputData>,
                                            val informationText:String,
                                            val formattedDate:String,
                                            val smsSent:Boolean,
                                            val phoneSelected:Boolean) : BaseGsonOutput(), Parcelable{

    companion object CREATOR : Parcelable.Creator<KolasDefinitionSmsOtpOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): KolasDefinitionSmsOtpOutput {
            // The size sets the loop count; with 2, two items are read before the strings start.
            val size = parcel.readInt()
            val ls = ArrayList<ComboOutputData?>(size).apply {
                for (it in 0 until  size) {
                    add(parcel.readParcelable<ComboOutputData>(KolasDefinitionSmsOtpOutput::class.java.classLoader))
                }
            }
            // Arguments are evaluated left to right, which matches the write order. A flag reads
            // true for any non-zero int, so 1 becomes true and 0 false.
            return KolasDefinitionSmsOtpOutput(ls as List<ComboOutputData>,parcel.readString()!!,parcel.readString()!!,parcel.readInt() != 0,parcel.readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<KolasDefinitionSmsOtpOutput>(size)
    }
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(phones.size)
        phones.forEach {
            out.writeParcelable(it,flags)
        }
        out.writeString(informationText)
        out.writeString(formattedDate)
        // Booleans are stored as 1 or 0 ints, and createFromParcel compares them with zero.
        out.writeInt((if (smsSent) 1 else 0))
        out.writeInt(if (phoneSelected) 1 else 0)
    }
}
