package com.solrotro.pfm.output.applications.privatepension.containers;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class PrivatePensionFonListContainerOutput extends BaseGsonOutput implements Parcelable {

	public String fonRiskCategory;

	public List<PrivatePensionFonInfoOutput> fonList;

	public String getFonRiskCategory() {
		return fonRiskCategory;
	}

	public List<PrivatePensionFonInfoOutput> getFonList() {
		return fonList;
	}

	public PrivatePensionFonListContainerOutput() {
	}

	protected PrivatePensionFonListContainerOutput(Parcel in) {
		super.readFromParcel(in);
		this.fonRiskCategory = in.readString();
		this.fonList = new Gson().fromJson(in.readString(), new TypeToken<List<PrivatePensionFonInfoOutput>>() {}.getType());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out);
		out.writeString(this.fonRiskCategory);
		out.writeString(new Gson().toJson(this.fonList));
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
