/*
 * A data holder, filled by the Gson-based base class, that carries an account container, two limit
 * objects, an over-time flag, a timeout and two strings, and can be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same
 * seven fields in the same order, because a Parcel is read back strictly by position.
 */
package com.solrotro.pfm.output.moneytransfers.qr

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.common.LimitMobileOutput

data class PublicMoneyTransferWithTrQrContinueMobileOutput(
    val maxDateLimitForEft: String,
    val accountContainer: AccountCardMobileContainerOutput,
    val overTime: Boolean,
    val mtLimitOutput: LimitMobileOutput,
    val eftLimitOutput: LimitMobileOutput,
    val timeoutValue: Int = 0,
    val currentServerTime: String,
) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(maxDateLimitForEft)
        out.writeParcelable(accountContainer, flags)
        // A true flag is written as 1 and false as 0, and createFromParcel reads any non-zero int
        // back as true.
        out.writeInt(if (overTime) 1 else 0) // Boolean için
        out.writeParcelable(mtLimitOutput, flags)
        out.writeParcelable(eftLimitOutput, flags)
        out.writeInt(timeoutValue)
        out.writeString(currentServerTime)
    }
    companion object CREATOR : Parcelable.Creator<PublicMoneyTransferWithTrQrContinueMobileOutput> {

        override fun createFromParcel(parcel: Parcel): PublicMoneyTransferWithTrQrContinueMobileOutput {
            // Arguments are read in write order: string, parcelable, int, parcelable, parcelable,
            // int, string. Moving one shifts every later read. A null from readString or
            // readParcelable fails at the !! with a NullPointerException.
            return PublicMoneyTransferWithTrQrContinueMobileOutput(
                parcel.readString()!!,
                parcel.readParcelable(PublicMoneyTransferWithTrQrContinueMobileOutput::class.java.getClassLoader())!!,
                parcel.readInt() != 0, // Boolean için
                parcel.readParcelable(PublicMoneyTransferWithTrQrContinueMobileOutput::class.java.getClassLoader())!!,
                parcel.readParcelable(PublicMoneyTransferWithTrQrContinueMobileOutput::class.java.getClassLoader())!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PublicMoneyTransferWithTrQrContinueMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
