/*
 * Carries a campaign entry (a visibility flag plus three strings) through an Android Parcel.
 * writeToParcel emits the fields in a fixed order, ParcelCreator reads them back in that order,
 * and CREATOR exposes the creator to the framework.
 */
package com.solrotro.pfm.output.applications.digibes.containers

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

class DigiBesCampaignOutput(
        var isVisible: Boolean = false,
        var title: String,
        var desc: String,
        var url: String) : BaseGsonOutput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as the int 1 or 0, and createFromParcel treats any nonzero int as
        // true.
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(url)
    }

    class ParcelCreator : Parcelable.Creator<DigiBesCampaignOutput> {
        override fun createFromParcel(source: Parcel): DigiBesCampaignOutput {
            val isVisible = source.readInt() != 0

            // The three reads map by position to title, desc and url, and each !! throws if the
            // parcel holds a null string there.
            return DigiBesCampaignOutput(
                    isVisible
                    , source.readString()!!, source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<DigiBesCampaignOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigiBesCampaignOutput> = ParcelCreator()
    }

}
