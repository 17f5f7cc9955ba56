/*
 * Holds initialization values, each nullable and defaulting to null: two web page URLs, a warning
 * message, nested DradaTroSDKConnectionParameters and a list of strings. It is Parcelable, and
 * writeToParcel and ParametersCreator move these fields in one fixed order that both sides must
 * share.
 */
package com.solrotro.mobilebanking.smartassistance.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

class UGIInitializationParameters(
    var initialWebPageUrl: String? = null,
    var alternativeInitialWebPageUrl: String? = null,
    var firstUsageWarningMessage: String? = null,
    var dradaTroSDKConnectionParameters: DradaTroSDKConnectionParameters? = null,
    var webFTUList: List<String>? = null
) : BaseGsonOutput(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(initialWebPageUrl)
        out.writeString(alternativeInitialWebPageUrl)
        out.writeString(firstUsageWarningMessage)
        // Presence flag: 1 followed by the nested object's own fields, or 0 alone when it is null;
        // createFromParcel branches on this same int.
        dradaTroSDKConnectionParameters?.let { dradaTroSDKConnectionParameters ->
            out.writeInt(1)
            dradaTroSDKConnectionParameters.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
        // A null list is written with a null marker and comes back as null from
        // createStringArrayList, not as an empty list.
        out.writeStringList(webFTUList)
    }

    class ParametersCreator : Parcelable.Creator<UGIInitializationParameters> {
        override fun newArray(size: Int) = arrayOfNulls<UGIInitializationParameters>(size)
        /**
         * Reads mirror the writes exactly. For example, with no connection parameters the parcel
         * holds three strings, then 0, then the list. Reading the flag out of place would misalign
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel) = UGIInitializationParameters(
            initialWebPageUrl = parcel.readString(),
            alternativeInitialWebPageUrl = parcel.readString(),
            firstUsageWarningMessage = parcel.readString(),
            dradaTroSDKConnectionParameters = if (parcel.readInt() == 0) null else {
                DradaTroSDKConnectionParameters.CREATOR.createFromParcel(parcel)
            },
            webFTUList = parcel.createStringArrayList()
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UGIInitializationParameters> = ParametersCreator()
    }
}
