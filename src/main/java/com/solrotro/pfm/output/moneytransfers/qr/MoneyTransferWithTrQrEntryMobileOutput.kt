/*
 * Carries the data for a QR money transfer entry step and extends BaseGsonOutput, implementing
 * Parcelable so it can be passed through Android parcels. writeToParcel writes every property in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so any added,
 * removed or reordered field must change in both places. Lists are stored as a count followed by
 * their elements, booleans as 1 or 0, and BigDecimal values through Java serialization.
 */
package com.solrotro.pfm.output.moneytransfers.qr

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.common.LimitMobileOutput
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput
import java.math.BigDecimal

/**
 * fastOperation is the only var among the properties, so it can change after construction, and
 * writeToParcel stores whatever value it holds at that moment.
 */
data class MoneyTransferWithTrQrEntryMobileOutput(
    val processDate: String,
    val maxDateLimitForEft: String?,
    val rentTypeList: List<RentTypeMobileOutput>,
    val eftRentTypeList: List<RentTypeMobileOutput>,
    val iban: String,
    val ibanFormatted: String,
    val receiverNameSurname: String,
    val receiverNameSurnameFormatted: String,
    val accountContainer: AccountCardMobileContainerOutput?,
    var fastOperation: Boolean,
    val fastAmountLimit: BigDecimal,
    val fastOpen: Boolean,
    val fastInfoText: String?,
    val overTime: Boolean,
    val mtLimitOutput: LimitMobileOutput?,
    val eftLimitOutput: LimitMobileOutput?,
    val transferAmount: BigDecimal?
) : BaseGsonOutput(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoneyTransferWithTrQrEntryMobileOutput> =
            object : Parcelable.Creator<MoneyTransferWithTrQrEntryMobileOutput> {
                // The suppression covers the unchecked casts of the
                // ArrayList<RentTypeMobileOutput?> lists to List<RentTypeMobileOutput> below.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): MoneyTransferWithTrQrEntryMobileOutput {
                    // This class's class loader is passed to each readParcelable call so the
                    // nested parcelable classes can be resolved.
                    val classLoader = MoneyTransferWithTrQrEntryMobileOutput::class.java.classLoader
                    val processDate = parcel.readString()
                    val maxDateLimitForEft = parcel.readString()
                    // Lists are stored as their size followed by each element
                    val rentTypeCount = parcel.readInt()
                    // The count sets the initial capacity, and the loop then reads exactly that
                    // many parcelables; for example, a stored count of 3 consumes the next three
                    // entries.
                    val rentTypeList = ArrayList<RentTypeMobileOutput?>(rentTypeCount)
                    for (i in 0 until rentTypeCount) {
                        rentTypeList.add(parcel.readParcelable(classLoader))
                    }
                    val eftRentTypeCount = parcel.readInt()
                    val eftRentTypeList = ArrayList<RentTypeMobileOutput?>(eftRentTypeCount)
                    for (i in 0 until eftRentTypeCount) {
                        eftRentTypeList.add(parcel.readParcelable(classLoader))
                    }
                    // The non-null String properties are unwrapped with !! in the constructor
                    // call, so a null read for any of them throws NullPointerException.
                    val iban = parcel.readString()
                    val ibanFormatted = parcel.readString()
                    val receiverNameSurname = parcel.readString()
                    val receiverNameSurnameFormatted = parcel.readString()
                    // writeParcelable on a null value writes a marker that makes readParcelable
                    // return null, which is how the nullable container and limit properties
                    // round-trip.
                    val accountContainer = parcel.readParcelable<AccountCardMobileContainerOutput>(classLoader)
                    // Any non-zero int reads as true, while writeToParcel only ever writes 1 or 0.
                    val fastOperation = parcel.readInt() != 0
                    // fastAmountLimit is non-null, so a null value here would fail the cast.
                    val fastAmountLimit = parcel.readSerializable() as BigDecimal
                    val fastOpen = parcel.readInt() != 0
                    val fastInfoText = parcel.readString()
                    val overTime = parcel.readInt() != 0
                    val mtLimitOutput = parcel.readParcelable<LimitMobileOutput>(classLoader)
                    val eftLimitOutput = parcel.readParcelable<LimitMobileOutput>(classLoader)
                    // transferAmount is nullable, so the cast to BigDecimal? accepts a null that
                    // was written for an absent amount.
                    val transferAmount = parcel.readSerializable() as BigDecimal?
                    return MoneyTransferWithTrQrEntryMobileOutput(
                        processDate = processDate!!,
                        maxDateLimitForEft = maxDateLimitForEft,
                        rentTypeList = rentTypeList as List<RentTypeMobileOutput>,
                        eftRentTypeList = eftRentTypeList as List<RentTypeMobileOutput>,
                        iban = iban!!,
                        ibanFormatted = ibanFormatted!!,
                        receiverNameSurname = receiverNameSurname!!,
                        receiverNameSurnameFormatted = receiverNameSurnameFormatted!!,
                        accountContainer = accountContainer,
                        fastOperation = fastOperation,
                        fastAmountLimit = fastAmountLimit,
                        fastOpen = fastOpen,
                        fastInfoText = fastInfoText,
                        overTime = overTime,
                        mtLimitOutput = mtLimitOutput,
                        eftLimitOutput = eftLimitOutput,
                        transferAmount = transferAmount
                    )
                }
                // Supplies the typed array that Parcel needs when it reads arrays of this class.
                override fun newArray(size: Int): Array<MoneyTransferWithTrQrEntryMobileOutput?> = arrayOfNulls(size)
            }
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(processDate)
        parcel.writeString(maxDateLimitForEft)
        // The size is written before the elements so createFromParcel knows how many parcelables
        // follow.
        parcel.writeInt(rentTypeList.size)
        for (rentType in rentTypeList) {
            parcel.writeParcelable(rentType, flags)
        }
        parcel.writeInt(eftRentTypeList.size)
        for (eftRentType in eftRentTypeList) {
            parcel.writeParcelable(eftRentType, flags)
        }
        parcel.writeString(iban)
        parcel.writeString(ibanFormatted)
        parcel.writeString(receiverNameSurname)
        parcel.writeString(receiverNameSurnameFormatted)
        parcel.writeParcelable(accountContainer, flags)
        // Booleans are written as 1 for true and 0 for false, matching the non-zero check on read.
        parcel.writeInt(if (fastOperation) 1 else 0)
        parcel.writeSerializable(fastAmountLimit)
        parcel.writeInt(if (fastOpen) 1 else 0)
        parcel.writeString(fastInfoText)
        parcel.writeInt(if (overTime) 1 else 0)
        parcel.writeParcelable(mtLimitOutput, flags)
        parcel.writeParcelable(eftLimitOutput, flags)
        // Last value written, and therefore the last one read in createFromParcel.
        parcel.writeSerializable(transferAmount)
    }
}
