/*
 * Collects personal, job, address, contact, tax and sector details into one input bean with twenty
 * fields and carries them across a Parcel. writeToParcel and createFromParcel form one positional
 * contract: the writer emits the fields in declaration order, and the reader passes each value to
 * the constructor parameter at the same position.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingPersonalInformationSaveInput(
    var workingType: String? = null, var jobType: String? = null, var education: String? = null,
    var monthlySalary: BigDecimal? = null, var jobPlace: String? = null, var jobActivitySubject: String? = null,
    var jobTitle: String? = null, var jobStartDate: String? = null, var socialSecurityInstitute: String? = null,
    var jobAddress: String? = null, var homeAddress: String? = null, var residenceOwnerShip: String? = null,
    var cellPhone: String? = null, var jobPhone: String? = null, var homePhone: String? = null,
    var email: String? = null, var taxOffice: String? = null, var sector: String? = null,
    var subSectorAndOccupation: String? = null, var establishmentDate: String? = null
) : BaseGsonInput(), Parcelable, Serializable {
    /**
     * Returns 0 because no file descriptors are among the written fields.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel;
     * otherwise every later value lands in the wrong parameter.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.workingType)
        dest.writeString(this.jobType)
        dest.writeString(this.education)
        // Only monthlySalary is not a string; it uses writeSerializable, so the reader must use
        // readSerializable at this fourth position.
        dest.writeSerializable(this.monthlySalary)
        dest.writeString(this.jobPlace)
        dest.writeString(this.jobActivitySubject)
        dest.writeString(this.jobTitle)
        dest.writeString(this.jobStartDate)
        dest.writeString(this.socialSecurityInstitute)
        dest.writeString(this.jobAddress)
        dest.writeString(this.homeAddress)
        dest.writeString(this.residenceOwnerShip)
        dest.writeString(this.cellPhone)
        dest.writeString(this.jobPhone)
        dest.writeString(this.homePhone)
        dest.writeString(this.email)
        dest.writeString(this.taxOffice)
        dest.writeString(this.sector)
        dest.writeString(this.subSectorAndOccupation)
        dest.writeString(this.establishmentDate)
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingPersonalInformationSaveInput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingPersonalInformationSaveInput {
            // Twenty reads, one per constructor parameter, evaluated left to right: three strings,
            // the serialized salary, then sixteen strings ending with establishmentDate.
            return DigitalCrossSellingPersonalInformationSaveInput(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readSerializable() as BigDecimal?, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingPersonalInformationSaveInput?> {
            return arrayOfNulls(size)
        }
    }
}
