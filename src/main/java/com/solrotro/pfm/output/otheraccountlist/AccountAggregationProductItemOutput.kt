/*
 * Carries one product item's fields, each nullable and defaulted, and copies them through an
 * Android Parcel so the object can move between components. writeToParcel pushes the fields in one
 * fixed sequence, and Creator.createFromParcel pulls them back in that same sequence, so the two
 * lists must stay in lockstep or every later field is read from the wrong bytes. Strings and
 * BigDecimals rely on the Parcel's own null handling. Nullable Double and Boolean fields are
 * preceded by an int marker that says whether a value follows. The companion CREATOR is how the
 * framework finds the reader.
 */
package com.solrotro.pfm.output.otheraccountlist

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

/**
 * Defaults apply only when a caller leaves a parameter out; balanceAmount starts at -1 while
 * availableBalanceAmount starts at 0, so the two amount defaults differ.
 */
class AccountAggregationProductItemOutput(
    var accountNum: String? = "",
    var balanceAmount: BigDecimal? = BigDecimal.valueOf(-1),
    var balanceAmountFormatted: String? = "",
    var availableBalanceAmount: BigDecimal? = BigDecimal(0.0),
    var availableBalanceAmountFormatted: String? = "",
    var bankName: String? = "",
    var bankNum: Double? = 0.0,
    var branchNum: String? = "",
    var consentId: String? = "",
    var currencyCode: String? = "",
    var iban: String? = "",
    var instanceId: String? = "",
    var lastSuccessTs: String? = "",
    var balanceUpdateTs: String? = "",
    var accountUpdateTs: String? = "",
    var nickName: String? = "",
    var productId: String? = "",
    var productStatus: String? = "",
    var productType: String? = "",
    var statusCode: String? = "",
    var hasBalanceFlag: Boolean? = false,
    var errorFlag: Boolean? = false,
    var categoryId: String? = "",
    var balancePermitted: Boolean? = false,
    var basicAccountInformationPermitted: Boolean? = false,
    var detailedAccountInformationPermitted: Boolean? = false,
    var basicActivityInformationPermitted: Boolean? = false,
    var detailedActivityInformationPermitted: Boolean? = false,
    var accountType: String? = "",
    var branchName: String? = "",
    var swiftCode: String? = ""
): BaseGsonOutput(), Parcelable {

    /**
     * Returns 0 because nothing written below is a file descriptor, so no special contents flag
     * applies.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order here is the read order in Creator.createFromParcel, so a new field must be added
     * at the same position in both; the flags argument is not consulted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNum)
        // BigDecimal is written as a Serializable object rather than as a number, and the reader
        // casts it back with as BigDecimal?, so a null balance comes back as null.
        parcel.writeSerializable(balanceAmount)
        parcel.writeString(balanceAmountFormatted)
        parcel.writeSerializable(availableBalanceAmount)
        parcel.writeString(availableBalanceAmountFormatted)
        parcel.writeString(bankName)
        // Presence marker: null writes just 0, while a value writes 1 and then the double, so 12.0
        // becomes 1 followed by 12.0; the reader checks the marker before it reads the double.
        if (bankNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(bankNum!!)
        }
        parcel.writeString(branchNum)
        parcel.writeString(consentId)
        parcel.writeString(currencyCode)
        parcel.writeString(iban)
        parcel.writeString(instanceId)
        parcel.writeString(lastSuccessTs)
        parcel.writeString(balanceUpdateTs)
        parcel.writeString(accountUpdateTs)
        parcel.writeString(nickName)
        parcel.writeString(productId)
        parcel.writeString(productStatus)
        parcel.writeString(productType)
        parcel.writeString(statusCode)
        // Each nullable Boolean costs two ints when set and one when null: false gives 1 then 0,
        // true gives 1 then 1, and null gives 0 alone.
        if (hasBalanceFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasBalanceFlag!!) 1 else 0)
        }
        if (errorFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (errorFlag!!) 1 else 0)
        }
        // categoryId sits between errorFlag and balancePermitted in both writer and reader; moving
        // it on only one side shifts every later field.
        parcel.writeString(categoryId)
        if (balancePermitted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (balancePermitted!!) 1 else 0)
        }
        if (basicAccountInformationPermitted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (basicAccountInformationPermitted!!) 1 else 0)
        }
        if (detailedAccountInformationPermitted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (detailedAccountInformationPermitted!!) 1 else 0)
        }
        if (basicActivityInformationPermitted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (basicActivityInformationPermitted!!) 1 else 0)
        }
        if (detailedActivityInformationPermitted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (detailedActivityInformationPermitted!!) 1 else 0)
        }
        // Nothing marks the end of the record, so the reader stops after swiftCode purely by
        // following the same sequence.
        parcel.writeString(accountType)
        parcel.writeString(branchName)
        parcel.writeString(swiftCode)
    }

    /**
     * Reads through named constructor arguments. Kotlin evaluates arguments in the order they are
     * written at the call site, which makes these reads run in parcel order, so reordering the
     * arguments also reorders the reads.
     */
    class Creator: Parcelable.Creator<AccountAggregationProductItemOutput> {
        override fun createFromParcel(parcel: Parcel) = AccountAggregationProductItemOutput(
            accountNum = parcel.readString(),
            balanceAmount = parcel.readSerializable() as BigDecimal?,
            balanceAmountFormatted = parcel.readString(),
            availableBalanceAmount = parcel.readSerializable() as BigDecimal?,
            availableBalanceAmountFormatted = parcel.readString(),
            bankName = parcel.readString(),
            bankNum = if (parcel.readInt() == 0) {
                // Marker 0 means the writer sent no double, so nothing more is read and the cursor
                // stays aligned for branchNum.
                null
            } else {
                parcel.readDouble()
            },
            branchNum = parcel.readString(),
            consentId = parcel.readString(),
            currencyCode = parcel.readString(),
            iban = parcel.readString(),
            instanceId = parcel.readString(),
            lastSuccessTs = parcel.readString(),
            balanceUpdateTs = parcel.readString(),
            accountUpdateTs = parcel.readString(),
            nickName = parcel.readString(),
            productId = parcel.readString(),
            productStatus = parcel.readString(),
            productType = parcel.readString(),
            statusCode = parcel.readString(),
            hasBalanceFlag = if (parcel.readInt() == 0) {
                null
            } else {
                // Any nonzero second int reads as true; the writer only ever sends 1 or 0 here.
                parcel.readInt() != 0
            },
            errorFlag = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            categoryId = parcel.readString(),
            balancePermitted = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            basicAccountInformationPermitted = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            detailedAccountInformationPermitted = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            basicActivityInformationPermitted = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            detailedActivityInformationPermitted = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            accountType = parcel.readString(),
            branchName = parcel.readString(),
            swiftCode = parcel.readString()
        )

        /**
         * Returns a null-filled array of the requested size for the framework to populate.
         */
        override fun newArray(size: Int): Array<AccountAggregationProductItemOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
