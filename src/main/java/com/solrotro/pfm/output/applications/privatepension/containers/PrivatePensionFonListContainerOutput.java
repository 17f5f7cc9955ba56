package com.solrotro.pfm.output.applications.privatepension.containers;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PrivatePensionFonListContainerOutput extends BaseGsonOutput implements Parcelable {

	public String fonRiskCategory;

	public List<String> fonList;

	public String getFonRiskCategory() {
		return fonRiskCategory;
	}

	public List<String> getFonList() {
		return fonList;
	}

	public PrivatePensionFonListContainerOutput() {
	}

	protected PrivatePensionFonListContainerOutput(Parcel in) {
		super.readFromParcel(in);
		this.fonRiskCategory = in.readString();
		this.fonList = in.createStringArrayList();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out);
		out.writeString(this.fonRiskCategory);
		out.writeStringList(this.fonList);
	}

	public static final Parcelable.Creator<PrivatePensionFonListContainerOutput> CREATOR = new Parcelable.Creator<PrivatePensionFonListContainerOutput>() {
		@Override
		public PrivatePensionFonListContainerOutput createFromParcel(Parcel in) {
			return new PrivatePensionFonListContainerOutput(in);
		}

		@Override
		public PrivatePensionFonListContainerOutput[] newArray(int size) {
			return new PrivatePensionFonListContainerOutput[size];
		}
	};
}
