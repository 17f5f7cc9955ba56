/*
 * Holds a standby credit application tracking list result as public fields: two lists of
 * application records, display strings, an identifier and a set of boolean flags. Unset booleans
 * read as false, so any button, warning or document flag left out by the producer reads as off.
 * Nothing here ties the flags to the lists, so hasApplication and the size of applicationList are
 * set independently.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class StandbyCreditApplicationTrackingSearchListMobileOutput extends BaseGsonOutput {
    public List<CreditAppDetailInfoMobileOutput> applicationDetailList;
    public List<CreditApplicationResultListMobileOutput> applicationList;
    public String applicationListNoDataText;
    public String branchPhoneNumber;
    public String cancelWarningMessage;
    /**
     * applicationId is a BigDecimal and stays null when unset, unlike the boolean flags around it.
     */
    public BigDecimal applicationId;
    public boolean hasApplication;
    public boolean hasApplicationOffer;
    public boolean hasOneApplicationData;
    public boolean showCompletionButton;
    public boolean showCancelButton;
    public boolean showCancelWarning;
    public boolean showUtilizationButton;
    public boolean showUtilizationDocuments;
    public boolean hasOfferEnvelope;
    public boolean hasRequiredDocuments;
}
