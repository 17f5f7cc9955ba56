package com.solrotro.pfm.output.video;

import com.solrotro.android.bean.BaseGsonOutput;

public class VideoLinkOutput extends BaseGsonOutput {

	public String textsInfoOutput;

}
