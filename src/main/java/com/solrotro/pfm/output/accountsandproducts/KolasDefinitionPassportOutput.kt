/*
 * Carries one passport string and moves it through a Parcel as that single string, which
 * createFromParcel reads back.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class KolasDefinitionPassportOutput(val passport: String) : BaseGsonOutput(), Parcelable {

    companion object CREATOR : Parcelable.Creator<KolasDefinitionPassportOutput> {
        /**
         * The !! holds because writeToParcel always writes the non-null passport field.
         */
        override fun createFromParcel(parcel: Parcel) = KolasDefinitionPassportOutput(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<KolasDefinitionPassportOutput>(size)
    }
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(passport)
    }
}
