/*
 * Carries a redirect URL, an idle timeout, two messages and a separate message property for a
 * transfer redirect step, and moves them across a Parcel. writeToParcel writes the five values in
 * a fixed order, and ModelCreator reads them back in that same order.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmationBaseGsonOutput
import java.math.BigDecimal

class MoneyTransferToOtherBankRedirectMobileModelOutput(
    var redirectUrl: String?,
    var idleTimeout: BigDecimal?,
    var subMessage: String?,
    var redirectCompleteMessage: String?
) : AdditionalConfirmationBaseGsonOutput(), Parcelable {

    /** The step's message to the customer, which the redirect page shows. */
    var message: String? = null

    /**
     * All five fields are nullable and are read without !!, so a null that was written comes back
     * as null.
     */
    class ModelCreator : Parcelable.Creator<MoneyTransferToOtherBankRedirectMobileModelOutput> {
        override fun createFromParcel(parcel: Parcel): MoneyTransferToOtherBankRedirectMobileModelOutput {
            // message is not a constructor parameter, so it is read last inside apply, which
            // matches its final position in writeToParcel.
            return MoneyTransferToOtherBankRedirectMobileModelOutput(
                redirectUrl = parcel.readString(),
                idleTimeout = parcel.readSerializable() as BigDecimal?,
                subMessage = parcel.readString(),
                redirectCompleteMessage = parcel.readString()
            ).apply { message = parcel.readString() }
        }

        override fun newArray(size: Int): Array<MoneyTransferToOtherBankRedirectMobileModelOutput?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(redirectUrl)
            // The BigDecimal travels as a Java Serializable. A null timeout is written and read
            // back as null, and the cast to BigDecimal? accepts that null.
            writeSerializable(idleTimeout)
            writeString(subMessage)
            writeString(redirectCompleteMessage)
            writeString(message)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoneyTransferToOtherBankRedirectMobileModelOutput> = ModelCreator()
    }
}
