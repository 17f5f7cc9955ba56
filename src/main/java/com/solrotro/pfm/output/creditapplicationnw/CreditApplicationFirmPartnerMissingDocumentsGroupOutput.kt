/*
 * Describes one document entry of a group, with group and document identifiers, a mandatory
 * indicator, class, status, a validity day count and reference type, names, file content and three
 * upload flags, and lets it cross Android component boundaries as a Parcelable. Every field is a
 * mutable var with an empty, false or -1 default, so the no-argument constructor yields a blank
 * entry. writeToParcel emits the fields in constructor order and createFromParcel rebuilds them
 * positionally, so adding, removing or reordering a field means editing both lists in step.
 */
package com.solrotro.pfm.output.creditapplicationnw

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseOutputBean
import java.math.BigDecimal

class CreditApplicationFirmPartnerMissingDocumentsGroupOutput(
    var expGGroupId: String = "",
    var expGGroupName: String = "",
    var expGDocumentCode: String = "",
    var expGMandatoryInd: String = "",
    var expGDocumentClassId: String = "",
    var expGStatusrsvd: String = "",
    var expGValidDayCount: BigDecimal = BigDecimal.valueOf(-1L),
    var expGValidRefDtType: String = "",
    var itemValue: String = "",
    var documentName: String = "",
    var clientDocumentName: String = "",
    var fileContent: String = "",
    var uploaded: Boolean = false,
    var correlateUploaded: Boolean = false,
    var mustUpload: Boolean = false
) : BaseOutputBean(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditApplicationFirmPartnerMissingDocumentsGroupOutput> = CreditApplicationFirmPartnerMissingDocumentsGroupOutputCreator()
    }

    class CreditApplicationFirmPartnerMissingDocumentsGroupOutputCreator :
        Parcelable.Creator<CreditApplicationFirmPartnerMissingDocumentsGroupOutput> {

        /**
         * The reads match writeToParcel exactly: six strings, the serialized BigDecimal, five more
         * strings, then three ints. A null string trips !!, and a slot that is not a BigDecimal
         * fails the cast.
         */
        override fun createFromParcel(parcel: Parcel): CreditApplicationFirmPartnerMissingDocumentsGroupOutput {
            return CreditApplicationFirmPartnerMissingDocumentsGroupOutput(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CreditApplicationFirmPartnerMissingDocumentsGroupOutput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(expGGroupId)
        out.writeString(expGGroupName)
        out.writeString(expGDocumentCode)
        out.writeString(expGMandatoryInd)
        out.writeString(expGDocumentClassId)
        out.writeString(expGStatusrsvd)
        out.writeSerializable(expGValidDayCount)
        out.writeString(expGValidRefDtType)
        out.writeString(itemValue)
        out.writeString(documentName)
        out.writeString(clientDocumentName)
        out.writeString(fileContent)
        // Each flag is stored as 1 or 0, and createFromParcel treats any nonzero value as true.
        out.writeInt((if (uploaded) 1 else 0))
        out.writeInt((if (correlateUploaded) 1 else 0))
        out.writeInt((if (mustUpload) 1 else 0))
    }
}
