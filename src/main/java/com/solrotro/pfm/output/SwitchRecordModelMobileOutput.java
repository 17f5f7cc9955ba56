package com.solrotro.pfm.output;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.ArrayList;
import java.util.List;

public class SwitchRecordModelMobileOutput extends BaseGsonOutput implements Parcelable {

	public List<SwitchRecordMobileOutput> records;

	public SwitchRecordModelMobileOutput() {
	}

	protected SwitchRecordModelMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.records = new ArrayList<SwitchRecordMobileOutput>();
		in.readList(this.records, SwitchRecordMobileOutput.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeList(this.records);
	}

	public static final Parcelable.Creator<SwitchRecordModelMobileOutput> CREATOR = new Parcelable.Creator<SwitchRecordModelMobileOutput>() {
		@Override
		public SwitchRecordModelMobileOutput createFromParcel(Parcel source) {
			return new SwitchRecordModelMobileOutput(source);
		}

		@Override
		public SwitchRecordModelMobileOutput[] newArray(int size) {
			return new SwitchRecordModelMobileOutput[size];
		}
	};

}
