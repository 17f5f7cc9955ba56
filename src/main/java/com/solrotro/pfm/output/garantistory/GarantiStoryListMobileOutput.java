package com.solrotro.pfm.output.garantistory;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.ArrayList;
import java.util.List;

public class GarantiStoryListMobileOutput extends BaseGsonOutput implements Parcelable {

	public List<GarantiStoryListMobileItem> storyList;

	public String allowedUrls;

	public int starterStoryIndex;

	public int imageDuration;

	public GarantiStoryListMobileOutput() {
	}

	protected GarantiStoryListMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.storyList = in.createTypedArrayList(GarantiStoryListMobileItem.CREATOR);
		this.allowedUrls = in.readString();
		this.starterStoryIndex = in.readInt();
		this.imageDuration = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeTypedList(this.storyList);
		dest.writeString(this.allowedUrls);
		dest.writeInt(this.starterStoryIndex);
		dest.writeInt(this.imageDuration);
	}

	public static final Parcelable.Creator<GarantiStoryListMobileOutput> CREATOR = new Parcelable.Creator<GarantiStoryListMobileOutput>() {
		@Override
		public GarantiStoryListMobileOutput createFromParcel(Parcel source) {
			return new GarantiStoryListMobileOutput(source);
		}

		@Override
		public GarantiStoryListMobileOutput[] newArray(int size) {
			return new GarantiStoryListMobileOutput[size];
		}
	};

}
