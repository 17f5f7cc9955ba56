package com.solrotro.pfm.output.imagedhub;

import com.solrotro.android.bean.BaseGsonOutput;

public class ImagedHubItemDetailMobileOutput extends BaseGsonOutput {

	public int imagedHubItemType;

	public DetailPageContainer detailPageContainer;

	public VideoContainer videoContainer;

	public String buttonName;

	/** The detail page's picture and its HTML body. */
	public static class DetailPageContainer {
		public String detailPageImage;
		public String detailPageBodyText;
	}

	/** The item's video, played on the video stream page. */
	public static class VideoContainer {
		public String videoId;
	}

}
