/*
 * Carries a fund list, a self-chosen-fund flag and an info text, and lets them travel inside an
 * Android Parcel. writeToParcel writes the list size and elements, then the flag, then the text.
 * ParcelCreator reads them back in that same order.
 */
package com.solrotro.pfm.output.applications.digibes

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.applications.privatepension.containers.PrivatePensionFonListContainerOutput

import java.util.ArrayList

class DigiBesStep3FDDSecondPartMobileOutput(var fonList: List<PrivatePensionFonListContainerOutput?>, var hasSelfFundListChosen: Boolean, var newFundInfoText: String) : BaseGsonOutput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // fonList is non-nullable, so no presence flag is written; individual elements may still
        // be null, and writeParcelable marks those.
        dest.writeInt(fonList.size)
        for (fO in fonList) {
            dest.writeParcelable(fO, flags)
        }

        // The Boolean is stored as 1 or 0, and the reader turns it back with readInt() != 0.
        dest.writeInt(if (hasSelfFundListChosen) 1 else 0)
        dest.writeString(newFundInfoText)
    }

    class ParcelCreator : android.os.Parcelable.Creator<DigiBesStep3FDDSecondPartMobileOutput?> {
        override fun createFromParcel(source: Parcel): DigiBesStep3FDDSecondPartMobileOutput {
            val fOListSize: Int
            fOListSize = source.readInt()
            val privatePensionFonListContainerOutputList: MutableList<PrivatePensionFonListContainerOutput?> = ArrayList(fOListSize)
            for (i in 0 until fOListSize) {
                val listItem = source.readParcelable<Parcelable>(DigiBesStep3FDDSecondPartMobileOutput::class.java.classLoader) as PrivatePensionFonListContainerOutput?
                privatePensionFonListContainerOutputList.add(listItem)
            }
            // The flag argument is evaluated before the text argument, matching the write order;
            // readString()!! throws if a null string was stored.
            val secondPartMobileOutput = DigiBesStep3FDDSecondPartMobileOutput(privatePensionFonListContainerOutputList, source.readInt() != 0, source.readString()!!)
            return secondPartMobileOutput
        }

        override fun newArray(size: Int): Array<DigiBesStep3FDDSecondPartMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<DigiBesStep3FDDSecondPartMobileOutput?> = ParcelCreator()
    }
}
