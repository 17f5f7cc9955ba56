/*
 * Wraps one non-null vkn string and parcels it as that single string, which createFromParcel reads
 * back.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class KolasDefinitionVknOutput( val vkn:String ) : BaseGsonOutput(), Parcelable{

    companion object CREATOR : Parcelable.Creator<KolasDefinitionVknOutput> {
        override fun createFromParcel(parcel: Parcel) = KolasDefinitionVknOutput(parcel.readString()!!)

        /**
         * Gives an array of the requested size with every slot null, for Parcel to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<KolasDefinitionVknOutput?>(size)
    }
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vkn)
    }
}
