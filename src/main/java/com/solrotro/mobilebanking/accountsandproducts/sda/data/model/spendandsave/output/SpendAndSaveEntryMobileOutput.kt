/*
 * Carries the spend-and-save entry data through an Android Parcel. This covers the card, account
 * and saving account models, four nullable flags, the rule text and the opening purpose options.
 * writeToParcel and the private constructor handle the fields in one shared order, so a new field
 * must go at the same position in both. Nullable models are written with writeParcelable and the
 * text with writeString, and both can carry null.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.data.model.spendandsave.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput
import com.solrotro.pfm.output.common.ComboOutputData

data class SpendAndSaveEntryMobileOutput(
    val transCardsMobileOutput: TransCardMobileModelOutput?,
    val hasNoCardAvailable: Boolean?,
    val ruleText: String?,
    val noAvailableAccount: Boolean?,
    val accountMobileOutput: TransAccountMobileModelOutput?,
    val noAvailableSavingAccount: Boolean?,
    val savingAccountOutput: TransAccountMobileModelOutput?,
    val showOpeningPurpose: Boolean?,
    val openingPurposeList: List<ComboOutputData>
) : BaseGsonOutput(), Parcelable {

    // Nullable booleans are stored as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(SpendAndSaveEntryMobileOutput::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readParcelable(SpendAndSaveEntryMobileOutput::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readParcelable(SpendAndSaveEntryMobileOutput::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        arrayListOf<ComboOutputData>().apply {
            // The list size is written just before the list, so 0 produces an empty list. A size
            // of 2 reads two Parcelables with this class's loader.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readParcelable(SpendAndSaveEntryMobileOutput::class.java.classLoader))
            }
        }
    )

    /**
     * Each nullable Boolean takes one int when null and two ints otherwise. For example,
     * noAvailableAccount = false writes 1 then 0. The reader sees the first 1 as "present" and
     * reads 0 as false, while null writes just 0 and no second read happens.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records null for a missing card model, so readParcelable returns null on
        // the other side.
        parcel.writeParcelable(transCardsMobileOutput, flags)
        if (hasNoCardAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasNoCardAvailable) 1 else 0)
        }
        // ruleText may be null, and writeString keeps that null for readString.
        parcel.writeString(ruleText)
        if (noAvailableAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (noAvailableAccount) 1 else 0)
        }
        parcel.writeParcelable(accountMobileOutput, flags)
        if (noAvailableSavingAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (noAvailableSavingAccount) 1 else 0)
        }
        parcel.writeParcelable(savingAccountOutput, flags)

        // This is the last flag, followed only by the list. Its placement must match the fourth
        // conditional read in the constructor.
        if (showOpeningPurpose == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showOpeningPurpose) 1 else 0)
        }
        parcel.writeInt(openingPurposeList.size)
        openingPurposeList.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild the object from a parcel via the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<SpendAndSaveEntryMobileOutput> {
        override fun createFromParcel(parcel: Parcel): SpendAndSaveEntryMobileOutput {
            return SpendAndSaveEntryMobileOutput(parcel)
        }

        override fun newArray(size: Int): Array<SpendAndSaveEntryMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
