/*
 * Holds one missing-document entry for a firm partner in a credit application: server-supplied
 * codes and flags, local upload state, and a nested list of group entries. Implementing Parcelable
 * lets the object be stored in and rebuilt from an Android Parcel, for example inside a Bundle.
 * writeToParcel and createFromParcel must handle the same fields in the same order, because a
 * Parcel stores values by position and not by name. BigDecimal fields travel as Serializable,
 * booleans travel as ints, and the list travels as a count followed by each item's own parcel
 * data.
 */
package com.solrotro.mobilebanking.kmh.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsGroupOutput
import java.math.BigDecimal

/**
 * Every parameter has a default: empty strings, false, and -1 for the BigDecimal and Int fields. A
 * no-argument construction therefore reads -1 in those numeric fields until they are assigned.
 */
class CreditApplicationFirmPartnerMissingDocumentsOutput(
    var expProcessMainCode: String = "",
    var expProcessSubCode: String = "",
    var expProcessExpText: String = "",
    var expDocumentCode: String = "",
    var expGroupCode: BigDecimal = BigDecimal.valueOf(-1),
    var expClassd: String = "",
    var expSubDocGroup: BigDecimal = BigDecimal.valueOf(-1),
    var expNecessaryType: String = "",
    var expStatusInd: String = "",
    var expGroupInd: String = "",
    var expValidDayCount: BigDecimal = BigDecimal.valueOf(-1),
    var expControlMandInd: String = "",
    var expLevelNum: BigDecimal = BigDecimal.valueOf(-1),
    var expDocPersonType: String = "",
    var expAttr4Text: String = "",
    var expAttr5Text: String = "",
    var expProcessDocFlag: String = "",
    var expGroupDocName: String = "",
    var itemValue: String = "",
    var documentName: String = "",
    var clientDocumentName: String = "",
    var fileContent: String = "",
    var uploaded: Boolean = false,
    var correlateUploaded: Boolean = false,
    var mustUpload: Boolean = false,
    var minNumberOfDocToUpload: Int = -1,
    var creditApplicationFirmPartnerMissingDocumentsGroupOutputs: ArrayList<CreditApplicationFirmPartnerMissingDocumentsGroupOutput> = arrayListOf()
) : BaseOutputBean(), Parcelable {
    /**
     * Values are written strictly in declaration order. If a field is added, it must be written
     * and read at the same position here and in createFromParcel, or every later value is read
     * into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(expProcessMainCode)
            writeString(expProcessSubCode)
            writeString(expProcessExpText)
            writeString(expDocumentCode)
            // BigDecimal has no dedicated Parcel method, so it is written as Serializable and cast
            // back to BigDecimal on read.
            writeSerializable(expGroupCode)
            writeString(expClassd)
            writeSerializable(expSubDocGroup)
            writeString(expNecessaryType)
            writeString(expStatusInd)
            writeString(expGroupInd)
            writeSerializable(expValidDayCount)
            writeString(expControlMandInd)
            writeSerializable(expLevelNum)
            writeString(expDocPersonType)
            writeString(expAttr4Text)
            writeString(expAttr5Text)
            writeString(expProcessDocFlag)
            writeString(expGroupDocName)
            writeString(itemValue)
            writeString(documentName)
            writeString(clientDocumentName)
            writeString(fileContent)
            // Each boolean is stored as 1 or 0. The reader treats any non-zero value as true.
            writeInt(if (uploaded) 1 else 0)
            writeInt(if (correlateUploaded) 1 else 0)
            writeInt(if (mustUpload) 1 else 0)
            writeInt(minNumberOfDocToUpload)
            // The size goes ahead of the items so the reader knows how many to read. For example,
            // two groups produce the value 2 followed by two item blocks.
            writeInt(creditApplicationFirmPartnerMissingDocumentsGroupOutputs.size)
            for (item in creditApplicationFirmPartnerMissingDocumentsGroupOutputs) {
                // Each group writes itself inline into the same parcel. Its CREATOR must therefore
                // consume exactly the data it wrote, or the parent's later reads go out of step.
                item.writeToParcel(this, flags)
            }
        }
    }

    /**
     * A value of 0 means no special objects, such as file descriptors, are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the static CREATOR field to rebuild instances. The named companion object
     * provides that field.
     */
    companion object CREATOR : Parcelable.Creator<CreditApplicationFirmPartnerMissingDocumentsOutput> {
        override fun createFromParcel(parcel: Parcel): CreditApplicationFirmPartnerMissingDocumentsOutput {
            val expProcessMainCode = parcel.readString()
            val expProcessSubCode = parcel.readString()
            val expProcessExpText = parcel.readString()
            val expDocumentCode = parcel.readString()
            val expGroupCode = parcel.readSerializable() as BigDecimal
            val expClassd = parcel.readString()
            val expSubDocGroup = parcel.readSerializable() as BigDecimal
            val expNecessaryType = parcel.readString()
            val expStatusInd = parcel.readString()
            val expGroupInd = parcel.readString()
            val expValidDayCount = parcel.readSerializable() as BigDecimal
            val expControlMandInd = parcel.readString()
            val expLevelNum = parcel.readSerializable() as BigDecimal
            val expDocPersonType = parcel.readString()
            val expAttr4Text = parcel.readString()
            val expAttr5Text = parcel.readString()
            val expProcessDocFlag = parcel.readString()
            val expGroupDocName = parcel.readString()
            val itemValue = parcel.readString()
            val documentName = parcel.readString()
            val clientDocumentName = parcel.readString()
            val fileContent = parcel.readString()
            val uploaded = parcel.readInt() != 0
            val correlateUploaded = parcel.readInt() != 0
            val mustUpload = parcel.readInt() != 0
            val minNumberOfDocToUpload = parcel.readInt()
            // The stored count sets both the list's starting capacity and the number of reads. A
            // count of 0 yields an empty list and reads nothing further.
            val creditApplicationFirstPartnerMissingDocumentsGroupOutputs =
                parcel.readInt().run {
                    val outputList =
                        ArrayList<CreditApplicationFirmPartnerMissingDocumentsGroupOutput>(this)
                    repeat(this) {
                        outputList.add(CreditApplicationFirmPartnerMissingDocumentsGroupOutput.CREATOR.createFromParcel(parcel))

                    }
                    return@run outputList
                }
            // Arguments are passed by position, so their order must match the constructor's
            // parameter list exactly.
            return CreditApplicationFirmPartnerMissingDocumentsOutput(
                expProcessMainCode,
                expProcessSubCode,
                expProcessExpText,
                expDocumentCode,
                expGroupCode,
                expClassd,
                expSubDocGroup,
                expNecessaryType,
                expStatusInd,
                expGroupInd,
                expValidDayCount,
                expControlMandInd,
                expLevelNum,
                expDocPersonType,
                expAttr4Text,
                expAttr5Text,
                expProcessDocFlag,
                expGroupDocName,
                itemValue,
                documentName,
                clientDocumentName,
                fileContent,
                uploaded,
                correlateUploaded,
                mustUpload,
                minNumberOfDocToUpload,
                creditApplicationFirstPartnerMissingDocumentsGroupOutputs
            )
        }

        /**
         * Supplies an array of nulls when a Parcel reads an array of these objects.
         */
        override fun newArray(size: Int): Array<CreditApplicationFirmPartnerMissingDocumentsOutput?> {
            return arrayOfNulls(size)
        }
    }
}
