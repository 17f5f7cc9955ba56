package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

/**
 * Interest Rate section header information
 */
public class ETimeDepositAccountIntRateGridMobileOutput extends BaseGsonOutput {

    /**
     * table header
     */
    public String                   header;
    
    /**
     * column value
     */
    public String                   value;
    
    /**
     * column info
     */
    public String                   info1;
    
    /**
     * column info
     */
    public String                   info2;
    
    /**
     * column info
     */
    public String                   campaignName;
    
    /**
     * column value
     */
    public String                   rate;
    
    /**
     * Indicate whether a campaign exist for a row
     */
    public boolean                  hasCampaign;
    
    /**
     * Indicate whether a combo box exist for a row
     */
    public boolean                  hasComboInput;
    
    /**
     * Indicate whether a text box exist for a row
     */
    public boolean                  hasDateInput;
    
    /**
     * combo box values
     */
    public List<ComboOutputData>    itemComboOutputList;
    
    /**
     * Indicates whether the radio button of the campaign header will be displayed.
     */
    public boolean                  hasAmount     = false;
    
    /**
     * Hides radio button if the record is query with listCampaignQuery param.
     */
    public boolean                  hideRadio = false;
    
}
