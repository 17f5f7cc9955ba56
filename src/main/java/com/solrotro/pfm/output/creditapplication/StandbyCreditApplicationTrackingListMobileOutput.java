/*
 * Holds two lists of the same row type, one for applications and one for offers, each with its own
 * header text. The hasNoApplication and hasApplication flags are independent fields, so nothing
 * here stops both from being true or both from being false.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class StandbyCreditApplicationTrackingListMobileOutput extends BaseGsonOutput{

    public List<CreditUtilizationListMobileOutput> applicationList;
    public List<CreditUtilizationListMobileOutput> applicationOfferList;
    public boolean hasNoApplication;
    public String applicationHeaderText;
    public String applicationOfferHeaderText;
    public boolean hasApplication;
    public boolean hasApplicationOffer;
    public boolean hasOneApplicationData;
}
