package com.solrotro.pfm.output.publicpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicVideoInfoMobileOutput extends BaseGsonOutput implements Parcelable {

	public String previewPictureUrl;

	public String video;

	public String dashUrl;

	public String hlsUrl;

	public boolean videoActive;

	public String getPreviewPictureUrl() {
		return previewPictureUrl;
	}

	public String getVideo() {
		return video;
	}

	public String getDashUrl() {
		return dashUrl;
	}

	public void setDashUrl(String p0) {
		this.dashUrl = p0;
	}

	public void setHlsUrl(String p0) {
		this.hlsUrl = p0;
	}

	public void setPreviewPictureUrl(String p0) {
		this.previewPictureUrl = p0;
	}

	public void setVideo(String p0) {
		this.video = p0;
	}

	public void setVideoActive(boolean p0) {
		this.videoActive = p0;
	}

	public PublicVideoInfoMobileOutput() {
	}

	protected PublicVideoInfoMobileOutput(Parcel in) {
		super.readFromParcel(in);
		this.previewPictureUrl = in.readString();
		this.video = in.readString();
		this.dashUrl = in.readString();
		this.hlsUrl = in.readString();
		this.videoActive = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out);
		out.writeString(this.previewPictureUrl);
		out.writeString(this.video);
		out.writeString(this.dashUrl);
		out.writeString(this.hlsUrl);
		out.writeByte(this.videoActive ? (byte) 1 : (byte) 0);
	}

	public static final Parcelable.Creator<PublicVideoInfoMobileOutput> CREATOR = new Parcelable.Creator<PublicVideoInfoMobileOutput>() {
		@Override
		public PublicVideoInfoMobileOutput createFromParcel(Parcel in) {
			return new PublicVideoInfoMobileOutput(in);
		}

		@Override
		public PublicVideoInfoMobileOutput[] newArray(int size) {
			return new PublicVideoInfoMobileOutput[size];
		}
	};
}
