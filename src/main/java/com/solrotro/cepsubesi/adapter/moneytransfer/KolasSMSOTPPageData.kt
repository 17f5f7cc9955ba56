package com.solrotro.cepsubesi.adapter.moneytransfer

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.common.pageinitializationparameters.MyAccountActivitiesMobilePageOutput
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput
import com.solrotro.pfm.output.quickcredit.PhoneNumberMobileOutput

class KolasSMSOTPPageData : NavigationCommonBasePageOutput(), Cloneable, Parcelable {

    var pageName = ""
    var myAccount = MyAccountActivitiesMobilePageOutput()
    var phoneList: List<PhoneNumberMobileOutput>? = null
    var input = Any()

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Returns the result of clone(), or null if CloneNotSupportedException is thrown, so callers
     * must handle null.
     */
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
        // Base-class fields come first, then pageName. Reading back must use the same order. Of
        // this class's own fields, only pageName is written.
        super.writeToParcel(dest)
        dest.writeString(this.pageName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
