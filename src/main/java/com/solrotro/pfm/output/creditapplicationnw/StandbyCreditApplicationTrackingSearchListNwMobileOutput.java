/*
 * Carries the search results as CreditApplicationResultListMobileOutput rows with a no-data text.
 * oneRecordDetail holds a full tracking detail and sits beside the hasOneApplicationData flag.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.creditapplication.CreditApplicationResultListMobileOutput;

import java.util.List;

public class StandbyCreditApplicationTrackingSearchListNwMobileOutput extends BaseGsonOutput {
	public String applicationListNoDataText;
	public List<CreditApplicationResultListMobileOutput> applicationList;
	public StandbyCreditApplicationTrackingDetailNwMobileOutput oneRecordDetail;

	public boolean hasApplication;
	public boolean hasOneApplicationData;
}
