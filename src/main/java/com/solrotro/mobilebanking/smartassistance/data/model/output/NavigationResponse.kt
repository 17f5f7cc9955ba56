/*
 * Navigation result received as Gson output and made Parcelable: a deep-link flag, a URL, a hub
 * type defaulting to -1, a page title and a property flag. pageTitle is a required constructor
 * argument, though it may be null, and init copies it into its property.
 */
package com.solrotro.mobilebanking.smartassistance.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

class NavigationResponse(
    var deepLinkNavigation: Boolean = false,
    var navigationUrl: String? = null,
    var hubType: Int = -1,
    pageTitle: String?,
    var propertyEnabled: Boolean = false
) : BaseGsonOutput(), Parcelable {

    var pageTitle: String?

    init {
        this.pageTitle = pageTitle
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as ints, 1 or 0, and createFromParcel treats any nonzero value as
        // true.
        parcel.writeInt(if (deepLinkNavigation) 1 else 0)
        parcel.writeString(navigationUrl)
        parcel.writeInt(hubType)
        parcel.writeString(pageTitle)
        parcel.writeInt(if (propertyEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavigationResponse> {
        override fun createFromParcel(parcel: Parcel): NavigationResponse {
            // The reads must follow the write order in writeToParcel, because Parcel values carry
            // no names.
            val deepLinkNavigation = parcel.readInt() != 0
            val navigationUrl = parcel.readString()
            val hubType = parcel.readInt()
            val pageTitle = parcel.readString()
            val propertyEnabled = parcel.readInt() != 0
            return NavigationResponse(deepLinkNavigation, navigationUrl, hubType, pageTitle, propertyEnabled)
        }

        override fun newArray(size: Int): Array<NavigationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
