/*
 * Holds one button's settings as nullable strings and copies them to and from a Parcel.
 * writeToParcel writes the nine strings in declaration order, and ButtonCreator reads them back in
 * that same order and passes them positionally to the constructor. Adding or moving a property
 * therefore means changing both methods and the constructor call together.
 */
package com.solrotro.output.offers

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

class GenericSalesDtyButton(
    var buttonName: String? = null,
    var buttonSkin: String? = null,
    var inAppUrl: String? = null,
    var detailPageUrl: String? = null,
    var externalAppUrl: String? = null,
    var externalWebViewUrl: String? = null,
    var buttonResponse: String? = null,
    var serversideNavigation: String? = null,
    var type: String? = null
) : BaseGsonOutput(), Parcelable {

    class ButtonCreator : Parcelable.Creator<GenericSalesDtyButton> {
        override fun createFromParcel(source: Parcel): GenericSalesDtyButton {
            val buttonName = source.readString()
            val buttonSkin = source.readString()
            val inAppUrl = source.readString()
            val detailPageUrl = source.readString()
            val externalAppUrl = source.readString()
            val externalWebViewUrl = source.readString()
            val buttonResponse = source.readString()
            val serversideNavigation = source.readString()
            val type = source.readString()
            // Arguments are positional, so the read order above must match both the constructor's
            // parameter order and writeToParcel's write order.
            return GenericSalesDtyButton(buttonName, buttonSkin, inAppUrl, detailPageUrl, externalAppUrl, externalWebViewUrl, buttonResponse, serversideNavigation, type)
        }

        override fun newArray(size: Int): Array<GenericSalesDtyButton?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = ButtonCreator()

    }

    override fun describeContents(): Int = 0

    /**
     * No presence flags are needed here because writeString and readString carry null strings
     * themselves.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(buttonName)
        dest.writeString(buttonSkin)
        dest.writeString(inAppUrl)
        dest.writeString(detailPageUrl)
        dest.writeString(externalAppUrl)
        dest.writeString(externalWebViewUrl)
        dest.writeString(buttonResponse)
        dest.writeString(serversideNavigation)
        dest.writeString(type)
    }
}
