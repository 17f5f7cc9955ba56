/*
 * Holds one aggregated account's detail (bank labels, identifiers, consent fields and a list of
 * detail groups) and lets Android pass it between components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in exactly the same order, because a Parcel holds
 * values by position, not by name. The detail group list travels as a count followed by that many
 * parcelables. The no-argument constructor gives an empty instance, while the full constructor is
 * what the creator uses to rebuild one.
 */
package com.solrotro.pfm.output.otheraccountlist

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountDetailGroupMobileOutput

class AccountAggregationDetailOutput : BaseGsonOutput, Parcelable {
    val bankNameLabel: String
    val bankNameValue: String
    val errorFlag: Boolean
    val otherInfoText: String
    val otherInfoSubText: String
    val productId: String?
    val branchNum: String?
    val bankNum: String?
    val accountNum: String?
    val iban: String?
    val nickName: String?
    val detailGroupList: ArrayList<AccountDetailGroupMobileOutput>
    val consentExpireDateWarning: String?
    val shouldShowPopupForAccountActivity: String?
    var consentId: String? = null
    var accountOrder: String? = null
    var categoryId: String? = null
    var detailedActivityPermissionGranted: String? = null

    constructor(
        bankNameLabel: String,
        bankNameValue: String,
        errorFlag: Boolean,
        otherInfoText: String,
        otherInfoSubText: String,
        productId: String?,
        branchNum: String?,
        bankNum: String?,
        accountNum: String?,
        iban: String?,
        nickName: String?,
        detailGroupList: ArrayList<AccountDetailGroupMobileOutput>,
        consentExpireDateWarning: String?,
        shouldShowPopupForAccountActivity: String?,
        consentId: String?,
        accountOrder: String?,
        categoryId: String?,
        detailedActivityPermissionGranted: String?
    ) : super() {
        this.bankNameLabel = bankNameLabel
        this.bankNameValue = bankNameValue
        this.errorFlag = errorFlag
        this.otherInfoText = otherInfoText
        this.otherInfoSubText = otherInfoSubText
        this.productId = productId
        this.branchNum = branchNum
        this.bankNum = bankNum
        this.accountNum = accountNum
        this.iban = iban
        this.nickName = nickName
        this.detailGroupList = detailGroupList
        this.consentExpireDateWarning = consentExpireDateWarning
        this.shouldShowPopupForAccountActivity = shouldShowPopupForAccountActivity
        this.consentId = consentId
        this.accountOrder = accountOrder
        this.categoryId = categoryId
        this.detailedActivityPermissionGranted = detailedActivityPermissionGranted
    }

    /**
     * Gives every non-null field an empty value; productId alone starts as null, and consentId,
     * accountOrder, categoryId and detailedActivityPermissionGranted keep their null initializers.
     */
    constructor() : super() {
        bankNameLabel = ""
        bankNameValue = ""
        errorFlag = false
        otherInfoText = ""
        otherInfoSubText = ""
        productId = null
        branchNum = ""
        bankNum = ""
        accountNum = ""
        iban = ""
        nickName = ""
        detailGroupList = ArrayList()
        consentExpireDateWarning = ""
        shouldShowPopupForAccountActivity = ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankNameLabel)
        dest.writeString(bankNameValue)
        // Parcel stores the flag as an int: true becomes 1 and false becomes 0, and
        // createFromParcel turns any nonzero value back into true.
        dest.writeInt(if (errorFlag) 1 else 0)
        dest.writeString(otherInfoText)
        dest.writeString(otherInfoSubText)
        dest.writeString(productId)
        dest.writeString(branchNum)
        dest.writeString(bankNum)
        dest.writeString(accountNum)
        dest.writeString(iban)
        dest.writeString(nickName)
        // The count is written first so the reader knows how many group entries to pull; an empty
        // list writes just 0 and no entries.
        dest.writeInt(detailGroupList.size)
        detailGroupList.map {
            // writeParcelable also records each group's class, which readParcelable needs in order
            // to rebuild it.
            dest.writeParcelable(it, flags)
        }
        dest.writeString(consentExpireDateWarning)
        dest.writeString(shouldShowPopupForAccountActivity)
        dest.writeString(consentId)
        dest.writeString(accountOrder)
        dest.writeString(categoryId)
        dest.writeString(detailedActivityPermissionGranted)
    }

    companion object CREATOR : Parcelable.Creator<AccountAggregationDetailOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AccountAggregationDetailOutput {
            // The first five strings come from non-null fields, so the !! is expected to hold; a
            // null here would throw.
            val bankNameLabel = parcel.readString()!!
            val bankNameValue = parcel.readString()!!
            val errorFlag = parcel.readInt() != 0
            val otherInfoText = parcel.readString()!!
            val otherInfoSubText = parcel.readString()!!
            val productId = parcel.readString()
            val branchNum = parcel.readString()
            val bankNum = parcel.readString()
            val accountNum = parcel.readString()
            val iban = parcel.readString()
            val nickName = parcel.readString()
            val size = parcel.readInt()
            val tempList = ArrayList<AccountDetailGroupMobileOutput?>(size)
            for (i in 0 until size) {
                // readParcelable returns a nullable value, so entries first go into a list of
                // nullable groups; the class loader passed in resolves the group class.
                tempList.add(parcel.readParcelable(AccountAggregationDetailOutput::class.java.classLoader))
            }
            return AccountAggregationDetailOutput(
                bankNameLabel, bankNameValue, errorFlag, otherInfoText, otherInfoSubText, productId,
                branchNum, bankNum, accountNum, iban, nickName,
                tempList as ArrayList<AccountDetailGroupMobileOutput>,
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AccountAggregationDetailOutput?> {
            return arrayOfNulls(size)
        }
    }
}
