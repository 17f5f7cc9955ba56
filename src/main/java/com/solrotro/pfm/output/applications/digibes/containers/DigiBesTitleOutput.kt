/*
 * Wraps a single title string so it can be passed through a Parcel. writeToParcel stores the
 * string, ParcelCreator restores it, and CREATOR is the static field the framework looks up.
 */
package com.solrotro.pfm.output.applications.digibes.containers

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

class DigiBesTitleOutput(
    var title: String
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    class ParcelCreator : Parcelable.Creator<DigiBesTitleOutput> {
        override fun createFromParcel(source: Parcel): DigiBesTitleOutput =
            DigiBesTitleOutput(source.readString()!!)

        override fun newArray(size: Int): Array<DigiBesTitleOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigiBesTitleOutput> = ParcelCreator()
    }
}
