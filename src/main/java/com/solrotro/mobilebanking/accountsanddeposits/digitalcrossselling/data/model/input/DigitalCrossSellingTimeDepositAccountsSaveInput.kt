/*
 * Holds a set of values: an int type, an optional list of account amount selections, name and flag
 * fields, extension settings and an optional second account. It travels between Android components
 * as a Parcel. A Parcel carries no field names, so writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order, and adding or moving a field means changing both.
 * Booleans travel as the ints 1 or 0, and the account list carries a presence flag ahead of its
 * size.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.pfm.input.accountsandproducts.MultipleAccountAmountSelectionInput
import java.io.Serializable
import java.math.BigDecimal

/**
 * Every constructor parameter has a default, so the class can be built with no arguments.
 * createFromParcel passes all twelve values by position, in the declared order.
 */
class DigitalCrossSellingTimeDepositAccountsSaveInput(
    var collectType: Int = 0,
    var collectAccounts: List<MultipleAccountAmountSelectionInput>? = null,
    var acntNameFlag: Boolean = false,
    var acntName: String? = null,
    var goldContract: Boolean = false,
    var goldInfo: Boolean = false,
    var extensionType: String? = null,
    var firstAcnt: String? = null,
    var extensionAmnt: BigDecimal? = null,
    var extensionFreq: String? = null,
    var anotherAcnt: Boolean = false,
    var secondAcnt: String? = null
) : BaseGsonInput(), Parcelable, Serializable {

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(collectType)
        // A null list is written as the single int 0. A list of two accounts is written as 1, 2,
        // then each account's parcelable data, so the reader can tell null from empty; an empty
        // list gives 1, 0.
        collectAccounts.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // writeParcelable records each element's class name, so the reader can rebuild the
                // element with a class loader.
                it.forEach { account -> parcel.writeParcelable(account, flags) }
            }
        }
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (acntNameFlag) 1 else 0)
        parcel.writeString(acntName)
        parcel.writeInt(if (goldContract) 1 else 0)
        parcel.writeInt(if (goldInfo) 1 else 0)
        parcel.writeString(extensionType)
        parcel.writeString(firstAcnt)
        // BigDecimal is not Parcelable, so it goes through Java serialization. A null amount is
        // written as a null marker and read back as null.
        parcel.writeSerializable(extensionAmnt)
        parcel.writeString(extensionFreq)
        parcel.writeInt(if (anotherAcnt) 1 else 0)
        parcel.writeString(secondAcnt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingTimeDepositAccountsSaveInput> = object : Parcelable.Creator<DigitalCrossSellingTimeDepositAccountsSaveInput> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DigitalCrossSellingTimeDepositAccountsSaveInput {
                val collectType = parcel.readInt()
                // Elements are kept as read, nulls included
                val collectAccounts = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<MultipleAccountAmountSelectionInput?>(size).apply {
                        for (i in 0 until size) {
                            // Uses this class's class loader to resolve the class recorded for
                            // each element.
                            add(parcel.readParcelable(DigitalCrossSellingTimeDepositAccountsSaveInput::class.java.classLoader))
                        }
                    } as List<MultipleAccountAmountSelectionInput>
                }
                val acntNameFlag = parcel.readInt() != 0
                val acntName = parcel.readString()
                val goldContract = parcel.readInt() != 0
                val goldInfo = parcel.readInt() != 0
                val extensionType = parcel.readString()
                val firstAcnt = parcel.readString()
                val extensionAmnt = parcel.readSerializable() as BigDecimal?
                val extensionFreq = parcel.readString()
                val anotherAcnt = parcel.readInt() != 0
                val secondAcnt = parcel.readString()

                return DigitalCrossSellingTimeDepositAccountsSaveInput(
                    collectType, collectAccounts, acntNameFlag, acntName, goldContract, goldInfo,
                    extensionType, firstAcnt, extensionAmnt, extensionFreq, anotherAcnt, secondAcnt
                )
            }

            // Creates an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<DigitalCrossSellingTimeDepositAccountsSaveInput?> {
                return arrayOfNulls(size)
            }
        }
    }

}
