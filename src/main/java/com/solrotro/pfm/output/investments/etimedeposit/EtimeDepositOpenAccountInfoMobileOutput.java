package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

/**
 * Etimedeposit open account information
 *
 */
public class EtimeDepositOpenAccountInfoMobileOutput extends BaseGsonOutput {
    
    /**
     * The JOBCODE
     */
    public BigDecimal jobCode;
    
    /**
     * Indicate purpose of activity informatio aviability
     * only for getting info from backend
     */
    public boolean opnPrposeRequired;
       
    /**
     * The purpose types
     */
    public List<ComboOutputData> purposeTypeList;
    
    /**
     * The FIRMTYPE flag
     */
    public String firmTypeFlag;
    
    /**
     * Firm type list
     */
    public List<ComboOutputData> firmTypeList;
    
}
