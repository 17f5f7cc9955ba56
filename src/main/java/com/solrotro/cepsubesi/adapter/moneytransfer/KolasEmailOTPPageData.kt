/*
 * Page data that adds a page name and an untyped input to the base navigation output. The clone
 * property wraps clone() and gives null if cloning fails. Parcelling writes the base fields and
 * then pageName; input is not written.
 */
package com.solrotro.cepsubesi.adapter.moneytransfer

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput

class KolasEmailOTPPageData : NavigationCommonBasePageOutput(), Cloneable, Parcelable{

    var pageName = ""
    var input = Any()

    public override fun clone(): Any {
        return super.clone()
    }

    val clone: Any?
        get() {
            var clonedPageData: Any? = null
            try {
                clonedPageData = this.clone()
            } catch (e: CloneNotSupportedException) {
                // Cloning not supported, null is returned
            }

            return clonedPageData
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest)
        dest.writeString(this.pageName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
