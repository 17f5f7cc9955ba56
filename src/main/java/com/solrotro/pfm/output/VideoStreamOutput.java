package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class VideoStreamOutput extends BaseGsonOutput {

	public String videoURL;

	public String dashURL;

	public boolean doNotFeedOmniture;

	public String omnitureName;

	public void setVideoURL(String p0) {
		this.videoURL = p0;
	}

	public void setDashURL(String p0) {
		this.dashURL = p0;
	}

	public void setDoNotFeedOmniture(boolean p0) {
		this.doNotFeedOmniture = p0;
	}

	public String getDashURL() {
		return dashURL;
	}

	public String getVideoURL() {
		return videoURL;
	}

	public boolean isDoNotFeedOmniture() {
		return doNotFeedOmniture;
	}

	public String getOmnitureName() {
		return omnitureName;
	}

}
