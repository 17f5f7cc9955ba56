package com.solrotro.pfm.output.settings.limits;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;

public class LimitTypeOutput extends BaseGsonOutput implements Parcelable {

	public String descriptionTr;
	public String descriptionEn;

	public LimitTypeOutput() {
	}

	protected LimitTypeOutput(Parcel in) {
		super.readFromParcel(in);
		this.descriptionTr = in.readString();
		this.descriptionEn = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeString(this.descriptionTr);
		dest.writeString(this.descriptionEn);
	}

	public static final Parcelable.Creator<LimitTypeOutput> CREATOR = new Parcelable.Creator<LimitTypeOutput>() {
		@Override
		public LimitTypeOutput createFromParcel(Parcel source) {
			return new LimitTypeOutput(source);
		}

		@Override
		public LimitTypeOutput[] newArray(int size) {
			return new LimitTypeOutput[size];
		}
	};

}
