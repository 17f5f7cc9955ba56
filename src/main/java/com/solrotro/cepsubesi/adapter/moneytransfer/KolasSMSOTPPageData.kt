/*
 * Page data that adds a page name, an account output, an optional phone list and an untyped input
 * to the base navigation output, and can cross a Parcel in both directions. writeToParcel and
 * CREATOR must stay in step: each field is written and read in one fixed order. Adding or moving a
 * field therefore means changing both at the same spot, or every later field is read wrongly.
 */
package com.solrotro.cepsubesi.adapter.moneytransfer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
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
     * Gives a copy made by clone(), or null when clone() throws CloneNotSupportedException.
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
        // Base-class fields come first, then this class's own fields. CREATOR reads them back in
        // the same order; input goes as its class name and its JSON.
        super.writeToParcel(dest)
        dest.writeString(this.pageName)
        dest.writeParcelable(this.myAccount, flags)
        dest.writeTypedList(this.phoneList)
        dest.writeString(this.input.javaClass.name)
        dest.writeString(Gson().toJson(this.input))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KolasSMSOTPPageData> = object : Parcelable.Creator<KolasSMSOTPPageData> {
            override fun createFromParcel(source: Parcel): KolasSMSOTPPageData = KolasSMSOTPPageData().apply {
                readFromParcel(source)
                // The !! holds because writeToParcel always writes pageName, and pageName is a
                // non-null String.
                pageName = source.readString()!!
                myAccount = source.readParcelable(MyAccountActivitiesMobilePageOutput::class.java.classLoader)!!
                // writeTypedList writes a null phoneList as a -1 length, and createTypedArrayList
                // turns that back into null, so a null list survives the round trip.
                phoneList = source.createTypedArrayList(PhoneNumberMobileOutput.CREATOR)
                // The class of input is restored by name, so that class must be loadable here and
                // Gson must be able to build it from the JSON. A name that cannot be found throws
                // ClassNotFoundException.
                val inputClass = Class.forName(source.readString()!!)
                input = Gson().fromJson<Any>(source.readString(), inputClass)
            }
            override fun newArray(size: Int): Array<KolasSMSOTPPageData?> = arrayOfNulls(size)
        }
    }
}
