/*
 * Wraps one KMHAccountDetailMobileOutput with the page's title, group label, header and footer
 * texts, header info and button lists, and two flags for completing an application.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class KmhDetailPageMobileOutput extends BaseGsonOutput {

	/**
	 * Only this nested detail is Parcelable; the page object that holds it is not.
	 */
	public KMHAccountDetailMobileOutput accountDetailOutput;
	
	public String groupLabel;
	public String headerExplanationText;
	public String footerExplanationText;
	public String pageTitle;
	
	public List<ComboOutputData> headerInfoList;
	public List<ComboOutputData> buttonKeyTitleList;
	
	public boolean applCompletionAvailableForNewLimit;
	public boolean applCompletionAvailableForLimitIncrease;
	
	public KmhDetailPageMobileOutput() {
	}

}
