/*
 * Carries the tracking list split into applications and offers, each with its own header text and
 * CreditUtilizationListNwMobileOutput rows. Flags mark no application, any application, an offer,
 * or one application's data.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class StandbyCreditApplicationTrackingListNwMobileOutput extends BaseGsonOutput {
	public String applicationHeaderText;
	public String applicationOfferHeaderText;
	public List<CreditUtilizationListNwMobileOutput> applicationList;
	public List<CreditUtilizationListNwMobileOutput> applicationOfferList;
	public boolean hasNoApplication;
	public boolean hasApplication;
	public boolean hasApplicationOffer;
	public boolean hasOneApplicationData;
}
