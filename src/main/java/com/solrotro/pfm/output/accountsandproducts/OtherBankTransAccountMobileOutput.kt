/*
 * Holds one account record from another bank (identifiers, IBAN, nullable money amounts, consent
 * permission flags and a UI selection flag) and carries it between Android components as a
 * Parcelable. writeToParcel emits every constructor property in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in the same sequence to call the primary constructor.
 * Because Parcel data has no field names, any property added, removed or reordered must change
 * both lists together, or later values will be read into the wrong fields. The private selected
 * flag is reachable only through the Selectable overrides.
 */
package com.solrotro.pfm.output.accountsandproducts

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.math.BigDecimal
import app.core.Selectable
import app.core.SelectableTextItem

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, including the
 * private selected and winnerDashboardAccount flags, so toggling selection changes equality
 * between otherwise identical records.
 */
data class OtherBankTransAccountMobileOutput(
    private var selected: Boolean = false,
    var defaultAccount: Boolean = false,
    private var winnerDashboardAccount: Boolean = false,

    var categoryId: String?,
    var consentId: String?,
    var productId: String?,
    var createUserId: String?,
    var iban: String?,
    var ibanPlaceHolderText: String?,
    var balanceAmount: BigDecimal?,
    var blockageAmount: BigDecimal?,
    var limitAmount: BigDecimal?,
    var availableBalance: BigDecimal?,
    var currency: String?,
    var accountStatus: String?,
    var accountType: String?,
    var accountUsageType: String?,
    var ownerNameText: String?,
    var nick: String?,
    var productNameText: String?,
    var branchName: String?,
    var swiftCode: String?,
    var aspspID: String?,
    var aspspName: String?,
    var itemValue: String?,
    var bankNum: String?,
    var availableBalanceFormatted: String?,

    var basicAccountInformationPermission: Boolean = false,
    var detailedAccountInformationPermission: Boolean = false,
    var balancePermission: Boolean = false,
    var basicTransactionInformationPermission: Boolean = false,
    var detailedTransactionInformationPermission: Boolean = false,
) : BaseGsonOutput(), Selectable, SelectableTextItem, Parcelable {

    /**
     * String templates print null as the text "null", so a missing aspspName with nick "Main"
     * yields "null - Main".
     */
    fun getFormattedAccountText(): String {
        return "$aspspName - $nick"
    }

    override fun getTextItemToShow(): String? {
        return null
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun isSelected() = selected

    /**
     * Zero declares that the parcel contains no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Booleans are stored as 1 or 0 and decoded as readInt() != 0, so any nonzero int reads back
     * as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (defaultAccount) 1 else 0)
        parcel.writeInt(if (winnerDashboardAccount) 1 else 0)

        // Nullable strings go through writeString and readString, so a null IBAN or nick comes
        // back as null rather than empty.
        parcel.writeString(categoryId)
        parcel.writeString(consentId)
        parcel.writeString(productId)
        parcel.writeString(createUserId)
        parcel.writeString(iban)
        parcel.writeString(ibanPlaceHolderText)
        // BigDecimal amounts travel as Serializable; a null amount reads back as null, which the
        // nullable cast keeps, while a non-null one arrives as a new BigDecimal with the same
        // value and scale.
        parcel.writeSerializable(balanceAmount)
        parcel.writeSerializable(blockageAmount)
        parcel.writeSerializable(limitAmount)
        parcel.writeSerializable(availableBalance)
        parcel.writeString(currency)
        parcel.writeString(accountStatus)
        parcel.writeString(accountType)
        parcel.writeString(accountUsageType)
        parcel.writeString(ownerNameText)
        parcel.writeString(nick)
        parcel.writeString(productNameText)
        parcel.writeString(branchName)
        parcel.writeString(swiftCode)
        parcel.writeString(aspspID)
        parcel.writeString(aspspName)
        parcel.writeString(itemValue)
        parcel.writeString(bankNum)
        parcel.writeString(availableBalanceFormatted)

        // The five permission flags are written last and must stay last, matching the final five
        // reads in createFromParcel.
        parcel.writeInt(if (basicAccountInformationPermission) 1 else 0)
        parcel.writeInt(if (detailedAccountInformationPermission) 1 else 0)
        parcel.writeInt(if (balancePermission) 1 else 0)
        parcel.writeInt(if (basicTransactionInformationPermission) 1 else 0)
        parcel.writeInt(if (detailedTransactionInformationPermission) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes it to Java as the static CREATOR field that the
     * Parcelable mechanism looks up on this class.
     */
    companion object CREATOR : Parcelable.Creator<OtherBankTransAccountMobileOutput> {
        override fun createFromParcel(parcel: Parcel): OtherBankTransAccountMobileOutput {
            // Kotlin evaluates named arguments in the order written at the call site, so this
            // argument order, not the constructor's declaration order, fixes the read sequence and
            // must mirror writeToParcel.
            return OtherBankTransAccountMobileOutput(
                selected = parcel.readInt() != 0,
                defaultAccount = parcel.readInt() != 0,
                winnerDashboardAccount = parcel.readInt() != 0,

                categoryId = parcel.readString(),
                consentId = parcel.readString(),
                productId = parcel.readString(),
                createUserId = parcel.readString(),
                iban = parcel.readString(),
                ibanPlaceHolderText = parcel.readString(),
                balanceAmount = parcel.readSerializable() as BigDecimal?,
                blockageAmount = parcel.readSerializable() as BigDecimal?,
                limitAmount = parcel.readSerializable() as BigDecimal?,
                availableBalance = parcel.readSerializable() as BigDecimal?,
                currency = parcel.readString(),
                accountStatus = parcel.readString(),
                accountType = parcel.readString(),
                accountUsageType = parcel.readString(),
                ownerNameText = parcel.readString(),
                nick = parcel.readString(),
                productNameText = parcel.readString(),
                branchName = parcel.readString(),
                swiftCode = parcel.readString(),
                aspspID = parcel.readString(),
                aspspName = parcel.readString(),
                itemValue = parcel.readString(),
                bankNum = parcel.readString(),
                availableBalanceFormatted = parcel.readString(),

                basicAccountInformationPermission = parcel.readInt() != 0,
                detailedAccountInformationPermission = parcel.readInt() != 0,
                balancePermission = parcel.readInt() != 0,
                basicTransactionInformationPermission = parcel.readInt() != 0,
                detailedTransactionInformationPermission = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill
         * when unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<OtherBankTransAccountMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
