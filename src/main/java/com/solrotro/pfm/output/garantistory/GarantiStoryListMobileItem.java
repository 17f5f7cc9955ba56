package com.solrotro.pfm.output.garantistory;

import android.os.Parcel;
import android.os.Parcelable;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.ArrayList;
import java.util.List;

public class GarantiStoryListMobileItem extends BaseGsonOutput implements Parcelable {

	public List<String> contentList;

	public String storyText;

	public String storyKey;

	public boolean alreadySeen;

	public String storyImageUrl;

	public GarantiStoryListMobileItem() {
	}

	protected GarantiStoryListMobileItem(Parcel in) {
		super.readFromParcel(in);
		this.contentList = in.createStringArrayList();
		this.storyText = in.readString();
		this.storyKey = in.readString();
		this.alreadySeen = in.readByte() != 0;
		this.storyImageUrl = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest);
		dest.writeStringList(this.contentList);
		dest.writeString(this.storyText);
		dest.writeString(this.storyKey);
		dest.writeByte(this.alreadySeen ? (byte) 1 : (byte) 0);
		dest.writeString(this.storyImageUrl);
	}

	public static final Parcelable.Creator<GarantiStoryListMobileItem> CREATOR = new Parcelable.Creator<GarantiStoryListMobileItem>() {
		@Override
		public GarantiStoryListMobileItem createFromParcel(Parcel source) {
			return new GarantiStoryListMobileItem(source);
		}

		@Override
		public GarantiStoryListMobileItem[] newArray(int size) {
			return new GarantiStoryListMobileItem[size];
		}
	};

}
