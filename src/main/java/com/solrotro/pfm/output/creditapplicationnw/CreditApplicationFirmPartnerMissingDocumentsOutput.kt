/*
 * Carries one missing-document record for a firm partner's credit application, with its nested
 * group entries, so it can be passed through an Android Parcel. writeToParcel flattens every field
 * in a fixed order: strings as strings, BigDecimal values as Serializable objects, booleans as
 * ints, then the minimum count, then the group list as a size followed by each group's own parcel
 * data. The CREATOR's createFromParcel reads the fields back in exactly that order and rebuilds
 * the object through the constructor. Any field added, removed or moved must change both sides
 * together, or every later read lands on the wrong value.
 */
package com.solrotro.pfm.output.creditapplicationnw

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseOutputBean
import java.math.BigDecimal

/**
 * Every constructor parameter has a non-null default (empty strings, -1 for the BigDecimal fields
 * and minNumberOfDocToUpload, false flags, an empty list), so an instance built with no arguments
 * still writes no null strings, which createFromParcel depends on because it applies !! to each
 * string it reads.
 */
class CreditApplicationFirmPartnerMissingDocumentsOutput(var expProcessMainCode: String = "",
                                                         var expProcessSubCode: String = "",
                                                         var expProcessExpText: String = "",
                                                         var expDocumentCode: String = "",
                                                         var expGroupCode: BigDecimal = BigDecimal.valueOf(-1L),
                                                         var expClassd: String = "",
                                                         var expSubDocGroup: BigDecimal = BigDecimal.valueOf(-1L),
                                                         var expNecessaryType: String = "",
                                                         var expStatusInd: String = "",
                                                         var expGroupInd: String = "",
                                                         var expValidDayCount: BigDecimal = BigDecimal.valueOf(-1L),
                                                         var expControlMandInd: String = "",
                                                         var expLevelNum: BigDecimal = BigDecimal.valueOf(-1L),
                                                         var expDocPersonType: String = "",
                                                         var expAttr4Text: String = "",
                                                         var expAttr5Text: String = "",
                                                         var expProcessDocFlag: String = "",
                                                         var expGroupDocName: String = "",
                                                         var itemValue: String = "",
                                                         var documentName: String = "",
                                                         var clientDocumentName: String = "",
                                                         var fileContent: String = "",
                                                         var uploaded:Boolean = false,
                                                         var correlateUploaded:Boolean = false,
                                                         var mustUpload: Boolean = false,
                                                         var minNumberOfDocToUpload: Int = -1,
                                                         var creditApplicationFirmPartnerMissingDocumentsGroupOutputs: ArrayList<CreditApplicationFirmPartnerMissingDocumentsGroupOutput> = arrayListOf()
) : BaseOutputBean(), Parcelable {

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the contract that createFromParcel reads against, field by field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expProcessMainCode)
        parcel.writeString(expProcessSubCode)
        parcel.writeString(expProcessExpText)
        parcel.writeString(expDocumentCode)
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization; the
        // reader must use readSerializable and cast back to BigDecimal at the same position.
        parcel.writeSerializable(expGroupCode)
        parcel.writeString(expClassd)
        parcel.writeSerializable(expSubDocGroup)
        parcel.writeString(expNecessaryType)
        parcel.writeString(expStatusInd)
        parcel.writeString(expGroupInd)
        parcel.writeSerializable(expValidDayCount)
        parcel.writeString(expControlMandInd)
        parcel.writeSerializable(expLevelNum)
        parcel.writeString(expDocPersonType)
        parcel.writeString(expAttr4Text)
        parcel.writeString(expAttr5Text)
        parcel.writeString(expProcessDocFlag)
        parcel.writeString(expGroupDocName)
        parcel.writeString(itemValue)
        parcel.writeString(documentName)
        parcel.writeString(clientDocumentName)
        parcel.writeString(fileContent)
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if(uploaded) 1 else 0)
        parcel.writeInt(if(correlateUploaded) 1 else 0)
        parcel.writeInt(if(mustUpload) 1 else 0)
        parcel.writeInt(minNumberOfDocToUpload)
        // The size is written before the elements so the reader knows how many group records
        // follow; with two groups the parcel holds 2 and then two group blocks in list order.
        parcel.writeInt(creditApplicationFirmPartnerMissingDocumentsGroupOutputs.size)
        for (creditApplicationFirmPartnerMissingDocumentsGroupOutput in creditApplicationFirmPartnerMissingDocumentsGroupOutputs) {
            creditApplicationFirmPartnerMissingDocumentsGroupOutput.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditApplicationFirmPartnerMissingDocumentsOutput> = CustomActionResultReceiver()
    }

    // Rebuilds instances from a parcel by reading the values in the order writeToParcel wrote
    // them.
    class CustomActionResultReceiver : Parcelable.Creator<CreditApplicationFirmPartnerMissingDocumentsOutput> {

        override fun createFromParcel(parcel: Parcel): CreditApplicationFirmPartnerMissingDocumentsOutput {
            // The !! throws NullPointerException if the parcel holds null at this position, which
            // can happen when reads drift out of step with the writes.
            val expProcessMainCode: String = parcel.readString()!!
            val expProcessSubCode: String = parcel.readString()!!
            val expProcessExpText: String = parcel.readString()!!
            val expDocumentCode: String = parcel.readString()!!
            // The cast throws ClassCastException if the serialized object at this position is not
            // a BigDecimal.
            val expGroupCode: BigDecimal =parcel.readSerializable() as BigDecimal
            val expClassd: String = parcel.readString()!!
            val expSubDocGroup: BigDecimal = parcel.readSerializable() as BigDecimal
            val expNecessaryType: String = parcel.readString()!!
            val expStatusInd: String = parcel.readString()!!
            val expGroupInd: String = parcel.readString()!!
            val expValidDayCount: BigDecimal =parcel.readSerializable() as BigDecimal
            val expControlMandInd: String = parcel.readString()!!
            val expLevelNum: BigDecimal = parcel.readSerializable() as BigDecimal
            val expDocPersonType: String = parcel.readString()!!
            val expAttr4Text: String = parcel.readString()!!
            val expAttr5Text: String = parcel.readString()!!
            val expProcessDocFlag: String = parcel.readString()!!
            val expGroupDocName: String = parcel.readString()!!
            val itemValue: String = parcel.readString()!!
            val documentName: String = parcel.readString()!!
            val clientDocumentName: String = parcel.readString()!!
            val fileContent: String = parcel.readString()!!
            // Any nonzero int becomes true, matching the 1 or 0 written for each flag.
            val uploaded: Boolean = parcel.readInt() != 0
            val correlateUploaded: Boolean = parcel.readInt() != 0
            val mustUpload: Boolean = parcel.readInt() != 0
            val minNumberOfDocToUpload: Int = parcel.readInt()
            val creditApplicationFirmPartnerMissingDocumentsGroupOutputs = arrayListOf<CreditApplicationFirmPartnerMissingDocumentsGroupOutput>()
            // The loop runs size times, each call consuming one group's data from the parcel; a
            // size of 0 leaves the list empty.
            val size = parcel.readInt()
            for (i in 0 until size) {
                creditApplicationFirmPartnerMissingDocumentsGroupOutputs.add(CreditApplicationFirmPartnerMissingDocumentsGroupOutput.CREATOR.createFromParcel(parcel))
            }

            // Arguments are passed by position and must follow the constructor's declaration
            // order; several neighbouring parameters are all Strings, so swapping two of them
            // would still compile but put values in the wrong fields.
            return CreditApplicationFirmPartnerMissingDocumentsOutput(expProcessMainCode,
                    expProcessSubCode, expProcessExpText, expDocumentCode, expGroupCode, expClassd, expSubDocGroup,
                    expNecessaryType, expStatusInd, expGroupInd, expValidDayCount, expControlMandInd, expLevelNum,
                    expDocPersonType, expAttr4Text, expAttr5Text, expProcessDocFlag, expGroupDocName,
                    itemValue, documentName, clientDocumentName, fileContent, uploaded, correlateUploaded, mustUpload, minNumberOfDocToUpload,
                    creditApplicationFirmPartnerMissingDocumentsGroupOutputs)
        }

        /**
         * Supplies a typed array of the requested length for the framework, every slot starting as
         * null.
         */
        override fun newArray(size: Int): Array<CreditApplicationFirmPartnerMissingDocumentsOutput?> {
            return arrayOfNulls(size)
        }
    }
}
