package com.solrotro.pfm.output.garantistory;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The button of a story page (GarantiStoryContentMobileOutput.contentButton): its kind
 * (GarantiStoryContentButtonTypeEnum), text, and what a tap does (a URL or a deep link, by
 * GarantiStoryContentButtonActionTypeEnum).
 */
public class GarantiStoryContentButtonMobileOutput extends BaseGsonOutput {

	public int storyButtonType;

	public String button1Text;

	public String button1Action;

	public int button1ActionType;

}
