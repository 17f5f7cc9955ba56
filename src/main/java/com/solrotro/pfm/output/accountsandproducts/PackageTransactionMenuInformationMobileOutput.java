/*
 * Bundles a card package summary, a list of package attribute containers and a list of feature
 * models into one Parcelable. The summary is written with writeParcelable, which records its
 * class. The two lists use writeTypedList and are rebuilt with each element type's CREATOR. The
 * Parcel constructor reads all three in the same order.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class PackageTransactionMenuInformationMobileOutput extends BaseGsonOutput implements Parcelable {

	public CardPackageInfoWithTotalDebtMobileOutput packages;
	public List<CardPackageAttributeContainerMobileOutput> packagesAttributes;
	public List<CardAdditionalFeaturePropertyMobileModelOutput> packagesAllFeatureInfo;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must stay first to match the reader; a null summary reads back as null.
		dest.writeParcelable(packages, flags);
		dest.writeTypedList(packagesAttributes);
		dest.writeTypedList(packagesAllFeatureInfo);
	}

	public PackageTransactionMenuInformationMobileOutput() {
	}

	protected PackageTransactionMenuInformationMobileOutput(Parcel in) {
		packages = in.readParcelable(CardPackageInfoWithTotalDebtMobileOutput.class.getClassLoader());
		// A list written as null comes back as null rather than as an empty list.
		packagesAttributes = in.createTypedArrayList(CardPackageAttributeContainerMobileOutput.CREATOR);
		packagesAllFeatureInfo = in.createTypedArrayList(CardAdditionalFeaturePropertyMobileModelOutput.CREATOR);
	}

	public static final Creator<PackageTransactionMenuInformationMobileOutput> CREATOR = new Creator<PackageTransactionMenuInformationMobileOutput>() {
		@Override
		public PackageTransactionMenuInformationMobileOutput createFromParcel(Parcel in) {
			return new PackageTransactionMenuInformationMobileOutput(in);
		}

		@Override
		public PackageTransactionMenuInformationMobileOutput[] newArray(int size) {
			return new PackageTransactionMenuInformationMobileOutput[size];
		}
	};
}
