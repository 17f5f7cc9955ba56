/*
 * Page data that adds a myAccount output to the base navigation output. Copies come from clone(),
 * or from the clone property, which gives null instead of throwing CloneNotSupportedException.
 * writeToParcel writes only what the base class writes, so myAccount is not parcelled.
 */
package com.solrotro.cepsubesi.adapter.moneytransfer

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.common.pageinitializationparameters.MyAccountActivitiesMobilePageOutput
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput

class KolasDefinitionPageData : NavigationCommonBasePageOutput(), Cloneable, Parcelable {

    var myAccount = MyAccountActivitiesMobilePageOutput()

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
    }

    override fun describeContents(): Int {
        return 0
    }
}
