/*
 * Holds a list of phone entries and moves it through a Parcel as a count followed by each entry.
 * writeToParcel and createFromParcel must keep the same layout: the size first, then the items in
 * list order. A change to one side has to be mirrored in the other.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.quickcredit.PhoneNumberMobileOutput

data class KolasDefinitionPhoneOutput(
        val customerCellPhones: List<PhoneNumberMobileOutput>
) : BaseGsonOutput(), Parcelable{

    companion object CREATOR : Parcelable.Creator<KolasDefinitionPhoneOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): KolasDefinitionPhoneOutput {
            // The count written first sets how many entries are read; zero gives an empty list.
            val size = parcel.readInt()
            val list = ArrayList<PhoneNumberMobileOutput?>(size).apply {
                for (it in 0 until size) {
                    // Each entry is read with this class's loader, so the Parcel can create the
                    // entry's class.
                    add(parcel.readParcelable<PhoneNumberMobileOutput>(KolasDefinitionPhoneOutput::class.java.classLoader))
                }
            }
            return KolasDefinitionPhoneOutput(list as List<PhoneNumberMobileOutput>)
        }

        override fun newArray(size: Int) = arrayOfNulls<KolasDefinitionPhoneOutput>(size)
    }
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size goes first so the reader knows where the list ends.
        out.writeInt(customerCellPhones.size)
        customerCellPhones.forEach {
            out.writeParcelable(it,flags)
        }
    }
}
