/*
 * Holds one boolean, kvkkActive, which defaults to false. It is read as a Gson output bean and is
 * also Parcelable, with hand-written writeToParcel and Creator methods that must match each other.
 */
package com.solrotro.mobilebanking.loginandengagement.profile.data.model

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.io.Serializable

class KvkkActiveMobileOutput(
    var kvkkActive: Boolean = false
) : BaseGsonOutput(), Parcelable, Serializable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is written as an int, 1 or 0, and createFromParcel reads any non-zero int as
        // true. Both sides must keep the same type and order.
        out.writeInt(if (kvkkActive) 1 else 0)
    }


    class Creator : Parcelable.Creator<KvkkActiveMobileOutput> {
        override fun createFromParcel(parcel: Parcel): KvkkActiveMobileOutput {
            return KvkkActiveMobileOutput(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<KvkkActiveMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KvkkActiveMobileOutput> = Creator()
    }
}
