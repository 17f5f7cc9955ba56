/*
 * Holds the tracking detail for one application. It carries an id, a list of status steps and a
 * set of boolean flags for what the screen shows. Nothing here ties the flags to the list;
 * hasOneApplicationData, for example, is set on its own.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class StandbyCreditApplicationTrackingDetailMobileOutput extends BaseGsonOutput {

    public BigDecimal applicationId;
    public List<CreditAppDetailInfoMobileOutput> applicationDetailList;
    public boolean hasApplication;
    public boolean hasApplicationOffer;
    public boolean showUtilizationDocuments;
    public boolean hasOfferEnvelope;
    public boolean showUtilizationButton;
    public boolean showCompletionButton;
    public boolean showCancelButton;
    public boolean hasRequiredDocuments;
    public String branchPhoneNumber;
    public boolean hasOneApplicationData;
    /**
     * The flag and cancelWarningMessage are separate fields, so a shown warning needs both to be
     * set.
     */
    public boolean showCancelWarning;
    public String cancelWarningMessage;
    public String applicationDetailNodataText;
}
