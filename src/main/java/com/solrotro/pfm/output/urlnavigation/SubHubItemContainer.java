package com.solrotro.pfm.output.urlnavigation;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.ArrayList;
import java.util.List;

public class SubHubItemContainer extends BaseGsonOutput implements Parcelable {

	public List<String> subHubItemList;

	public boolean isReturnToSubHub;

	public SubHubItemContainer() {
	}

	protected SubHubItemContainer(Parcel in) {
		super.readFromParcel(in);
		this.subHubItemList = new ArrayList<String>();
		in.readList(this.subHubItemList, String.class.getClassLoader());
		this.isReturnToSubHub = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeList(this.subHubItemList);
		dest.writeByte(this.isReturnToSubHub ? (byte) 1 : (byte) 0);
	}

	public static final Parcelable.Creator<SubHubItemContainer> CREATOR = new Parcelable.Creator<SubHubItemContainer>() {
		@Override
		public SubHubItemContainer createFromParcel(Parcel source) {
			return new SubHubItemContainer(source);
		}

		@Override
		public SubHubItemContainer[] newArray(int size) {
			return new SubHubItemContainer[size];
		}
	};

}
