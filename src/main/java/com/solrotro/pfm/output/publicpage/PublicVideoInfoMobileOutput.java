package com.solrotro.pfm.output.publicpage;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicVideoInfoMobileOutput extends BaseGsonOutput {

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

}
